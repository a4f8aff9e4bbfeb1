/*
 * Fills a category grid from CategoryInfo entries, sizing each logo from a dp value and choosing
 * its style from type. Call setSubItems, setType and setSize before the grid lays out or before a
 * notify, because getView reads all three on every call. A size left at 0 gives a zero-pixel logo.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Category grid: logo over name. size is the logo's edge in dp (the store home uses 24, the
 * subcategory grid 80). Type 1 draws the logo round, type 2 as a plain picture. Cell taps are
 * handled by the grid's own item click listener.
 */
public class ToolAdapter extends BaseAdapter {
    Context context;
    List<CategoryInfo> subItems;
    /**
     * The default of 0 loads with the empty style string, like any value other than 1.
     */
    int type;
    /**
     * The logo's edge in dp, converted to pixels on each bind.
     */
    int size;

    public ToolAdapter(Context context) {
        this.context = context;
    }

    public void setSubItems(List<CategoryInfo> subItems) {
        this.subItems = subItems;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getCount() {
        return subItems == null ? 0 : subItems.size();
    }

    @Override
    public Object getItem(int position) {
        return subItems.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tool, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Converts dp to px by screen density, then truncates toward zero: size 24 at density 2.75
        // gives 66, and 80 at density 1.5 gives 120.
        int px = (int) (size * context.getResources().getDisplayMetrics().density);
        // The new params carry only width and height, so any margins or gravity set on the icon in
        // XML are replaced.
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(px, px));
        CategoryInfo info = subItems.get(position);
        // Only type 1 passes "round" as the style argument; any other type passes an empty string.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.categoryLogo), holder.icon, type == 1 ? "round" : "", "pic");
        holder.name.setText(info.categoryName);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.tool_icon_iv);
            name = (TextView) view.findViewById(R.id.tool_name_tv);
        }
    }
}
