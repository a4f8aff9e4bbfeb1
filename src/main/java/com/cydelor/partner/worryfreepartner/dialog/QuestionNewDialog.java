/*
 * A bottom-anchored dialog for one series. It shows two tabbed pages of questions above a grid of
 * products fetched from the server. onCreateView restores seriesId and isHost, inflates and binds
 * the layout, and then calls initView and getGoods. initView builds the grid adapter over
 * productInfoList and the two page fragments. getGoods fills that same list asynchronously and
 * refreshes the adapter. Tabs and pager drive each other, and each tab selection posts a
 * RefreshEvent on the default EventBus. Tapping a product opens WebActivity on an encrypted detail
 * URL.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.classroom.SelectQuestionFragment;
import com.cydelor.partner.worryfreepartner.activity.classroom.WaitQuestionFragment;
import com.cydelor.partner.worryfreepartner.adapter.BaseFragmentAdapter;
import com.cydelor.partner.worryfreepartner.adapter.GoodsAdapter;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor takes its arguments directly instead of through setArguments, which the
 * ValidFragment lint check flags; this annotation only silences that check. The no-argument
 * constructor is used when the system re-creates the dialog.
 */
@SuppressLint("ValidFragment")
public class QuestionNewDialog extends DialogFragment {
    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and are null before that
     * call.
     */
    @BindView(R.id.back_imageView)
    ImageView back;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goodsGrid;
    /**
     * Either the constructor argument or, when the dialog is re-created, the host activity. It is
     * used for inflation, the adapters, dp conversion and starting WebActivity.
     */
    private Context context;

    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private GoodsAdapter goodsAdapter;
    /**
     * Shared by goodsAdapter and the item click handler, so a grid position indexes straight into
     * this list. getGoods only appends to it.
     */
    private List<ProductInfo> productInfoList=new ArrayList<>();
    private String seriesId;
    /**
     * Passed on unchanged to both page fragments.
     */
    private boolean isHost;
    public QuestionNewDialog() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment);
    }
    /**
     * seriesId and isHost are also kept in the arguments so they are restored from saved state;
     * context is taken from the activity when the dialog is re-created.
     */
    public QuestionNewDialog(Context context,String seriesId,boolean isHost) {
        this.context=context;
        this.seriesId=seriesId;
        this.isHost=isHost;
        Bundle args = new Bundle();
        args.putString("seriesId",seriesId);
        args.putBoolean("isHost",isHost);
        setArguments(args);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A re-created instance has no stored context, so the activity is used and must already be
        // attached here.
        if (context == null) {
            context = getActivity();
        }
        // After re-creation the arguments are the only source of seriesId and isHost. Otherwise
        // they hold the same values the constructor set.
        Bundle args = getArguments();
        if (args != null) {
            seriesId = args.getString("seriesId");
            isHost = args.getBoolean("isHost");
        }
        // When container is null, the two-argument inflate returns the layout root unattached. A
        // non-null container would attach the layout and return the container instead.
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_new_question,container);
        // Views must be bound before initView uses them. initView must create goodsAdapter before
        // getGoods, whose success callback calls notifyDataSetChanged on it.
        ButterKnife.bind(this,view);
        initView();
        getGoods();
        return view;
    }
    //获取展示商品
    private void getGoods(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId",seriesId);
        HttpRequestUtil.httpRequest(1, Api.openQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The server's products are appended to the existing list, so each call adds to it
                // rather than replacing it. Both failure callbacks leave the list and grid
                // unchanged.
                productInfoList.addAll(response.responseData.productInfoList);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }
    @OnClick(R.id.back_imageView)
    public void onClicked() {
        dismiss();
    }
    /**
     * 设置弹窗位于界面下部,宽度全屏
     */
    @Override
    public void onStart() {
        super.onStart();
        // Width becomes the full screen width. Height becomes the screen height minus what
        // Utils.dip2px returns for 65 dp. With BOTTOM gravity, that strip stays uncovered at the
        // top. This runs in onStart, where getDialog already has a window.
        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = dm2.widthPixels;
        lp.height = dm2.heightPixels-Utils.dip2px(context,65);
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }
    private void initView(){
        goodsAdapter=new GoodsAdapter(context,productInfoList);
        goodsAdapter.setShow(false);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The JSON is built by concatenation, so userinfo must be one or more members
                // without braces. For example, productId 12 and userinfo "uid":"5" give
                // {"productId":"12","uid":"5"}.
                String userinfo = CommonUtils.getUserInfo();
                String json = "{\"productId\":\"" + productInfoList.get(position).productId + "\","+userinfo+"}";
                String data = CommonUtils.encrypt(json);
                Intent intent = new Intent(context, WebActivity.class);
                // The encrypted text becomes the data query parameter of BASE_URL plus
                // goods_detail.
                intent.putExtra("url", Api.BASE_URL + Api.goods_detail + "?data=" + data);
                context.startActivity(intent);
            }
        });
        // Tab order must match the order of the fragments list below, because the tab layout and
        // the pager share positions.
        tabLayout.addTab(tabLayout.newTab().setText("选中问题"));
        tabLayout.addTab(tabLayout.newTab().setText("待选问题"));
        SelectQuestionFragment defaultFrament = new SelectQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId",seriesId);
        bundle.putBoolean("isHost",isHost);
        defaultFrament.setArguments(bundle);
        fragments.add(defaultFrament);
        WaitQuestionFragment defaultFrament2 = new WaitQuestionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("seriesId",seriesId);
        bundle2.putBoolean("isHost",isHost);
        defaultFrament2.setArguments(bundle);
        fragments.add(defaultFrament2);
        // The child fragment manager makes the two pages belong to this dialog rather than the
        // activity.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager selects the matching tab. That selection also reaches onTabSelected,
        // so swipes post refresh events too.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setCurrentItem runs first, so getCurrentItem already reports the chosen tab.
                // Position 0 posts selectRefresh, 1 posts waitRefresh, and any other position
                // posts nothing.
                viewPager.setCurrentItem(tab.getPosition());
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new RefreshEvent("selectRefresh"));
                        break;
                    case 1:
                        EventBus.getDefault().post(new RefreshEvent("waitRefresh"));
                        break;
                    default:
                        break;
                }

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so it posts no refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }
}
