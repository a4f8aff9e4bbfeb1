/*
 * Feeds a ListView with one row per EventsInfo, filling the views of a recycled row through a
 * ViewHolder kept in the row's tag. setArrayList only swaps the reference, so the screen calls
 * notifyDataSetChanged after it. A null list counts as zero rows, so the list does not ask getView
 * or getItem for a row before data arrives.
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

import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

/**
 * Events of one status tab: logo, name, type, begin time and place. Row taps are handled by the
 * list's own item click listener.
 */
public class MovementsManageAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the caller's later changes to this list show after the next notify.
     */
    ArrayList<EventsInfo> arrayList;

    public MovementsManageAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<EventsInfo> arrayList) {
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
        // Only a freshly inflated row looks up its child views. A reused row gets its holder back
        // from the tag, so every view below is set again on each call to overwrite the previous
        // event's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_movements_manage, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventsInfo info = arrayList.get(position);
        Utils.LoadPicUrl(context, info.eventLogo, holder.logo, "", "pic");
        holder.name.setText(info.eventName);
        // Same codes and labels as the event detail screen; any other code shows no type.
        if ("11".equals(info.eventType)) {
            holder.type.setText("孕婴课堂");
        } else if ("12".equals(info.eventType)) {
            holder.type.setText("亲子活动");
        } else if ("31".equals(info.eventType)) {
            holder.type.setText("月嫂培训");
        } else {
            // Clearing is needed because a recycled row may still show the type of an event that
            // had a known code.
            holder.type.setText("");
        }
        // Times arrive in milliseconds, as on the detail screen.
        holder.time.setText(Utils.convertDate(info.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm"));
        // The four parts are joined with no separator. A null part prints as "null" under Java
        // string concatenation.
        holder.address.setText(info.provinceName + info.cityName + info.areaName + info.address);
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name;
        TextView type;
        TextView time;
        TextView address;

        ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.movements_logo_iv);
            name = (TextView) view.findViewById(R.id.movements_name_tv);
            type = (TextView) view.findViewById(R.id.movements_type_tv);
            time = (TextView) view.findViewById(R.id.movements_time_tv);
            address = (TextView) view.findViewById(R.id.movements_address_tv);
        }
    }
}
