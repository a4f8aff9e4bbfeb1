/*
 * Adapter for a GridView of ProfitInfo items, one recycled text cell per item, with its TextView
 * kept in a ViewHolder tag. Only serviceName is read from each item.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.ProfitInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Grid of service labels, one serviceName per cell. setItems redraws the grid itself, since its
 * caller does not notify.
 */
public class LableAdapter extends BaseAdapter {
    Context context;
    List<ProfitInfo> items;

    public LableAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
        // Passing null is allowed: getCount then reports 0 and the redraw empties the grid.
        notifyDataSetChanged();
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
        // Positions double as ids; no stable ids are reported.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lable, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the text on each bind overwrites whatever label a recycled cell showed before.
        holder.name.setText(items.get(position).serviceName);
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.lable_name_tv);
        }
    }
}
