/*
 * Shows a paged list of articles for one label, fetched ten per page, with pull-down to reload and
 * pull-up to load the next page. onCreateView binds the views and reads labelId, then initView
 * sets up the adapter and its share dialog, configures the pull frame and requests page one.
 * pageNum, isRefresh and items are shared between the pull handlers and the request callbacks:
 * refresh resets all three, load-more advances pageNum, and a failed request steps it back.
 * Tapping an article opens ArticleWebActivity with that article's link and details.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.cydelor.partner.worryfreepartner.activity.ArticleWebActivity;
import com.cydelor.partner.worryfreepartner.adapter.NewsAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment {

    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * 1-based page number sent as curPage; advanced before a load-more request and stepped back
     * when that request fails.
     */
    int pageNum = 1;
    /**
     * Accumulates every loaded page in order; the adapter is handed this same list.
     */
    List<SearchInfo> items = new ArrayList<>();
    String shareUrl;
    String labelId;
    String titleString;
    NewsAdapter newsAdapter;
    /**
     * True while more pages may exist; set false by a short page and set true again only by a
     * pull-down refresh.
     */
    boolean isRefresh = true;
    String imageUrl;

    /**
     * The label id travels in the arguments because onCreateView reads it from there; a fragment
     * created without arguments would fail in getArguments().getString.
     */
    public static NewsFragment newInstance(String labelId) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        newsFragment.setArguments(args);
        return newsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // Read before initView, since the first request built there sends labelId.
        labelId = getArguments().getString("labelId");
        initView();
        return view;
    }

    private void initView() {
        Log.e("qqqqqqq!@!@#@#@#@", "initView()");
        loading.setLoadingPage(R.layout.define_loading_page);
        newsAdapter = new NewsAdapter(getActivity());

        newsAdapter.setOnShareListener(new NewsAdapter.OnShareListener() {
            @Override
            public void share(String title, String thumb, String url, String articleId, String content) {
                String userinfo = CommonUtils.getUserInfo();
                String s1 = "{\"articleId\":\"" + articleId + "\",\"fromunique\":\"" + AccountInfo.getInstance().loadAccount().userId + "\"," + userinfo + "}";
                CommonUtils.encrypt(s1);

                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                // The shared link is SHARE_URL + "articleDetails/" + articleId + "?fromunique=" +
                // the account's uniqueCode, so article 42 gives
                // ".../articleDetails/42?fromunique=<code>".
                shareDialog.setUrl(Api.SHARE_URL + "articleDetails/" + articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setImageUrl(thumb);
                shareDialog.show();
                Window dialogWindow = shareDialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.dialog_animstyle);
                // Stretch the dialog to the full screen width
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                // Only the width is changed, to the display width in pixels; the height keeps the
                // dialog's own value.
                p.width = d.getWidth();
                shareDialog.getWindow().setAttributes(p);
            }
        });
        mNewsLv.setAdapter(newsAdapter);
        // onRefresh only configures the pull frame and does not load anything; the first page
        // comes from the requestItems call that follows.
        onRefresh();
        requestItems();
    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and takes its
        // content's height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);

        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After a short page, pull-up sends no request: it shows a "no more data" toast
                // and closes the gesture.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // Incremented before the request; on error the callbacks decrement it, so if
                    // page 3 fails pageNum returns to 2 and the next pull-up asks for 3 again.
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and empties both the list and the adapter before requesting, so
                // the fresh page one is not appended after old rows.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                newsAdapter.setItems(items);
                newsAdapter.notifyDataSetChanged();
                requestItems();
            }
        });
    }

    private void requestItems() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("labelId", labelId);
        requestParams.addFormDataPart("keyWord", "");
        // pageSize is fixed at ten, which is what the "fewer than 10" check in onSuccess relies on
        // to detect the last page.
        requestParams.addFormDataPart("curPage", pageNum);
        requestParams.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.articleList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse serviceResponse) {
                // A total of "0" also closes an active pull gesture.
                if (serviceResponse.responseData.totalCount.equals("0")) {
                    refreshPtr.refreshComplete();
                    loading.setStatus(LoadingLayout.Empty);
                } else {
                    // A short page means there is nothing more to load
                    if (serviceResponse.responseData.articlesList.size() < 10) {
                        // For example, a page of 7 articles sets this false, so the next pull-up
                        // only shows the toast.
                        isRefresh = false;
                    }
                    // New results are appended to earlier pages, not replacing them.
                    items.addAll(serviceResponse.responseData.articlesList);
                    // Reached only when the server reports a nonzero total but returns an empty
                    // page.
                    if (items.size() == 0) {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(LoadingLayout.Empty);
                    } else {
                        loading.setStatus(LoadingLayout.Success);
                        newsAdapter.setItems(items);
                        newsAdapter.notifyDataSetChanged();
                    }
                    // Closes the pull gesture whether or not anything was shown.
                    refreshPtr.refreshComplete();
                }
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                // The loading page is dismissed even though no new data arrived, and the server's
                // message is shown.
                loading.setStatus(LoadingLayout.Success);
                ToastUtil.show(getActivity(), msg);
                // The guard keeps pageNum at 1 or more when page one itself fails.
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int failureCode, String msg) {
                // Same recovery as onDefeat but without a toast.
                loading.setStatus(LoadingLayout.Success);
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int postion) {
        String userinfo = CommonUtils.getUserInfo();
        String s1 = "{\"articleId\":\"" + items.get(postion).articleId + "\",\"fromunique\":\"" + AccountInfo.getInstance().loadAccount().userId + "\"," + userinfo + "}";
        Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
        // url and share_url carry the same article link, built as in the share dialog.
        intent.putExtra("url", Api.SHARE_URL + "articleDetails/" + items.get(postion).articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        intent.putExtra("articleId", items.get(postion).articleId);
        intent.putExtra("share_url", Api.SHARE_URL + "articleDetails/" + items.get(postion).articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        intent.putExtra("thumb", Utils.UrlWithHttp(items.get(postion).snapPicture));
        intent.putExtra("title", items.get(postion).title);
        intent.putExtra("content", items.get(postion).brief);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMShareAPI instance so share flows started from this
        // fragment receive them.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}
