/*
 * Shows a list of type names as a bar in which the row at curPosition is highlighted. The caller
 * supplies names with setItems and changes curPosition directly. getView restyles every row on
 * each call, so the caller must have the view redraw after changing the selection. Rows are
 * inflated from layout_product_list_bar once and later reused through the holder stored in the
 * view tag.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {

    Context context;

    /**
     * Index of the highlighted row; 0 highlights the first item, and a value outside the list
     * highlights none.
     */
    public int curPosition = 0;
    List<String> items;

    public ProductTypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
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
        // The holder type here is TypeAdapter.ViewHolder; its fields mTypeLl, mTypeTv and line are
        // the ones styled below.
        TypeAdapter.ViewHolder vh = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar, null);
            vh = new TypeAdapter.ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (TypeAdapter.ViewHolder) view.getTag();
        }
        // The selected row gets a white background, the first text colour and a visible line;
        // other rows get a light grey background, the second colour and no line. Both colours
        // carry alpha 0x99, so the text is partly transparent in either state.
        if (curPosition == i) {
            vh.mTypeLl.setBackgroundResource(R.color.white);
            vh.mTypeTv.setTextColor(0x99FF4B00);
            vh.line.setVisibility(View.VISIBLE);
        } else {
            vh.mTypeLl.setBackgroundResource(R.color.graylight);
            vh.mTypeTv.setTextColor(0x99666666);
            vh.line.setVisibility(View.GONE);
        }
        vh.mTypeTv.setText(items.get(i));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_type_ll)
        LinearLayout mTypeLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
