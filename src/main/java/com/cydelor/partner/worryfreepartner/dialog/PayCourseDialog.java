/*
 * Shows a course's details and chapter list and asks the user to pick WeChat or Alipay as the
 * payment route. After binding its views in onCreate, the dialog sends two HTTP requests keyed by
 * courseId. One fills the title, price, speaker and start time, and the other fills the
 * CourseAdapter behind the catalogue list. Choosing a payment row reports a code to the
 * OnChooseListenner and dismisses the dialog, while the close icon only dismisses it.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.CourseAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChooseListenner;
import com.umeng.socialize.Config;

import java.util.List;

/**
 * 选择支付 微信 或者 支付宝
 */

public class PayCourseDialog extends Dialog {

    Context context;
    /**
     * courseId must be set before show, because onCreate starts both requests with it.
     */
    String courseId;

    @BindView(R.id.m_close_iv)
    ImageView mCloseIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_speaker_tv)
    TextView mSpeakerTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_catalog_lv)
    ListView mCatalogLv;
    @BindView(R.id.m_wechat_ll)
    LinearLayout mWechatLl;
    @BindView(R.id.m_alipay_ll)
    LinearLayout mAlipayLl;
    List<CourseSeriesInfo> items;
    CourseAdapter courseAdapter;

    /**
     * Must be set before a payment row is clicked, because the click handler calls it without a
     * null check.
     */
    OnChooseListenner onChooseListenner;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public PayCourseDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_course);
        ButterKnife.bind(this);

        // Config.DEBUG is a static flag of the Umeng library, so setting it here affects the whole
        // process, not just this dialog.
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        courseAdapter = new CourseAdapter(context);
        mCatalogLv.setAdapter(courseAdapter);
        // The two requests run independently; either may finish first. A failed catalogue request
        // leaves the list empty; a failed detail request closes the dialog.
        requestDetail();
        requestItems();
    }

    @OnClick({R.id.m_close_iv, R.id.m_wechat_ll, R.id.m_alipay_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_close_iv:
                dismiss();
                break;
            case R.id.m_wechat_ll:
                // The WeChat row reports "4" and the Alipay row reports "3"; the listener has to
                // tell the two choices apart by these strings.
                onChooseListenner.chooseTime("4");
                dismiss();
                break;
            case R.id.m_alipay_ll:
                onChooseListenner.chooseTime("3");
                dismiss();
                break;
        }
    }

    /**
     * 获取章节目录
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        // The catalogue request sends the id under the key courseId, while the detail request
        // below uses coursesId.
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeriesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The adapter receives the response's list object itself and is then told to
                // redraw.
                items = response.responseData.courseSeriesList;
                courseAdapter.setItems(items);
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 获取课程详情
     */
    private void requestDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", courseId);
        // userId is read from the account returned by AccountInfo; if loadAccount returns null,
        // this line throws NullPointerException before any request is sent.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                String name = response.responseData.courseUserInfo.getName();
                // When Utils.isEmpty reports the speaker name empty, the label falls back to 佚名.
                if (Utils.isEmpty(name)){
                    mSpeakerTv.setText("主讲老师：佚名");
                }else {
                    mSpeakerTv.setText("主讲老师："+name);
                }
                mTitleTv.setText(response.responseData.courses.getCourseName());
                mPriceTv.setText("¥"+response.responseData.courses.getCoursePrice());

                // timeBegin is parsed as a long and divided by 1000 before formatting as MM-dd
                // HH:mm, so "1700000000123" becomes "1700000000"; a non-numeric value throws
                // NumberFormatException inside this callback.
                String time = Utils.convertDate(""+(Long.parseLong(response.responseData.courses.getTimeBegin())/1000),"MM-dd HH:mm");
                mTimeTv.setText("开课时间:"+time);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both failure paths show the server's message and close the dialog, so it is not
                // left open without its details.
                ToastUtil.show(context, msg);
                dismiss();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, msg);
                dismiss();
            }
        });
    }




}
