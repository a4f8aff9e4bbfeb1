/*
 * Shows the details of one event picked by the "eventId" extra, with a "tag" extra from 1 to 4
 * that chooses the status icon and what the top-right button does. onCreate binds the views,
 * registers with EventBus and sets up the fixed parts in initView. It then sends two separate
 * requests: the detail request fills the text fields, caches a small logo bitmap for sharing and
 * builds the pager tabs through initFragment, while the enrolment request fills the participant
 * grid. A "changeEvents" RefreshEvent clears the tabs and pages and repeats the detail request.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseStatePagerAdapter;
import com.cydelor.partner.worryfreepartner.adapter.MovementsLogoAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.widget.GridViewClicked;
import com.cydelor.partner.worryfreepartner.widget.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsDetailActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.join_end)
    TextView joinEnd;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.join_ll)
    LinearLayout joinLL;
    @BindView(R.id.people_grid)
    GridViewClicked peopleGrid;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;

    /**
     * Null until the detail request succeeds; the share path reads eventName only once bitmap is
     * set, and bitmap is only loaded after that success.
     */
    private EventsInfo eventsInfo;
    /**
     * After-event pictures; when non-empty they add the review tab and hide the right button.
     */
    private ArrayList<PictureInfo> afterImgs;
    private ArrayList<PictureInfo> beforeImgs;
    private String descString;
    /**
     * Status from the "tag" extra, 0 when absent; 1 to 4 choose the icon and the right-button
     * action, and any other value leaves the layout defaults and makes the right button do
     * nothing.
     */
    private int tagInt;
    private BaseStatePagerAdapter fragmentAdapter;
    /**
     * Pages in tab order, so a tab's position is also its page index in the pager.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MovementsLogoAdapter adapter;
    private String eventId;
    /**
     * Logo scaled to 100 by 100, set asynchronously by downLoad; sharing is skipped while it is
     * still null.
     */
    private Bitmap bitmap;
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_detail);

        tagInt = getIntent().getIntExtra("tag", 0);
        eventId = getIntent().getStringExtra("eventId");
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView creates adapter, so it must run before getEnrollList, whose success callback
        // uses it; afterImgs is still null here, so for tag 4 initView always shows the summary
        // button and the detail callback hides it later if pictures exist.
        initView();

        getEventsDetail();
        getEnrollList();
    }

    /**
     * Loads the image at the given address as a bitmap through Glide and keeps it in bitmap when
     * ready; nothing is displayed by this call.
     */
    private void downLoad(String url) {

        Glide.with(this)
                .load(Utils.UrlWithHttp(url))
                .asBitmap().override(100, 100)
                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmap = resource;
                    }
                });
    }

    private void getEventsDetail() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                eventsInfo = response.responseData.events;

                // The logo is loaded twice: once into the header view, and once as a small bitmap
                // for the share dialog.
                Utils.LoadPicUrl(MovementsDetailActivity.this, eventsInfo.eventLogo, logo, "", "pic");
                downLoad(eventsInfo.eventLogo);
                title.setText(eventsInfo.eventName);
                // Only codes 11, 12 and 31 set a label; any other code leaves the type text as
                // laid out.
                if (eventsInfo.eventType.equals("11")) {
                    typeTv.setText("孕婴课堂");
                } else if (eventsInfo.eventType.equals("12")) {
                    typeTv.setText("亲子活动");
                } else if (eventsInfo.eventType.equals("31")) {
                    typeTv.setText("月嫂培训");
                }
                // Times arrive in milliseconds and are divided by 1000 before formatting, e.g.
                // 90000 becomes "90"; begin and end are joined with " ~ ".
                startTime.setText(Utils.convertDate(eventsInfo.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm") + " ~ " + Utils.convertDate(eventsInfo.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                joinEnd.setText(Utils.convertDate(eventsInfo.timeEnrollEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                // Province, city, area and street are concatenated with no separator.
                address.setText(eventsInfo.provinceName + eventsInfo.cityName + eventsInfo.areaName + eventsInfo.address);
                phone.setText(eventsInfo.eventInquiry);

                descString = eventsInfo.eventDesc;
                beforeImgs = response.responseData.beforePictureList;
                afterImgs = response.responseData.afterPictureList;
                // Hides the right button whenever after pictures exist, whatever the tag, matching
                // the tag 4 case in initView.
                if (afterImgs != null && afterImgs.size() > 0) {
                    rightTv.setVisibility(View.GONE);
                }
                // Runs on every successful detail response, so onChanged must clear the tabs and
                // pages before asking again.
                initFragment();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String err, String msg) {

            }
        });
    }

    //获取报名列表
    private void getEnrollList() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEnrollList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                enrollInfos = response.responseData.eventEnrollList;
                // A null or empty list shows "0" and leaves the grid's previous contents in place.
                if (enrollInfos != null && enrollInfos.size() > 0) {
                    number.setText(enrollInfos.size() + "");
                    adapter.setArrayList(enrollInfos);
                    adapter.notifyDataSetChanged();

                } else {
                    number.setText("0");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String err, String msg) {

            }
        });
    }

    /**
     * Builds the pager from the fields set by the detail response: an optional review tab with the
     * after pictures, then always a description tab with the text and before pictures. With no
     * after pictures the tab strip is hidden, leaving a single page.
     */
    private void initFragment() {
        if (afterImgs != null && afterImgs.size() > 0) {
            tabLayout.addTab(tabLayout.newTab().setText("活动回顾"));
            MovementsSummaryFragment summaryFragment = new MovementsSummaryFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs", afterImgs);
            summaryFragment.setArguments(bundle);
            fragmentList.add(summaryFragment);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        // Added after the optional review tab, so its index is 1 when a review exists and 0
        // otherwise.
        tabLayout.addTab(tabLayout.newTab().setText("活动说明"));
        MovementsRecommendFragment recommendFragment = new MovementsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", descString);
        bundle.putSerializable("imgs", beforeImgs);
        recommendFragment.setArguments(bundle);
        fragmentList.add(recommendFragment);

        fragmentAdapter = new BaseStatePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps pager and tabs in step both ways: swipes select the tab, and tab selection moves
        // the pager and asks it to recompute its height for that page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                viewPager.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        mTitle.setText("活动详情");
        rightTv.setVisibility(View.VISIBLE);
        // Sizes the logo view through Utils.setImage with factors 1 and 0.4.
        Utils.setImage(this, logo, 1, 0.4);
        // Chooses the status icon, whether the join row shows and the right-button label; tag 1
        // hides the join row and offers editing, tags 2 and 3 offer sharing, and tag 4 offers the
        // summary.
        switch (tagInt) {
            case 1:
                tag.setImageResource(R.mipmap.to_be_audited);
                joinLL.setVisibility(View.GONE);
                rightTv.setText("编辑");
                break;
            case 2:
                tag.setImageResource(R.mipmap.not_beginning);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 3:
                tag.setImageResource(R.mipmap.have_in_hand);
                joinLL.setVisibility(View.VISIBLE);
                rightTv.setText("分享");
                break;
            case 4:
                tag.setImageResource(R.mipmap.finished);
                if (afterImgs != null && afterImgs.size() > 0) {
                    rightTv.setVisibility(View.GONE);
                } else {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setText("总结");
                }
                break;
        }


        adapter = new MovementsLogoAdapter(this);
        peopleGrid.setAdapter(adapter);
        // Tapping any participant opens the full join list for this event rather than that
        // person's details.
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
            }
        });

        // 设置当点击了一个无效的位置的监听器
        peopleGrid.setOnTouchInvalidPositionListener(new GridViewClicked.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {

                Intent intent = new Intent();
                intent.setClass(MovementsDetailActivity.this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                // Returning true reports the touch as handled.
                return true;
            }
        });
    }


    @OnClick({R.id.join_ll, R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.join_ll:
                intent.setClass(this, MovementsJoinActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // The right button's action follows tagInt, the same value that set its label in
                // initView.
                if (tagInt == 1) {
                    intent.setClass(this, AddMovementsActivity.class);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("isChange", true);
                    startActivity(intent);
                } else if (tagInt == 2 || tagInt == 3) {
                    // A tap before the logo bitmap has loaded does nothing.
                    if (bitmap != null) {
                        ShareDialog shareDialog = new ShareDialog(this);
                        shareDialog.setBitmap(bitmap);
                        shareDialog.setTitle("线下活动");
                        shareDialog.setContent(eventsInfo.eventName);
                        // The shared link carries the signed-in account's uniqueCode and this
                        // eventId as query parameters.
                        shareDialog.setUrl(Api.SHARE_URL + "activity_details?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&eventId=" + eventId);
                        shareDialog.show();
                        // Set after show(); the dialog is stretched to the full display width.
                        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                        lp.width = (display.getWidth()); //设置宽度
                        shareDialog.getWindow().setAttributes(lp);
                    }
                } else if (tagInt == 4) {
                    intent.setClass(this, MovementsSummarizedActivity.class);
                    intent.putExtra("eventId", eventId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void onChanged(RefreshEvent refreshEvent) {
        // Only "changeEvents" refreshes; other event types are ignored.
        if (refreshEvent.getType().equals("changeEvents")) {
            //重置
            tabLayout.removeAllTabs();
            if (beforeImgs != null) {
                beforeImgs.clear();
            }
            if (afterImgs != null) {
                afterImgs.clear();
            }
            fragmentList.clear();
            // Tells the pager that the page list is now empty before the new detail response
            // rebuilds it.
            if (fragmentAdapter != null) {
                fragmentAdapter.notifyDataSetChanged();
            }
            getEventsDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy(); 
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
