/*
 * Group management screen. It reads groupId and groupManage from the launching intent in onCreate
 * and, when the delete entry is tapped, passes both on unchanged to DeletePeopleActivity.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

public class GroupManageActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    String groupId;
    String groupManage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);

        mTitleTv.setText("群管理");
        // If an extra is absent, getStringExtra returns null, and that null is passed on as it is.
        groupId=getIntent().getStringExtra("groupId");
        groupManage=getIntent().getStringExtra("groupManage");
    }

    @OnClick(R.id.delete)
    public void onViewClicked(View view) {
        // A new intent is made for each click, so no extras carry over from one tap to the next.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.delete:
                intent.setClass(this,DeletePeopleActivity.class);
                intent.putExtra("groupId",groupId);
                intent.putExtra("groupManage",groupManage);
                startActivity(intent);
                break;
        }
    }
}
