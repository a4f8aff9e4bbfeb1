/*
 * Binds group members to ListView rows, reusing each row through the convertView and ViewHolder
 * pattern. Each row's delete tap opens a ConfirmDialog, and the dialog leads to deleteMember's
 * server call, whose success callback edits the list and redraws it. Both userInfos and
 * groupManage should be set before the list is shown. Their setters only store the values and do
 * not notify.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * Group members with a delete action per row. The group owner (groupManage holds the owner's
 * userId) has no delete action. Deleting asks for confirmation, removes the member on the server
 * (the group is the "groupId" extra of the hosting screen) and, on success, drops the row.
 */
public class DeletePeopleAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so a successful delete removes the member from the caller's list as well.
     */
    ArrayList<IMUserInfo> userInfos;
    /**
     * Each member's userId is compared with this value to hide that member's delete action; while
     * it is null, every row shows the action.
     */
    String groupManage;

    public DeletePeopleAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(ArrayList<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public void setGroupManage(String groupManage) {
        this.groupManage = groupManage;
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when the ListView offers no view to recycle; the holder
            // stored as its tag saves the findViewById lookups on later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delete_people, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IMUserInfo info = userInfos.get(position);
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the member it showed before.
        if (info.userId != null && info.userId.equals(groupManage)) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }
        // A fresh listener is attached on every bind so that the captured info is the member now
        // shown, not the one a recycled row held earlier.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否删除该成员？");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMember(info);
                    }
                });
                confirmDialog.setNegativeButton("否", null);
                confirmDialog.show();
            }
        });
        return convertView;
    }

    /**
     * 删除 群成员
     */
    private void deleteMember(final IMUserInfo info) {
        // The group id is read from the hosting screen's intent, so context must be an Activity
        // started with a groupId extra; any other Context fails the cast.
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", ((Activity) context).getIntent().getStringExtra("groupId"));
        params.addFormDataPart("memberAccount", info.userId);
        HttpRequestUtil.httpRequest(1, Api.exitGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Runs only after the server reports success: the first list entry equal to info
                // is removed and the list is redrawn. On either failure callback the row stays.
                userInfos.remove(info);
                notifyDataSetChanged();
                ToastUtil.show(context, "删除成功!");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(context, "删除失败!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView delete;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.people_icon_iv);
            name = (TextView) view.findViewById(R.id.people_name_tv);
            delete = (TextView) view.findViewById(R.id.people_delete_tv);
        }
    }
}
