/*
 * Builds the event-management screen with four tabs. Each tab is backed by a
 * MovementsManageFragment that receives its tab's numeric id as the "tag" argument. The TabLayout
 * and ViewPager are kept in step in both directions: swiping the pager selects the tab, and
 * selecting a tab moves the pager. Every tab selection also posts a RefreshEvent "addEvents", and
 * each fragment registered with EventBus answers it by reloading its list. The right-hand title
 * button opens AddMovementsActivity.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.personal.baseutils.model.CourseLabeInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseFragmentAdapter;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovementsManageActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentAdapter categoryAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_manage);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.m_back_iv,R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(this, AddMovementsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mTitleTv.setText("活动管理");
        mRightTv.setText("新增");
        // The shared title bar hides this button unless a screen shows it; here it becomes the
        // "add" action handled in onViewClicked.
        mRightTv.setVisibility(View.VISIBLE);
        // Label ids become the fragments' tag values through Integer.parseInt, so they must stay
        // integer strings. The ids "1" to "4" match the status meanings listed on the fragment's
        // tag field.
        courseTagInfoList.add(new CourseLabeInfo("1", "待审核"));
        courseTagInfoList.add(new CourseLabeInfo("2", "未开始"));
        courseTagInfoList.add(new CourseLabeInfo("3", "进行中"));
        courseTagInfoList.add(new CourseLabeInfo("4", "已结束"));
        // Tabs and fragments are added in the same loop and order, so tab position i always
        // matches page i in fragmentList.
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            MovementsManageFragment manageFragment = new MovementsManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", Integer.parseInt(courseTagInfoList.get(i).getLabelId()));
            manageFragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(manageFragment);
        }
        categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // Swiping the pager selects the matching tab, and that selection also triggers
        // onTabSelected below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The event goes to every registered fragment, not only the selected one, so all
                // loaded tabs refetch their lists.
                EventBus.getDefault().post(new RefreshEvent("addEvents"));
            }
        });
    }
}
