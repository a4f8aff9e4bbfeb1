/*
 * Shows one course of a series: it reads launch extras, builds a detail tab and, for a full
 * course, a catalogue tab, then fetches the series, then the course, then the user's status for
 * that course. Each request is started from the previous one's success callback. This ordering
 * guarantees that seriesInfo and coursePrice are set before requestCheckStatus reads them. The
 * status check sets the shared status string, and the bottom button's click handler branches on it
 * to enroll for free, prompt the user, or start payment. Payment results come either from the
 * inherited pay listener or from EventBus events, and both re-run the status check to relabel the
 * button.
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

public class SeriseCourseDetail extends PayActivity {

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
     * Course id; used as the course key in every request and in the share link.
     */
    private String id;
    private String seriesId;

    /**
     * Boxed flags unboxed in initView; initData always assigns them from getBooleanExtra, so they
     * are never null there.
     */
    private Boolean isHost;
    private Boolean isSeries;
    CourseInfo courseInfo;
    CourseSeriesInfo seriesInfo;
    /**
     * Set from the getCourses response and forced to "1" after a successful enroll;
     * requestCheckStatus declares its own local flag and leaves this field untouched.
     */
    private String flag = "0";
    private String seriesName;
    String url;
    String sGroupId;
    String userId;
    private List<String> itemList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Fragment courseSeriesFragment;
    private boolean isEdit;
    /**
     * Holds "free", "pay" or "join" once requestCheckStatus or enroll has run. It stays null
     * before that, so a button tap in that window matches no branch and does nothing.
     */
    String status;

    //支付
    String payType;
    /**
     * Price handed to pay(), parsed from coursePrice just before each payment.
     */
    float tmoney;
    /**
     * Price string exactly as the server returned it; requestCheckStatus treats null, empty, "0.0"
     * and "0" as free.
     */
    private String coursePrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        // Registration is needed for onRefreshEvent to receive payment results; onDestroy balances
        // it.
        EventBus.getDefault().register(this);
        // The progress indicator stays up until a getCourseSeries failure or any getCourses
        // callback dismisses it.
        CommonUtils.loadProgress(this);
        // initData must run before initView, because initView reads isHost, isSeries, id and
        // seriesName.
        initData();
        initView();
        Utils.setImage(this,imageView,1,0.4);
        // Starts the request chain getCourseSeries, then getCourses, then requestCheckStatus.
        getCourseSeries();
    }

    private void initData() {
        // Keys here must match those written by start().
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        seriesId=intent.getStringExtra("seriesId");
        isHost=intent.getBooleanExtra("isHost",false);
        isSeries=intent.getBooleanExtra("isSeries",false);
        isEdit=intent.getBooleanExtra("isEdit",false);
        seriesName=intent.getStringExtra("seriesName");
        sGroupId=intent.getStringExtra("sGroupId");
        userId=intent.getStringExtra("userId");
    }

    private void initView() {
        // The bottom price and enroll bar is hidden for hosts and for single-lesson views.
        if (isHost||isSeries){
            layout.setVisibility(View.GONE);
        }
        if (isSeries&&!isHost){
            tabLayout.setVisibility(View.GONE);
        }
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isSeries){
            title_textView.setText("课时详情");
        }else {
            title_textView.setText("课程详情");
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share1);
        }
        // itemList and fragmentList are filled in step so tab index i shows fragment i. A full
        // course gets detail plus catalogue; a single lesson gets only detail.
        if (!isSeries) {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id,seriesId,isSeries,seriesName));
            itemList.add("目录");
            courseSeriesFragment=CourseSeriesListFragment.newInstance(id,isHost,isEdit,seriesName);
            fragmentList.add(courseSeriesFragment);
        }else {
            itemList.add("详情");
            fragmentList.add(CourseSeriesDetailFragment.newInstance(id,seriesId,isSeries,seriesName));
        }

        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }
        // Tab taps move the pager, and the page-change listener added below moves the tab on
        // swipe, keeping both in sync.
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
                // The link is SHARE_URL, then classroom_detail, then the course id, then a
                // fromunique query carrying the current account's uniqueCode. It reads courseInfo,
                // which only a successful getCourses fills.
                if (courseInfo==null){
                    return;
                }
                url = Api.SHARE_URL+ Api.classroom_detail+id+"?fromunique="+ AccountInfo.getInstance().loadAccount().uniqueCode;
                ShareDialog shareDialog = new ShareDialog(SeriseCourseDetail.this);
                shareDialog.setTitle("妈妈课堂");
                shareDialog.setContent(seriesName.substring(1));
                shareDialog.setImageUrl(courseInfo.getCourseLogo());
                shareDialog.setUrl(url);
                shareDialog.setFrom("class");
                shareDialog.setImageUrl(Api.PIC_URL + courseInfo.getCourseLogo());
                Log.i("@@@share", courseInfo.getCourseName() + "," + url + "," + Api.PIC_URL + courseInfo.getCourseLogo());
                // The window attributes are changed after show(), and the width is then set to the
                // full display width.
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度为屏幕宽度
                shareDialog.getWindow().setAttributes(lp);
            }
        });

        enrol_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the status set by the last status check or enroll.
                if ("free".equals(status)){
                    //免费报名
                    enroll();
                }else if ("join".equals(status)){
                    //已报名，提示选择具体课时
                    ToastUtil.show(SeriseCourseDetail.this, "请选择具体课时进入房间");
                }else if ("pay".equals(status)){
                    //支付时直接支付
                    ChoosePayDialog choosePayDialog = new ChoosePayDialog(SeriseCourseDetail.this);
                    // The dialog is set up with the course price, and its chooseTime callback
                    // receives the chosen pay type string. That string is stored in payType and
                    // then submitted as an order.
                    choosePayDialog.setStatus("pay");
                    choosePayDialog.setPayMoney(coursePrice);
                    choosePayDialog.setOnChooseListenner(new OnChooseListenner() {
                        @Override
                        public void chooseTime(String time) {
                            payType = time;
                            requestCommitCourse();
                        }

                        @Override
                        public void chooseAddress(boolean cancel, String conutry, String city) {
                        }
                    });
                    choosePayDialog.show();
                }
            }
        });
    }

    /**
     * Wraps the inherited pay(). On success it shows a toast and re-checks the status so the
     * button flips to its enrolled label; on failure it only shows a toast.
     */
    private void Pay(String order_id,String orderName,float tmoney,int type) {
        pay(order_id, orderName, tmoney, type, new AppPay.OnPayListener() {
            @Override
            public void onFinish(boolean success) {
                if (success){
                    ToastUtil.show(SeriseCourseDetail.this, "支付成功!");
                    requestCheckStatus();
                }else {
                    ToastUtil.show(SeriseCourseDetail.this, "支付失败，请重试!");
                }
            }
        });
    }

    /**
     * Receives payment results posted on the EventBus rather than through the pay listener. Types
     * other than the two matched strings are ignored, and success is handled the same way as in
     * Pay.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event){
        if (event.getType().equals("wxpaysuccess")){
            ToastUtil.show(SeriseCourseDetail.this, "支付成功!");
            requestCheckStatus();
        }else if(event.getType().equals("wxpayfail")){
            ToastUtil.show(SeriseCourseDetail.this, "支付失败，请重试!");
        }
    }

    //课堂状态
    private void requestCheckStatus(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("courseId",id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Relabels the button from the server flag and the series status. Flag "0" gives "pay" or
        // "free" depending on the price, unless the series status is 4, which disables the button.
        // Flag "1" gives "join" with a label per series status. For example, with coursePrice
        // "99.0", flag "0" and series status 2, the money view shows "¥ 99.0" and status becomes
        // "pay".
        HttpRequestUtil.httpRequest(1, Api.checkCourseStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String flag=response.responseData.flag;
                // The paid and free branches differ only in the money text and in whether flag "0"
                // yields "pay" or "free".
                if (!TextUtils.isEmpty(coursePrice)&&!coursePrice.equals("0.0")&&!coursePrice.equals("0")){
                    mMoneyTv.setText("¥ "+coursePrice);
                    if ("0".equals(flag)){
                        if (seriesInfo.getStatus()==4){
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        }else {
                            status="pay";
                            enrol_textView.setText("立即支付");
                        }
                    }else if ("1".equals(flag)){
                        status="join";
                        // Series statuses other than 1, 3 and 4 leave the previous label in place
                        // while status is still "join".
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                // At status 4 the button stays enabled as a replay button only
                                // when a live-files list exists; otherwise it is disabled.
                                if (seriesInfo.getTenCentCourseLiveFilesList()==null){
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                }else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                }else {
                    mMoneyTv.setText("免费");
                    if ("0".equals(flag)){
                        if (seriesInfo.getStatus()==4){
                            enrol_textView.setText("直播结束");
                            enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                            enrol_textView.setEnabled(false);
                        }else {
                            status="free";
                            enrol_textView.setText("立即报名");
                        }
                    }else if ("1".equals(flag)){
                        status="join";
                        switch (seriesInfo.getStatus()) {
                            case 1:
                                enrol_textView.setText("立即进入");
                                break;
                            case 3:
                                enrol_textView.setText("正在直播");
                                break;
                            case 4:
                                if (seriesInfo.getTenCentCourseLiveFilesList()==null){
                                    enrol_textView.setText("直播结束");
                                    enrol_textView.setBackgroundColor(getResources().getColor(R.color.note_txt_color));
                                    enrol_textView.setEnabled(false);
                                }else {
                                    enrol_textView.setText("回看");
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }
        });
    }

    //提交订单
    private void requestCommitCourse() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("courseId",id);
        // The order carries a single item whose total is the course price string unchanged.
        params.addFormDataPart("UserId",AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("ItemsCount","1");
        params.addFormDataPart("Mobile",AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("TotalAmount",coursePrice);
        // payType "3" is sent as "1"; any other value is sent as "2".
        if (payType.equals("3")) {
            params.addFormDataPart("payType", "1");
        } else {
            params.addFormDataPart("payType", "2");
        }
        HttpRequestUtil.httpRequest(1, Api.getCourseOrderId, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                OrderInfo orderInfo=response.responseData.order;
                // Only payType "3" or "4" proceeds to payment, with the same number passed as the
                // pay type; any other value creates the order but charges nothing.
                if (payType.equals("3")){
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 3);
                }else if(payType.equals("4")){
                    tmoney = Utils.toFloat(coursePrice);
                    Pay(orderInfo.orderVoId, orderInfo.orderVoName, tmoney, 4);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }
        });
    }

    //获取课堂详情
    private void getCourses(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("coursesId",id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Loads the course and must run after getCourseSeries, because the requestCheckStatus call
        // started here reads seriesInfo.
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                courseInfo=response.responseData.courses;
                flag=response.responseData.flag;
                coursePrice=response.responseData.courses.getCoursePrice();
                requestCheckStatus();
                // Shows the lesson count as the size of the course's series list.
                number.setText("（共"+response.responseData.courses.getCourseSeriesList().size()+"节）");
                // The market price is shown struck through only when both prices exist and their
                // strings differ. For example, a price of "49.9" with a market price of "99" shows
                // "¥ 99" crossed out.
                if (coursePrice!=null&&response.responseData.courses.getCoursePriceMarket()!=null&&!coursePrice.equals(response.responseData.courses.getCoursePriceMarket())){
                    totalMoney.setVisibility(View.VISIBLE);
                    totalMoney.setText("¥ "+response.responseData.courses.getCoursePriceMarket());
                    totalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    totalMoney.setVisibility(View.GONE);
                }
                if (response.responseData.courses.getCourseLogo()!=null){
                    Utils.LoadPicUrl(SeriseCourseDetail.this,Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "","pic");
                }
                // The button is enabled on success and disabled on both failure paths, and the
                // progress indicator is dismissed in every case.
                enrol_textView.setEnabled(true);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                enrol_textView.setEnabled(false);
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }
        });
    }

    private void getCourseSeries(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("seriesId",seriesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // On failure only the progress indicator is dismissed. getCourses is not called, so price,
        // status and the button text stay unset.
        HttpRequestUtil.httpRequest(1, Api.getCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                seriesInfo=response.responseData.courseSeries;
                getCourses();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(SeriseCourseDetail.this);
            }
        });
    }

    //免费报名
    private void enroll(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("courseId",id);
        params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.enroll, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Mirrors the "1" branch of requestCheckStatus locally without another request.
                // Here a status 4 with no replay files only changes the text, and the button stays
                // enabled.
                flag="1";
                status="join";
                switch (seriesInfo.getStatus()) {
                    case 1:
                        enrol_textView.setText("立即进入");
                        break;
                    case 3:
                        enrol_textView.setText("正在直播");
                        break;
                    case 4:
                        if (seriesInfo.getTenCentCourseLiveFilesList()==null){
                            enrol_textView.setText("直播结束");
                        }else {
                            enrol_textView.setText("回看");
                        }
                        break;
                }
            }

            // The failure callbacks only report the error, so status stays "free" and another tap
            // retries the enrollment.
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SeriseCourseDetail.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SeriseCourseDetail.this, code, msg);
            }
        });
    }

    /**
     * Packs the arguments into the extras that initData reads back, so the keys in both places
     * must stay identical.
     */
    public static void start(Context cxt,String seriesName,String id,String seriesId,boolean isHost,boolean isSeries,boolean isEdit,String sGroupId,String userId){
        Intent intent=new Intent(cxt,SeriseCourseDetail.class);
        intent.putExtra("id",id);
        intent.putExtra("isHost",isHost);
        intent.putExtra("isSeries",isSeries);
        intent.putExtra("seriesName",seriesName);
        intent.putExtra("seriesId",seriesId);
        intent.putExtra("isEdit",isEdit);
        intent.putExtra("sGroupId",sGroupId);
        intent.putExtra("userId",userId);
        cxt.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress indicator in case a request was still running, and drops the
        // EventBus registration made in onCreate.
        CommonUtils.dismiss(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from the share dialog receive
        // their activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
