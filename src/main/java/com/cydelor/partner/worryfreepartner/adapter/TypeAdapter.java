/*
 * Backs the first-level category bar: one row per CategoryInfo, with the row at curPosition drawn
 * selected and the others drawn plain. The adapter never changes the selection itself. curPosition
 * starts at 0, so the first category is highlighted until the owner moves it. Items come in
 * through setItems, which also needs a notify afterwards.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.personal.baseutils.model.CategoryInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * First-level category bar. The row at curPosition is drawn as selected.
 */
public class TypeAdapter extends BaseAdapter {
    Context context;

    /**
     * Callers change this field directly and then notify.
     */
    public int curPosition = 0;
    /**
     * Indexed directly in getView. A curPosition at or beyond its size highlights no row.
     */
    List<CategoryInfo> items;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CategoryInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A recycled bar keeps its old colours, which is why both branches below set the
        // background, the text colour and the line visibility.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Same look as ProductTypeAdapter's bar.
        if (curPosition == i) {
            vh.mTypeLl.setBackgroundResource(R.color.white);
            // ARGB ints with an alpha byte of 0x99, about 60 percent opacity, so the text is drawn
            // translucent over the background.
            vh.mTypeTv.setTextColor(0x99FF4B00);
            vh.line.setVisibility(View.VISIBLE);
        } else {
            vh.mTypeLl.setBackgroundResource(R.color.graylight);
            vh.mTypeTv.setTextColor(0x99666666);
            // GONE rather than INVISIBLE, so the line takes no space in unselected rows.
            vh.line.setVisibility(View.GONE);
        }
        vh.mTypeTv.setText(items.get(i).categoryName);
        return view;
    }

    /**
     * Holder for layout_product_list_bar; ProductTypeAdapter uses it too.
     */
    static class ViewHolder {
        View line;
        TextView mTypeTv;
        LinearLayout mTypeLl;

        ViewHolder(View view) {
            line = view.findViewById(R.id.line);
            mTypeTv = (TextView) view.findViewById(R.id.m_type_tv);
            mTypeLl = (LinearLayout) view.findViewById(R.id.m_type_ll);
        }
    }
}
