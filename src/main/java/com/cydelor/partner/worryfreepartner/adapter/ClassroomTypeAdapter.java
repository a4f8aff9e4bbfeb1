/*
 * Grid adapter over a list of ClassroomTypeInfo entries, each cell showing its icon above its
 * title; a null list gives an empty grid. Cells are inflated once and their views cached in a
 * ViewHolder tag.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.ClassroomTypeInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Type menu of the classroom header: icon over title per grid cell. Cell taps are handled by the
 * grid's own item click listener.
 */
public class ClassroomTypeAdapter extends BaseAdapter {
    private Context context;
    private List<ClassroomTypeInfo> list;

    public ClassroomTypeAdapter(Context context, List<ClassroomTypeInfo> list) {
        this.context = context;
        // Kept by reference, so changes to the caller's list appear after notifyDataSetChanged.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classroom_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getIcon goes to setImageResource, so it must be a drawable resource id.
        holder.icon.setImageResource(list.get(position).getIcon());
        holder.title.setText(list.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.type_icon_iv);
            title = (TextView) view.findViewById(R.id.type_title_tv);
        }
    }
}
