/*
 * Sets up the group announcement screen. It sets the title, shows the right header icon with the
 * more image, and backs the list with a GroupAnnouncementAdapter built from this activity. Tapping
 * that icon opens AddAnnouncementActivity, and the activity loads no data beyond what the adapter
 * supplies.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.GroupAnnouncementAdapter;

/**
 * 群组公告
 */
public class GroupAnnouncementActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    @BindView(R.id.announce_list)
    ListView announceList;

    GroupAnnouncementAdapter announcementAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        ButterKnife.bind(this);

        mTitleTv.setText("群公告");
        initView();
    }

    private void initView() {
        // The right icon starts out hidden in the shared header and is revealed here as the entry
        // point for adding an announcement.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);

        announcementAdapter = new GroupAnnouncementAdapter(this);
        announceList.setAdapter(announcementAdapter);

    }


    @OnClick(R.id.m_right_iv)
    public void onViewClicked() {

        // Plain startActivity with no result awaited, so this list is not refreshed when the new
        // screen closes.
        Intent intent = new Intent();
        intent.setClass(this, AddAnnouncementActivity.class);
        startActivity(intent);
    }
}
