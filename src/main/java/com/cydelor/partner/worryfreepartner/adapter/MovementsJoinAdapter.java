/*
 * Binds a list of EventEnrollInfo to ListView rows, inflating each row once and reusing it through
 * the ViewHolder kept in its tag. setArrayList only stores the list, so the caller notifies. Until
 * a list is set, getCount returns 0 and no row is built.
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

import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

/**
 * People enrolled in an event: avatar, name, mobile and the enrollment's status code. Row taps
 * are handled by the list's own item click listener.
 */
public class MovementsJoinAdapter extends BaseAdapter {
    Context context;
    ArrayList<EventEnrollInfo> arrayList;

    public MovementsJoinAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_movements_join, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventEnrollInfo info = arrayList.get(position);
        // The avatar path goes through Utils.UrlWithHttp before LoadPicUrl, matching the member
        // adapters in this package.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.userName);
        // Name and mobile are set on every bind, and TextView shows a null value as empty, so
        // recycled rows never keep an earlier person's text.
        holder.mobile.setText(info.mobile);
        // A null status clears the view; otherwise the raw code is shown after the "标志：" prefix,
        // so status "1" displays as "标志：1".
        holder.status.setText(info.enrollStatus == null ? "" : "标志：" + info.enrollStatus);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView mobile;
        TextView status;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.join_icon_iv);
            name = (TextView) view.findViewById(R.id.join_name_tv);
            mobile = (TextView) view.findViewById(R.id.join_mobile_tv);
            status = (TextView) view.findViewById(R.id.join_status_tv);
        }
    }
}
