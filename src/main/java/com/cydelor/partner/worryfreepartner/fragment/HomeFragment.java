/*
 * Runs the home tab: a banner carousel, a category grid and a paged list of featured products with
 * pull-down refresh and pull-up load-more. onCreateView binds views, registers for EventBus events
 * and configures the refresh layout, adapters, scroll listeners and banner request. onResume
 * resets paging and requests categories and the first product page. pageNum and isRefresh are
 * shared between the refresh handler and the product request's callbacks, which append each page
 * and close the indicator. Item and button clicks open native screens or web pages carrying an
 * encrypted JSON payload, and a "Product" PrivacyEvent refetches the price-visibility setting that
 * drives the product adapter.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SearchActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SubdivisionActivity;
import com.cydelor.partner.worryfreepartner.adapter.RemindAdapter;
import com.cydelor.partner.worryfreepartner.adapter.ToolAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("WrongConstant")
public class HomeFragment extends Fragment {

    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    @BindView(R.id.m_product_categories)
    GridView mToolGv;//工具GridView
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;//轮播图
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;//下拉刷新
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    @BindView(R.id.m_cart_iv)
    ImageView mCartLl;
    @BindView(R.id.m_remind_lv)
    ListViewForScrollView mRemindLv;
    /**
     * Replaced wholesale by each successful category response. OnItemsClick indexes it by grid
     * position, so it must match what the grid adapter shows.
     */
    List<CategoryInfo> typeItems = new ArrayList<>();//类别数据源
    /**
     * Accumulates products across pages. It is cleared on resume and on pull-down refresh, and
     * each successful page is appended.
     */
    List<ProductInfo> goodsItems = new ArrayList<>();//精品商品数据源
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();//banner图数据
    ToolAdapter toolAdapter;
    RemindAdapter remindAdapter;
    PrivateInfo privateInfo;
    String privacyIncome;
    String privacyPrice;
    String privacyRules;
    /**
     * Works as a "more pages may exist" flag: it is true after a reset and set false once a page
     * returns fewer than 10 items, after which pull-up only shows a toast.
     */
    boolean isRefresh = true;
    /**
     * 1-based page index, sent as curPage.
     */
    int pageNum = 1;

    /**
     * Set only when attached to MainActivity; under any other host it stays null yet is still
     * passed to adapters, intents and the refresh header.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Registered per view creation and unregistered in onDestroyView, so each created view
        // registers once.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind, because initView uses the bound fields.
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display, so the first product page is loaded from here
        // rather than from initView.
        pageNum = 1;
        isRefresh = true;
        typeItems.clear();
        goodsItems.clear();
        // Both requests are asynchronous and independent; goodsItems is emptied first so the new
        // first page is not appended to stale items.
        requestRecipe();
        requestSelectedgoods();
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        // Only configures the refresh layout and its handler; no data is requested here.
        onRefresh();
        // This adapter starts with no items; a successful category response replaces it with a
        // new, filled one.
        toolAdapter = new ToolAdapter(context);
        toolAdapter.setType(1);
        toolAdapter.setSize(24);
        mToolGv.setAdapter(toolAdapter);

        remindAdapter = new RemindAdapter(context);
        mRemindLv.setAdapter(remindAdapter);

        // Reaching the bottom unpins the content, and scrolling back to the top (t == 0) pins it
        // again.
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshPtr.setPinContent(false);
            }
        });
        scrollview.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {


                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });

        Utils.setImage(context, convenientBanner, 1.0, 0.4);
        requestBanner();//banner图数据请求


        // The top bar starts fully transparent and fades in as the page scrolls over the banner.
        mTopLl.getBackground().setAlpha(0);

        scrollview.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
                // Before layout the banner height is 0, and returning here avoids dividing by it
                // below.
                if (convenientBanner == null || convenientBanner.getHeight() <= 0) {
                    return;
                }

                int bHeight = convenientBanner.getHeight();
                if (t < bHeight) {
                    // Alpha scales with scroll offset over banner height, e.g. banner 400 px and t
                    // = 100 give 100/400*255 = 63.75, truncated to 63; from t = 400 on, the else
                    // branch keeps it at 255.
                    int alpha = (int) (new Float(t) / new Float(bHeight) * 255);
                    // A negative offset would give a negative alpha, so it is clamped to 0.
                    if (alpha <= 0) {
                        alpha = 0;
                    }
                    mTopLl.getBackground().setAlpha(alpha);
                } else {
                    mTopLl.getBackground().setAlpha(255);
                }

            }
        });

    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width, height fitted to the
        // header.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        // Adding the header as a UI handler lets it receive pull progress and animate with it.
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        // BOTH enables pull-down refresh and pull-up load-more, which reach onRefreshBegin and
        // onLoadMoreBegin respectively.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // When the last page was short, no request is made; refreshComplete still has to
                // close the load-more indicator.
                if (!isRefresh) {
                    ToastUtil.show(context, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // The page is advanced before the request; the failure callbacks step it back.
                    pageNum++;
                    requestSelectedgoods();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging to the first page and tells the adapter the list is empty before
                // the new page arrives.
                pageNum = 1;
                isRefresh = true;
                goodsItems.clear();
                remindAdapter.notifyDataSetChanged();
                requestSelectedgoods();
            }
        });
    }

    /**
     * 获取隐私 获取我收获价格权限
     */
    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        // Sends the stored account's userId.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                privateInfo = response.responseData.userTypeSetting;
                if (privateInfo != null) {
                    // A missing privacyPrice falls back to type "1".
                    if (privateInfo.privacyPrice == null) {
                        remindAdapter.setType("1");
                    } else {
                        remindAdapter.setType(privateInfo.privacyPrice);
                    }
                    remindAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDefeat(String appCode, String errorMessage) {

            }

            @Override
            public void onFailure(int i, String s) {

            }

        });

    }


    /**
     * 刷新列表
     */
    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        // Any other event type is ignored.
        if (event.getType().equals("Product")) {
            requestGetPrivate();
        }
    }


    /**
     * 食谱请求数据
     */
    private void requestRecipe() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The new adapter gets this same response list, so grid positions map directly to
                // typeItems.
                typeItems = response.responseData.CategoryList;
                toolAdapter = new ToolAdapter(context);
                toolAdapter.setSubItems(response.responseData.CategoryList);
                toolAdapter.setType(1);
                toolAdapter.setSize(24);
                // Each success installs a new adapter, replacing the empty one set in initView.
                mToolGv.setAdapter(toolAdapter);
            }

            @Override
            public void onDefeat(String appCode, String errorMessage) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * 精选商品数据请求
     */
    private void requestSelectedgoods() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", "303");
        params.addFormDataPart("storeId", "1");
        // The page size of 10 matches the short-page check in onSuccess.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // A short page marks the end: for example, 7 items on page 3 set isRefresh false.
                // A last page of exactly 10 leaves it true, so the next pull-up fetches an empty
                // page and only then sets it false.
                if (response.responseData.ProductList.size() < 10) {
                    isRefresh = false;
                }
                for (int i = 0; i < response.responseData.ProductList.size(); i++) {
                    goodsItems.add(response.responseData.ProductList.get(i));
                }
                remindAdapter.setItems(goodsItems);
                remindAdapter.notifyDataSetChanged();
                // Closes whichever indicator (refresh or load-more) started this request. Failure
                // callbacks call it too, after stepping back a load-more page.
                refreshPtr.refreshComplete();

            }

            @Override
            public void onDefeat(String appCode, String errorMessage) {
                // Only load-more pages are stepped back; page 1 never drops below 1.
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int i, String s) {
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }

        });
    }


    /**
     * 类别点击事件
     */
    @OnItemClick(R.id.m_product_categories)
    public void OnItemsClick(int position) {
        Intent intent = new Intent(context, SubdivisionActivity.class);
        // The position indexes the list from the latest category response.
        intent.putExtra("categoryId", typeItems.get(position).categoryId);
        startActivity(intent);

    }

    /**
     * 精品点击事件
     *
     * @param position
     */
    @OnItemClick(R.id.m_remind_lv)
    public void OnGoodsItemsClick(int position) {
        // The JSON text is built by concatenation, with userinfo inserted as further members of
        // the same object after productId; the result goes through CommonUtils.encrypt into the
        // data query parameter.
        String userinfo = CommonUtils.getUserInfo();
        // 商品ID
        String info = "{\"productId\":\"" + goodsItems.get(position).productId + "\"," +
                userinfo + "}";
        //加密
        String encrypt = CommonUtils.encrypt(info);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", Api.BASE_URL + Api.goods_detail + "?data=" + encrypt);
        startActivity(intent);
    }


    @OnClick({R.id.m_cart_iv, R.id.m_search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cart_iv:
                // An empty token sends the user to login; otherwise the cart web page opens with
                // linkWay 0 plus the user info.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(context);
                } else {

                    Intent intent = new Intent();
                    String userinfo = CommonUtils.getUserInfo();
                    String info = "{\"linkWay\":\"0\"," +
                            userinfo + "}";
                    //加密
                    String encrypt = CommonUtils.encrypt(info);
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("url", Api.BASE_URL + Api.store_cart + "?data=" + encrypt);
                    startActivity(intent);
                }
                break;
            case R.id.m_search_ll:
                // Search opens with no login check.
                Intent intentSearch = new Intent();
                intentSearch.setClass(context, SearchActivity.class);
                startActivity(intentSearch);
                break;
        }
    }

    /**
     * 轮播图数据请求
     */
    private void requestBanner() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "6");
        HttpRequestUtil.httpRequest(1, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each successful response replaces the banner list, and the pages are
                // rebuilt from the whole list.
                bannerImageIdList.clear();
                // This same list object is handed to setPages below.
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
                convenientBanner.setPages(
                        new CBViewHolderCreator<Holder<TypeInfo>>() {
                            @Override
                            public Holder<TypeInfo> createHolder() {
                                // 轮播图
                                return new Holder<TypeInfo>() {
                                    // Each holder owns one ImageView, created in createView and
                                    // reused by UpdateUI for whichever page it shows.
                                    private ImageView imageView;

                                    @Override
                                    public View createView(Context context) {
                                        imageView = new ImageView(context);
                                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                        imageView.setAdjustViewBounds(true);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        return imageView;
                                    }

                                    @SuppressLint("NewApi")
                                    @Override
                                    public void UpdateUI(Context context, int position, TypeInfo data) {
                                        imageView.measure(0, 0);
                                        // The image is sized to the full screen width with
                                        // wrap-content height before the picture is loaded into
                                        // it.
                                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                                        imageView.setLayoutParams(params1);
                                        imageView.setMaxWidth(Utils.getScreenW(context));
                                        imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                        Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                                    }
                                };
                            }

                        }, bannerImageIdList)
                        //设置指示器是否可见
                        .setPointViewVisible(true)
                        //设置自动切换(同时设置了切换时间间隔)
                        .startTurning(2000)
                        //设置指示器图标
                        .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                        //设置指示器的位置（左、中、右）
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Banner clicks are only logged.
                                Log.d("===", position + "");
                            }
                        });
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String appCode, String errorMessage) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it, the next onCreateView would
        // register the same subscriber again, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }


}
