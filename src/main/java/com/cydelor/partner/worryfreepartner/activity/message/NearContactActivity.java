/*
 * Message screen that lists recent contacts and offers a menu leading to the contact screens.
 * onCreate inflates the layout, binds the views and runs initView. initView sets the title bar and
 * hands nearLv to ListViewEmptyUtil before attaching a NearContactAdapter. Tapping the more icon
 * opens a ChooseContactDialog, whose callbacks start the friend list, group list or add-friend
 * screen. Tapping any list row opens ChatListActivity.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.NearContactAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ChooseContactDialog;

/**
 * 消息
 */

public class NearContactActivity extends BaseActivity {


    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    @BindView(R.id.near_lv)
    ListView nearLv;


    /**
     * Created in initView and set on nearLv; nothing else in this class reads it afterwards.
     */
    NearContactAdapter nearContactAdapter;

    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_contact);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("消息");
        // Reuses the shared title bar with the back icon hidden and the right icon switched to the
        // more image and made visible.
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);

        ListViewEmptyUtil.ListViewEmpty(this,nearLv);
        nearContactAdapter = new NearContactAdapter(this);
        nearLv.setAdapter(nearContactAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent is made per click and shared by the dialog callbacks; each callback only sets
        // its own target class before starting it, so the chosen option alone decides the
        // destination.
        final Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog(this);
                // onMyClick starts nothing and leaves the dialog open; the other three callbacks
                // start their screen and then dismiss the dialog.
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onFriendClick() {
                        intent.setClass(NearContactActivity.this, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(NearContactActivity.this, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {

                    }

                    @Override
                    public void onAddClick() {
                        intent.setClass(NearContactActivity.this, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // The dialog is anchored to mBackgrounLl with offsets -10 and 0.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;


        }
    }

    /**
     * The position is ignored: every row opens the same ChatListActivity with an Intent that
     * carries no extras.
     */
    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        Intent intent = new Intent();

        intent.setClass(this,ChatListActivity.class);
        startActivity(intent);
    }
}
