/*
 * Lists RequestInfo entries in a ListView, each row showing picture, nickname, mobile and creation
 * time taken straight from the model. Rows are built once and recycled through a ViewHolder kept
 * in the row tag. Every bind sets all four views, so nothing from a previous entry stays on
 * screen. Call setItems and then notifyDataSetChanged; a null list shows nothing.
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

import com.personal.baseutils.model.RequestInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * People who registered with the user's invite code: avatar, nickname, mobile and time.
 */
public class RequestAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored by reference from setItems. getItem and getView index into it directly, so positions
     * must stay within its size between notifications.
     */
    List<RequestInfo> items;

    public RequestAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RequestInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_request, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RequestInfo info = items.get(position);
        // photourl passes through UrlWithHttp before loading, with the same arguments as the
        // member and search lists.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        holder.mobile.setText(info.mobile);
        // Shown as the raw string, with no date conversion.
        holder.time.setText(info.timeCreate);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView mobile;
        TextView time;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.request_icon_iv);
            name = (TextView) view.findViewById(R.id.request_name_tv);
            mobile = (TextView) view.findViewById(R.id.request_mobile_tv);
            time = (TextView) view.findViewById(R.id.request_time_tv);
        }
    }
}
