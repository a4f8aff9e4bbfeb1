/*
 * Builds the article tab. onCreateView finds the views, wires an adapter over the still-empty
 * fragmentList, then asks the server for labels. When the labels arrive, each one becomes a tab
 * plus a NewsFragment page at the same index, and the adapter is notified. Tabs and pager follow
 * each other through two listeners, one per direction. initView must run before the request,
 * because the reply uses categoryAdapter.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Article tab of the main screen: one tab per article label the server lists
 * (Api.articleLabel, reply categoryArticleList), each page a NewsFragment for that label.
 */
public class ArticleFragment extends Fragment {

    TextView mTitleTv;
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseCategoryAdapter categoryAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        mTitleTv = (TextView) view.findViewById(R.id.m_title_tv);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mTitleTv.setText("文章");
        initView();
        getArticleLabel();
        return view;
    }

    private void initView() {
        // pages live inside this fragment, so they belong to its child manager
        categoryAdapter = new BaseCategoryAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // Swiping moves the tab indicator, and the tab listener below does the reverse, so the two
        // stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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
    }

    /**
     * 文章标签
     */
    private void getArticleLabel() {
        HttpRequestUtil.httpRequest(1, Api.articleLabel, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The reply can come back after the fragment was detached, and isAdded stops the
                // building then. A missing label list likewise leaves the tabs empty.
                if (response.responseData == null || response.responseData.categoryArticleList == null
                        || !isAdded()) {
                    return;
                }
                // fragmentList is a field that outlives the view, so without this a recreated view
                // would append a second set of pages.
                fragmentList.clear();
                for (int i = 0; i < response.responseData.categoryArticleList.size(); i++) {
                    SearchInfo label = response.responseData.categoryArticleList.get(i);
                    // Adding the tab and the page in the same pass keeps tab i paired with page i;
                    // for example, the third label's tab shows the third NewsFragment.
                    tabLayout.addTab(tabLayout.newTab().setText(label.LabelName));
                    fragmentList.add(NewsFragment.newInstance(label.LabelId));
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                // The server's refusal message is shown as a toast only while the fragment is
                // attached, since the toast needs the activity.
                if (isAdded()) {
                    ToastUtil.show(getActivity(), msg);
                }
            }
        });
    }
}
