package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Rows of a settings-style list: one row per label in infos. Type 2 rows also show the value at
 * the same index of items (blank while items is unset or shorter); other types show only the
 * label. Row taps are handled by the list's own item click listener.
 */
public class FunctionAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    List<String> items;
    int type;

    public FunctionAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_function, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(infos[position]);
        if (type == 2 && items != null && position < items.size()) {
            holder.value.setText(items.get(position));
            holder.value.setVisibility(View.VISIBLE);
        } else {
            holder.value.setText("");
            holder.value.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView value;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.function_name_tv);
            value = (TextView) view.findViewById(R.id.function_value_tv);
        }
    }
}
