/*
 * Shows a course's detail screen, or a single lesson's when the isSeries extra is set, with tabbed
 * fragments and one action button whose meaning depends on the user's enrollment and the course's
 * price. Loading is a strict chain of network callbacks: getCourseSeries stores seriesInfo, then
 * getCourses stores courseInfo and coursePrice, then requestCheckStatus reads both to set the
 * status field and the button text. A button click dispatches on status: free enrolls directly,
 * join opens the live room, and pay runs ChoosePayDialog, then requestCommitCourse, then Pay.
 * Payment results come back either through the AppPay listener or an EventBus RefreshEvent, and
 * both re-run requestCheckStatus so the button changes to its joined state.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.OrderInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.PayActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ChoosePayDialog;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChooseListenner;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.AppPay;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends PayActivity to inherit the pay(...) call that the private Pay wrapper delegates to with
 * an order id, a name, an amount and a type.
 */
public class CourseSeriesDetailActivity extends PayActivity {
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;

    @BindView(R.id.m_title_tv)
    TextView title_textView;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.share_layout)
    LinearLayout share_layout;

    @BindView(R.id.enrol_textView)
    TextView enrol_textView;

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * id is the course id, sent as courseId or coursesId in every request. seriesId selects the
     * series record that getCourseSeries loads.
     */
    private String id, seriesId;
    /**
     * Boxed, but initData always fills them from getBooleanExtra with a false default, so they are
     * never null when initView unboxes them.
     */
    private Boolean isHost, isSeries;
    /**
     * Written by getCourses and enroll; requestCheckStatus reads its own local flag from the
     * response instead of this field.
     */
    private String flag = "0";
    /**
     * Price string from the server; requestCheckStatus treats null, empty, "0" and "0.0" as free
     * and anything else as paid.
     */
    private String coursePrice;
    private List<String> itemList;
    private List<Fragment> fragmentList;
    private Fragment courseSeriesFragment;

    /**
     * Action the button performs: "free", "pay" or "join". It stays unset until requestCheckStatus
     * or enroll assigns it.
     */
    String status;
    /**
     * Pay channel chosen in ChoosePayDialog; only "3" and "4" lead to a payment call in
     * requestCommitCourse.
     */
    String payType;
    float tmoney;
    String url;
    /**
     * Filled by getCourses; the share button reads its name and logo.
     */
    CourseInfo courseInfo;
    /**
     * Filled by getCourseSeries before getCourses runs; its getStatus() value (1, 3 or 4 in the
     * switches below) drives the button text.
     */
    CourseSeriesInfo seriesInfo;
    String sGroupId; //系列课群ID
    String userId; //讲师id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        CommonUtils.loadProgress(this);
        itemList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        initData();
        initView();
        Utils.setImage(this, imageView, 1, 0.4);
        getCourseSeries();
    }
    private boolean isEdit;
    /**
     * Used as share text with its first character dropped, e.g. "#Sleep" is shared as "Sleep".
     */
    private String seriesName;
    /**
     * Copies the launch extras written by start(); a missing string extra leaves its field null
     * and a missing boolean gives false.
     */
    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        seriesId = intent.getStringExtra("seriesId");
        isHost = intent.getBooleanExtra("isHost", false);
        isSeries = intent.getBooleanExtra("isSeries", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        seriesName = intent.getStringExtra("seriesName");
        sGroupId = intent.getStringExtra("sGroupId");
        userId = intent.getStringExtra("userId");
    }

    private void initView() {
        // The host and lesson views hide this layout; a lesson opened by a non-host also hides the
        // tab strip because it has only one page.
        if (isHost || isSeries) {
            layout.setVisibility(View.GONE);
        }
        if (isSeries && !isHost) {
            tabLayout.setVisibility(View.GONE);
        }


        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (isSeries) {
            title_textView.setText("课时详情");
        } else {
            title_textView.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share1);
        }
        // itemList and fragmentList are parallel lists: tab i shows itemList[i] and pager page i
        // shows fragmentList[i]. A course gets a detail tab and a catalogue tab; a lesson gets
        // only the detail tab.
        if (!isSeries) {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
            itemList.add("目录");
            courseSeriesFragment = CourseSeriesListFragment.newInstance(id, isHost, isEdit, seriesName);
            fragmentList.add(courseSeriesFragment);

        } else {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id, seriesId, isSeries, seriesName));
        }


        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }

        // Tab clicks move the pager, and the page-change listener added below moves the selected
        // tab, so the two stay in step whichever one the user touches.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        BaseCategoryAdapter categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseInfo == null) {
                    return;
                }
                // Share link is SHARE_URL + classroom_detail + the course id, with the current
                // account's uniqueCode as fromunique and the seriesId as query parameters.
                url = Api.SHARE_URL + Api.classroom_detail + id + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&seriesId=" + seriesId;
                ShareDialog shareDialog = new ShareDialog(CourseSeriesDetailActivity.this);
                shareDialog.setTitle("妈妈课堂");

                // With no series name the dialog shares the course name from courseInfo; otherwise
                // it shares the series name minus its first character.
                if (TextUtils.isEmpty(seriesName)) {
                    shareDialog.setContent(courseInfo.getCourseName());
                } else {
                    shareDialog.setContent(seriesName.substring(1));

                }
                shareDialog.setImageUrl(courseInfo.getCourseLogo());
                shareDialog.setUrl(url);
                shareDialog.setFrom("class");
                shareDialog.setImageUrl(Api.PIC_URL + courseInfo.getCourseLogo());

                Log.i("@@@share", courseInfo.getCourseName() + "," + url + "," + Api.PIC_URL + courseInfo.getCourseLogo());
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                // Setting the dialog width to the full display width, after show(), makes the
                // share sheet span the screen.
                lp.width = display.getWidth();
                shareDialog.getWindow().setAttributes(lp);
            }
        });
        enrol_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free course: enroll, unless the series has status 4, in which case a toast
                // appears and nothing is sent.
                if ("free".equals(status)) {
                    if (seriesInfo != null && seriesInfo.getStatus() == 4) {
                        ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                    } else {
                        enroll();

                    }
                } else if ("join".equals(status)) {
                    // Opens the live room as the host (true) only when the lecturer userId from
                    // the intent equals the logged-in account's userId, and as a viewer otherwise.
                    if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)
                            && userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                        IMLiveRoomActivity.start(CourseSeriesDetailActivity.this, true, seriesInfo,sGroupId,userId);
                    }else {
                        IMLiveRoomActivity.start(CourseSeriesDetailActivity.this, false, seriesInfo,sGroupId,userId);
                    }
                } else if ("pay".equals(status)) {
                    if (seriesInfo != null && seriesInfo.getStatus() == 4) {
                        ToastUtil.show(CourseSeriesDetailActivity.this, "回放功能未完善");
                    } else {
                        final ChoosePayDialog choosePayDialog = new ChoosePayDialog(CourseSeriesDetailActivity.this);
                        choosePayDialog.setStatus("pay");
                        choosePayDialog.setPayMoney(coursePrice);
                        choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                            @Override
                            public void chooseAddress(boolean isCit, String provice, String city) {

                            }

                            @Override
                            public void chooseTime(String status) {
                                payType = status;
                                requestCommitCourse();
                            }
                        });
                        choosePayDialog.show();
                    }
                }

            }
        });

    }

    /**
     * Wraps the inherited pay call; a success re-queries the status so the button switches to its
     * joined text.
     */
    private void Pay(String order_id, String orderName, float tmoney, int type) {
        super.pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean isSucceed) {
                if (isSucceed) {
                    ToastUtil.show(CourseSeriesDetailActivity.this, "支付成功!");
                    requestCheckStatus();
                } else {
                    ToastUtil.show(CourseSeriesDetailActivity.this, "支付失败，请重试!");
                }
            }
        });
    }


    @Subscribe
    public void onRefreshEvent(RefreshEvent e) {
        if (e.getType().equals("wxpaysuccess")) {
            ToastUtil.show(CourseSeriesDetailActivity.this, "支付成功!");
            requestCheckStatus();
        } else if (e.getType().equals("wxpayfail")) {
            ToastUtil.show(CourseSeriesDetailActivity.this, "支付失败，请重试!");
        }
    }

    /**
     * Decides the button from two inputs: coursePrice (paid or free) and the server flag, where
     * "0" leads to pay or free and "1" leads to join. Example: price "0.0" with flag "0" and
     * series status 1 shows 免费 and sets status to "free"; price "19.9" with flag "1" shows ¥ 19.9
     * and sets status to "join". It reads seriesInfo, which getCourseSeries has already set
     * because this method is reached only through getCourses or a later payment.
     */
    private void requestCheckStatus() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse response) {
                String flag = response.responseData.flag;
                if (!TextUtils.isEmpty(coursePrice) && !coursePrice.equals("0.0") && !coursePrice.equals("0")) {
                    mMoneyTv.setText("¥ " + coursePrice);
                    if ("0".equals(flag)) {
                        // Not joined and the series has status 4: the button is greyed out and
                        // disabled, and status is left unchanged.
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "pay";
                            enrol_textView.setText("立即支付");
                        }
                    } else if ("1".equals(flag)) {
                        status = "join";
                        // Joined: the text follows the series status. For status 4 the button is
                        // disabled when the replay file list is null and shows a replay label
                        // otherwise. Any other status keeps the current text but still sets status
                        // to "join".
                        switch (seriesInfo.getStatus()) {
                            case 1://代表未开始直播
                                enrol_textView.setText("立即进入");
                                break;
                            case 3://直播中
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                } else {

                                    enrol_textView.setText("回看");
                                }
                                break;
                        }

                    }
                } else {
                    mMoneyTv.setText("免费");
                    if ("0".equals(flag)) {
                        if (seriesInfo.getStatus() == 4) {
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        } else {
                            status = "free";
                            enrol_textView.setText("立即报名");
                        }
                    } else if ("1".equals(flag)) {
                        status = "join";
                        switch (seriesInfo.getStatus()) {
                            case 1://代表未开始直播
                                enrol_textView.setText("立即进入");
                                break;
                            case 3://直播中
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                } else {

                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onDefeat(String code, String errmsg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, errmsg);
            }
        });
    }

    /**
     * Creates an order for one item at coursePrice. Pay type "3" is sent to the server as "1" and
     * every other type as "2". After the order comes back, only "3" and "4" continue to a payment,
     * with the type passed through unchanged.
     */
    private void requestCommitCourse() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("UserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("ItemsCount", "1");
        params.addFormDataPart("Mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("TotalAmount", coursePrice);
        if (payType.equals("3")) {
            params.addFormDataPart("payType", "1");
        } else {
            params.addFormDataPart("payType", "2");
        }
        HttpRequestUtil.httpRequest(1, Api.getCourseOrderId, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo = response.responseData.order;

                if (payType.equals("3")) {
                    // The amount comes from converting the coursePrice string with Utils.toFloat,
                    // e.g. "19.9" becomes 19.9f.
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                } else if (payType.equals("4")) {
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onDefeat(String code, String errmsg) {
                CommonUtils.onFailure(CourseSeriesDetailActivity.this, code, errmsg);
            }
        });
    }

    /**
     * Second step of the load chain. coursePrice and courseInfo are assigned before
     * requestCheckStatus is called, because that method reads coursePrice. On success the button
     * is enabled; on either failure callback it is disabled. Every path dismisses the progress
     * indicator, except a success that reaches a closed screen, which is dropped.
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                if (isDestroyed()) {
                    return;
                }
                courseInfo = response.responseData.courses;
                flag = response.responseData.flag;
                coursePrice = response.responseData.courses.getCoursePrice();
                requestCheckStatus();
                // The lesson count is the size of the course's series list, e.g. five entries show
                // （共5节）.
                number.setText("（共" + response.responseData.courses.getCourseSeriesList().size() + "节）");
                // The struck-through market price appears only when both prices are present and
                // their strings differ; "99" against "199" shows ¥ 199 struck out, and "99"
                // against "99.0" also counts as different.
                if (coursePrice != null && response.responseData.courses.getCoursePriceMarket() != null && !coursePrice.equals(response.responseData.courses.getCoursePriceMarket())) {
                    totalMoney.setVisibility(View.VISIBLE);
                    totalMoney.setText("¥ " + response.responseData.courses.getCoursePriceMarket());
                    totalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    totalMoney.setVisibility(View.GONE);
                }

                // A course shows its own logo, with its URL passed through Utils.UrlWithHttp; a
                // lesson shows the series logo URL as given.
                if (response.responseData.courses.getCourseLogo() != null && !isSeries) {
                    Utils.LoadPicUrl(CourseSeriesDetailActivity.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "", "pic");
                }
                if (seriesInfo.getSeriesLogo() != null && isSeries) {
                    Utils.LoadPicUrl(CourseSeriesDetailActivity.this, seriesInfo.getSeriesLogo(), imageView, "", "pic");
                }
                enrol_textView.setEnabled(true);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String errmsg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }
        });
    }

    /**
     * First step of the load chain: getCourses runs only from this success callback, so seriesInfo
     * is always set before anything reads it. On failure only the progress indicator is dismissed
     * and nothing more is loaded.
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeries, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                seriesInfo = response.responseData.courseSeries;
                getCourses();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }

            @Override
            public void onDefeat(String code, String errmsg) {
                CommonUtils.dismiss(CourseSeriesDetailActivity.this);
            }
        });
    }

    /**
     * Enrolls in a free course and, on success, switches to the joined state locally without
     * asking the server again. Unlike requestCheckStatus, status 4 with no replay files only
     * changes the text and does not disable the button. Failures are ignored.
     */
    private void enroll() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.enroll, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                flag = "1";
                status = "join";
                switch (seriesInfo.getStatus()) {
                    case 1://代表未开始直播
                        enrol_textView.setText("立即进入");
                        break;
                    case 3://直播中
                        enrol_textView.setText("正在直播");
                        break;
                    case 4:
                        if (seriesInfo.getTenCentCourseLiveFilesList() == null) {
                            enrol_textView.setText("直播结束");
                        } else {

                            enrol_textView.setText("回看");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String errmsg) {

            }
        });
    }

    /**
     * Builds the launch intent; its extra keys must match the ones initData reads.
     */
    public static void start(Context context, String seriesName, String id, String seriesId, boolean isHost, boolean isSeries, boolean isEdit, String sGroupId, String userId) {
        Intent intent = new Intent(context, CourseSeriesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isHost", isHost);
        intent.putExtra("isSeries", isSeries);
        intent.putExtra("seriesName", seriesName);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.dismiss(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
