/*
 * Turns a list of IMUserInfo into ListView rows, reusing inflated rows through a ViewHolder kept
 * in each row's tag. The list comes in through setArrayList, which only stores it. The caller must
 * call notifyDataSetChanged after setting or changing the list. Until a list is set, the adapter
 * reports no rows.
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

import java.util.ArrayList;

/**
 * Friends (or group members to pick from): avatar and nickname per row. Row taps are handled by
 * the list's own item click listener.
 */
public class FriendListAdapter extends BaseAdapter {
    Context context;
    ArrayList<IMUserInfo> arrayList;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<IMUserInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list is reordered.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMUserInfo info = arrayList.get(position);
        // The photo path first passes through Utils.UrlWithHttp and then goes to Utils.LoadPicUrl
        // with the "circle" and "head" options. The other member lists in this package make the
        // same call.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.friend_icon_iv);
            name = (TextView) view.findViewById(R.id.friend_name_tv);
        }
    }
}
