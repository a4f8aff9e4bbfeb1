/*
 * Binds a list of IMUserInfo search results to rows of picture, nickname and mobile. setGroupInfos
 * replaces the list reference without notifying, so the screen calls notifyDataSetChanged after
 * each new result set. A null list means no rows. Rows are inflated from item_search_friend and
 * recycled with their ViewHolder in the tag.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Users found by mobile or nickname: avatar, nickname and mobile per row. Row taps are handled by
 * the list's own item click listener.
 */
public class SearchFriendAdapter extends BaseAdapter {
    Context context;
    List<IMUserInfo> userInfos;

    public SearchFriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the result list by reference, with no copy and no notify.
     */
    public void setGroupInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the IMUserInfo itself. It would throw on a null list, which getCount's zero
        // keeps the list from requesting.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMUserInfo info = userInfos.get(position);
        // Applies the same UrlWithHttp step as the other avatar lists, and the same style
        // arguments, before loading into the recycled ImageView.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        holder.mobile.setText(info.mobile);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView mobile;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.search_icon_iv);
            name = (TextView) view.findViewById(R.id.search_name_tv);
            mobile = (TextView) view.findViewById(R.id.search_mobile_tv);
        }
    }
}
