/*
 * Searches articles by keyword and shows the results, a page at a time, in a pull-to-refresh list.
 * Typing in the field, tapping the search button or pulling down resets paging to page 1, clears
 * the list and calls requestItems. Pulling up asks for the next page. requestItems sends the
 * keyword and page number to the article list endpoint and appends the returned articles to the
 * shared items list, which the adapter displays. pageNum and isRefresh hold the paging state
 * shared by all these paths; item taps and share taps build the same article link from articleId
 * and the account's uniqueCode.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.NewsAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BaseActivity {

    /**
     * Page number that requestItems sends next; reset to 1 for every new search or pull-down,
     * incremented by pull-up.
     */
    int pageNum = 1;
    /**
     * Number of the latest request; responses carrying an older number are ignored.
     */
    int requestSeq;
    /**
     * True while more pages may exist; set false once a page returns fewer than 10 articles, after
     * which pull-up only shows a toast and sends no request.
     */
    boolean isRefresh = true;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    NewsAdapter newsAdapter;
    /**
     * Results accumulated across pages; the adapter is handed this same list, and OnItemClick
     * indexes it by list position.
     */
    List<SearchInfo> items = new ArrayList<>();
    /**
     * Search term sent with every request; set to the empty string when the field is cleared.
     */
    String keyWord;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        // Must precede initView, which uses the bound views immediately.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        newsAdapter = new NewsAdapter(this);
        newsAdapter.setOnShareListener(new NewsAdapter.OnShareListener() {
            @Override
            public void share(String title, String thumb, String url, String articleId, String content) {
                String userInfo = CommonUtils.getUserInfo();
                String params = "{\"articleId\":\"" + articleId + "\"" + "," + userInfo + "}";
                CommonUtils.encrypt(params);
                ShareDialog dialog = new ShareDialog(SearchArticleActivity.this);
                dialog.setTitle(title);
                dialog.setContent(content);
                // The link carries the article id plus the current account's uniqueCode as
                // fromunique.
                dialog.setUrl(Api.SHARE_URL + Api.share_article_details + "?articleId=" +
                        articleId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                dialog.setImageUrl(thumb);
                dialog.show();
                dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager manager = getWindowManager();
                Display d = manager.getDefaultDisplay();
//定义一个WindowManager.LayoutParams对象
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                // Makes the dialog as wide as the default display.
                p.width = d.getWidth();
                dialog.getWindow().setAttributes(p);
            }
        });
        mNewsLv.setAdapter(newsAdapter);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit that leaves text starts a fresh page-1 search, so results follow the
                // text as it is typed; clearing the field empties the list locally without any
                // request.
                if (!charSequence.toString().isEmpty()) {
                    keyWord = charSequence.toString();
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                } else {
                    keyWord = "";
                    requestSeq++;
                    items.clear();
                    newsAdapter.setItems(items);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets up pull-to-refresh only after the adapter and watcher exist.
        onRefresh();
    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);

        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!isRefresh) {
                    ToastUtil.show(SearchArticleActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // Example: page 1 returned 10 items, so this pull-up asks for page 2; if page
                    // 2 returns 4, isRefresh turns false and the next pull-up only toasts.
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                isRefresh = true;
                // Cleared before the request because onSuccess appends rather than replaces.
                items.clear();
                requestItems();
            }
        });
    }

    /**
     * Shows the progress dialog, then posts an empty labelId, the keyword, the page and a fixed
     * page size of 10.
     */
    private void requestItems() {
        final int seq = ++requestSeq;
        RequestParams requestParams = new RequestParams();
        CommonUtils.loadProgress(this);
        requestParams.addFormDataPart("labelId", "");
        requestParams.addFormDataPart("keyWord", keyWord);
        requestParams.addFormDataPart("curPage", pageNum);
        requestParams.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.articleList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    CommonUtils.dismiss(SearchArticleActivity.this);
                    return;
                }
                // A short page marks the last page. With a page size of 10, 7 results disable
                // further pull-up loading.
                if (response.responseData.articlesList.size() < 10) {
                    isRefresh = false;
                }
                // Appends, so every caller starting a new search clears items first.
                items.addAll(response.responseData.articlesList);
                newsAdapter.setItems(items);
                newsAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(SearchArticleActivity.this);
                // Ends the pull-to-refresh animation for both pull-down and pull-up.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Shows the server's message; both error callbacks close the progress dialog.
                ToastUtil.show(SearchArticleActivity.this, msg);
                CommonUtils.dismiss(SearchArticleActivity.this);
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(SearchArticleActivity.this);
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        String userInfo = CommonUtils.getUserInfo();
        String params = "{\"articleId\":\"" + items.get(position).articleId + "\"" + "," + userInfo + "}";
        CommonUtils.encrypt(params);
        Intent intent = new Intent(this, ArticleWebActivity.class);
        intent.putExtra("url", Api.SHARE_URL + Api.share_article_details + "?articleId=" +
                items.get(position).articleId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        intent.putExtra("title", items.get(position).title);
        intent.putExtra("thumb", Utils.UrlWithHttp(items.get(position).snapPicture));
        intent.putExtra("content", items.get(position).brief);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                keyWord = mSearchEt.getText().toString();
                if (!Utils.isEmpty(keyWord)) {
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Umeng share SDK, which uses activity results to finish share
        // flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
