/*
 * Supplies a grid with one avatar per EventEnrollInfo, taken from the list given to setArrayList,
 * which stores it without notifying. Cells are inflated once and reused through a ViewHolder tag
 * that holds the single ImageView.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

/**
 * Avatars of an event's enrolled people, one per grid cell.
 */
public class MovementsLogoAdapter extends BaseAdapter {
    Context context;
    ArrayList<EventEnrollInfo> arrayList;

    public MovementsLogoAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventEnrollInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // Zero until a list is set, so the grid asks for no cells before then.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_movements_logo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only photourl is read from each entry. It goes through Utils.UrlWithHttp and is loaded
        // with the "circle" and "head" options, like the avatars in MovementsJoinAdapter.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(arrayList.get(position).photourl), holder.icon, "circle", "head");
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.logo_icon_iv);
        }
    }
}
