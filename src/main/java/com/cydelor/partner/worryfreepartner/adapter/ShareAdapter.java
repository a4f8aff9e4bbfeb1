/*
 * Fills a grid with share targets built from two parallel arrays fixed at construction: infos
 * gives each label and imags the drawable id at the same index. The count comes from infos alone,
 * so imags needs at least as many entries or getView throws ArrayIndexOutOfBoundsException.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;

/**
 * Share targets: icon over name, taken pairwise from the two arrays. Cell taps are handled by the
 * dialog's grid listener.
 */
public class ShareAdapter extends BaseAdapter {
    Context context;
    String[] infos;
    /**
     * Drawable resource ids, matched to infos by index.
     */
    int[] imags;

    public ShareAdapter(Context context, String[] infos, int[] imags) {
        this.context = context;
        this.infos = infos;
        this.imags = imags;
    }

    @Override
    public int getCount() {
        // A null infos gives an empty grid. imags is not checked here.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both values are set on every bind, so a recycled cell switches its icon together with
        // its label.
        holder.icon.setImageResource(imags[position]);
        holder.name.setText(infos[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.share_icon_iv);
            name = (TextView) view.findViewById(R.id.share_name_tv);
        }
    }
}
