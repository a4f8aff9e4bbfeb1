/*
 * Shows one article fetched from the server by the id passed in the launching Intent, and lets the
 * user like, unlike and share it. onCreate binds the views and then calls requestDetails, which
 * fills the shared fields details, title, content and isGood and writes them into the views, with
 * a progress indicator shown until any response arrives. A tap on the like area picks requestGood
 * or requestCancleGood from the loaded likeFlag; both swap the icon, toast the server's message
 * and call requestDetails again. Sharing builds a link from the article id and the account's
 * uniqueCode, and onActivityResult hands results on to the Umeng share SDK.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.X5WebView;
import com.umeng.socialize.UMShareAPI;

//资讯详情
public class ArticleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_article_title_tv)
    TextView mArticleTitleTv;
    @BindView(R.id.m_logo_iv)
    ImageView mLogoIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_content_tv)
    TextView mContentTv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_read_tv)
    TextView mReadTv;
    @BindView(R.id.m_goods_tv)
    TextView mGoodsTv;
    @BindView(R.id.m_good_ll)
    LinearLayout mGoodLl;
    @BindView(R.id.m_goods_iv)
    ImageView mGoodIv;
    @BindView(R.id.m_share_iv)
    ImageView mShareIv;
    @BindView(R.id.m_share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.webview)
    X5WebView webview;

    /**
     * Read once from the "articleId" extra in onCreate; it is sent with every request and put into
     * the share link.
     */
    String articleId;
    /**
     * Holds the article from the latest successful requestDetails call; like and unlike replace it
     * through their re-fetch, so likeFlag always reflects the last server reply.
     */
    SearchInfo details;
    String title;
    String content;
    String url;

    /**
     * A copy of details.likeFlag, refreshed on every load.
     */
    boolean isGood;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Binding has to come before requestDetails, because the success callback writes into the
        // bound views.
        ButterKnife.bind(this);
        articleId = getIntent().getStringExtra("articleId");
        requestDetails();
    }


    @OnClick({R.id.m_back_iv, R.id.m_good_ll, R.id.m_share_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_good_ll:
                // The choice uses likeFlag from the last loaded details; since both requests
                // reload the details on success, a second tap undoes the first.
                if(details == null) {
                    break;
                }
                if(details.likeFlag) {
                    requestCancleGood();
                }else {
                    requestGood();
                }
                break;
            case R.id.m_share_ll:
                // The link is rebuilt on every tap; for articleId "12" the query ends in
                // "?articleId=12&fromunique=" followed by the account's uniqueCode.
                url = Api.SHARE_URL + Api.share_article_details + "?articleId=" + articleId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                shareDialog.setUrl(url);
                shareDialog.show();
                // The animation and width are set after show(), once the dialog window exists; the
                // width is set to the full display width so the sheet spans the screen.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth();//设置宽度
                shareDialog.getWindow().setAttributes(lp);
                break;
        }
    }

    private void requestDetails() {
        RequestParams params = new RequestParams();
        // The progress shown here is dismissed in all three callbacks, so it closes on success, on
        // a server refusal and on a transport failure alike.
        CommonUtils.loadProgress(ArticleActivity.this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleDetail, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                details = response.responseData.articles;
                title = details.title;
                content = details.title;
                isGood = details.likeFlag;
                mArticleTitleTv.setText(details.title);
                mTitleTv.setText(details.title);
                // The HTML in articleContex is rendered as UTF-8 text/html with about:blank as the
                // base, so any relative links in it have no server to resolve against.
                webview.loadDataWithBaseURL("about:blank", details.articleContex, "text/html", "utf-8", null);
                mReadTv.setText("阅读 " + details.countView);
                mGoodsTv.setText(details.countLike);
                mTimeTv.setText(details.timeCreate);
                // Dismissal comes after the views are filled, so the indicator stays up until the
                // page shows the new data.
                CommonUtils.dismiss(ArticleActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(ArticleActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(ArticleActivity.this);
            }
        });
    }

    private void requestGood() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleGood, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                mGoodIv.setImageResource(R.mipmap.icon_goods_news);
                ToastUtil.show(ArticleActivity.this, response.message);
                // The details are fetched again instead of being changed locally, so likeFlag and
                // the like count come from the server.
                requestDetails();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ArticleActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ArticleActivity.this, msg);
            }
        });
    }

    private void requestCancleGood() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("articleId", articleId);
        HttpRequestUtil.httpRequest(1, Api.articleUngood, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                mGoodIv.setImageResource(R.mipmap.icon_ungoods_news);
                ToastUtil.show(ArticleActivity.this, response.message);
                // This mirrors requestGood, with the unliked icon, so both paths leave the screen
                // in step with the server.
                requestDetails();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng share SDK finish flows that it started in other
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
