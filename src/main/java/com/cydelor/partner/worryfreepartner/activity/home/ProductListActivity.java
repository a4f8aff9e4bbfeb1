/*
 * Shows a paged product list that the user can sort, pull to refresh and page through, and sends a
 * tapped product to course creation, series creation or a web detail page. The intent picks the
 * query: a "search" type brings a keyword and a "subdivision" type brings a category id. Every
 * reload goes through requestProduct, which reads the shared fields sortType, pageNum, keyWord and
 * categoryId and appends the results to goodsItems. Any caller that starts over must first reset
 * pageNum and isRefresh and clear goodsItems. Every response path ends the pull-to-refresh
 * animation.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.classroom.CreateCourseActivity;
import com.cydelor.partner.worryfreepartner.activity.classroom.CreateSeriesActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.UserinfoActivity;
import com.cydelor.partner.worryfreepartner.adapter.ProductTypeAdapter;
import com.cydelor.partner.worryfreepartner.adapter.RemindAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled in by ProductListActivity$$ViewBinder during ButterKnife.bind, so
 * they are null before that call in onCreate and must only be used after it.
 */
public class ProductListActivity extends BaseActivity {

    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Holds every page fetched since the last reset. List positions index into it, so item taps
     * read the product from here.
     */
    List<ProductInfo> goodsItems = new ArrayList<>();
    ProductTypeAdapter typeAdapter;
    /**
     * Labels for the four sort tabs. Tab position p maps to sortType p+1, so index 2 (价格) gives
     * sortType "3".
     */
    List<String> toolInfos = new ArrayList<>();
    RemindAdapter remindAdapter; // 商品的adapter
    /**
     * The 1-based page that requestProduct asks for next; load-more increments it before sending
     * the request.
     */
    int pageNum = 1;
    String keyWord; // 关键字
    String type; // 类型
    String sortType = "1"; // 排序类型
    /**
     * Read from the SearchActivity.FROM extra, and -1 when the extra is absent. The values 0 and 1
     * send item taps to course or series creation.
     */
    private int from;
    String categoryId; // 二级分类的id
    /**
     * Means "more pages may exist". It is cleared when a page returns fewer than 10 items and set
     * again by every reset.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_list);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        from = getIntent().getIntExtra(SearchActivity.FROM, -1);
        Log.d("test", "onCreate:产品列表页面type " + type);
        if ("search".equals(type)) {
            keyWord = getIntent().getStringExtra("keyWord");
            Log.d("test", "onCreate:产品列表页面 " + keyWord);
        } else if ("subdivision".equals(type)) {//细分类
            categoryId = getIntent().getStringExtra("categoryId");
        }
        // A null keyword becomes an empty string, so the keyWord form field always holds a string.
        // A non-empty keyword is shown in the search bar.
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        } else {
            mSearchTv.setText(keyWord);
        }
        initView();
    }

    /**
     * Order matters here: the loading page must be in Loading state and both adapters attached
     * before the first requestProduct, whose callback updates them.
     */
    private void initView() {
        loading.setLoadingPage(R.layout.define_loading_page);
        loading.setStatus(LoadingLayout.Loading);
        toolInfos.add("综合");
        toolInfos.add("销量");
        toolInfos.add("价格");
        toolInfos.add("新品");
        typeAdapter = new ProductTypeAdapter(this);
        typeAdapter.setItems(toolInfos);
        mSubTypeGv.setAdapter(typeAdapter);

        remindAdapter = new RemindAdapter(this);
        mTypeLv.setAdapter(remindAdapter);
        onRefresh();
        requestProduct();
    }

    /**
     * 下拉刷新
     */
    private void onRefresh() {
        //下拉刷新+加载更多
        final MaterialHeader header = new MaterialHeader(this);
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
                // Example: page 3 returned 4 items, so isRefresh is false. A further pull-up only
                // shows the toast and closes the footer, and no request is sent.
                if (!isRefresh) {
                    ToastUtil.show(ProductListActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    requestProduct();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 with an empty list, so the response replaces the list instead
                // of extending it.
                pageNum = 1;
                isRefresh = true;
                goodsItems.clear();
                requestProduct();
            }
        });
    }

    @OnItemClick(R.id.m_sub_type_gv)
    public void OnItemsClick(int position) {
        // Fast double taps are ignored, so one tab switch sends one request.
        if (!Utils.isFastDoubleClick()) {
            typeAdapter.curPosition = position;
            typeAdapter.notifyDataSetChanged();
            pageNum = 1;
            isRefresh = true;
            goodsItems.clear();
            // Switching sort starts over from page 1 with an empty list. For example, tapping 销量
            // at position 1 sends sortType "2".
            sortType = position + 1 + "";
            requestProduct();
        }
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnGoodsItemsClick(int position) {
        if (position >= goodsItems.size()) {
            return;
        }
        if (from == 0) {//创建课程时需要展示的数据
            CreateCourseActivity.start(this, goodsItems.get(position));
        } else if (from == 1) {
            CreateSeriesActivity.start(this, goodsItems.get(position));
        } else {
            String userinfo = CommonUtils.getUserInfo();
            // productId and the fragment from CommonUtils.getUserInfo are joined into one string,
            // passed through CommonUtils.encrypt, and sent as the data query parameter of the
            // detail URL.
            String json = "{\"productId\":\"" + goodsItems.get(position).productId + "\"," + userinfo + "}";
            String data = CommonUtils.encrypt(json);
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", Api.BASE_URL + Api.goods_detail + "?data=" + data);
            startActivity(intent);
        }
    }


    @OnClick({R.id.m_back_iv, R.id.m_message_iv, R.id.m_search_ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                Intent intentUser = new Intent(ProductListActivity.this, UserinfoActivity.class);
                startActivity(intentUser);
                break;
            case R.id.m_search_ll:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                // Finishing here makes the search screen replace this list instead of stacking on
                // top of it.
                finish();
                break;
        }
    }

    /**
     * 请求商品数据
     */
    private void requestProduct() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("sortType", sortType);//排序类型
        // Price sort (sortType "3") sends sort "2"; every other sort type sends sort "1".
        if ("3".equals(sortType)) {//价格
            params.addFormDataPart("sort", "2");
        } else {
            params.addFormDataPart("sort", "1");
        }
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 must match the threshold in onSuccess that decides whether more
        // pages exist.
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("keyWord", keyWord);//关键字
        params.addFormDataPart("categoryId", categoryId);//二级分类的id
        // userId is sent as an empty string when no account is stored.
        if (AccountInfo.getInstance().isExist()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        } else {
            params.addFormDataPart("userId", "");
        }
        HttpRequestUtil.httpRequest(1, Api.Goods_list, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // A short page marks the end of the data. With exactly 10 items, the next
                // load-more is still sent, and an empty page then ends paging.
                if (response.responseData.ProductList.size() < 10) {
                    isRefresh = false;
                }
                goodsItems.addAll(response.responseData.ProductList);
                // Empty status is shown only when the whole accumulated list is empty, such as a
                // first page with zero results. An empty later page keeps the items already shown.
                if (goodsItems.size() == 0) {
                    loading.setDefineBackgroundColor(R.color.white);
                    loading.setStatus(LoadingLayout.Empty);
                } else {
                    loading.setStatus(LoadingLayout.Success);
                    remindAdapter.setItems(goodsItems);
                    remindAdapter.notifyDataSetChanged();
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ProductListActivity.this, code, msg);
                if (pageNum > 1) {
                    pageNum--;
                }
                // Errors still switch to Success so the loading page does not stay over the list.
                // refreshComplete closes whichever header or footer is open.
                loading.setStatus(LoadingLayout.Success);
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                loading.setStatus(LoadingLayout.Success);
                refreshPtr.refreshComplete();
            }
        });
    }

}
