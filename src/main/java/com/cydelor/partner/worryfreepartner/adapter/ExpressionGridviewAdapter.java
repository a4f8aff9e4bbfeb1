/*
 * Fills a GridView of emoji cells from the EmjoInfo list given to setInfos, reusing cells through
 * a ViewHolder kept in each cell's tag. The listener passed to the constructor receives each
 * tapped entry's name. The hosting screen decides what to do with that token. setInfos only stores
 * the list, so the caller must notify.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.personal.baseutils.model.EmjoInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Emoji grid. Each cell shows the mipmap named by the entry's bitmap key; tapping it hands the
 * entry's text token (for example "[酷]") to the listener.
 */
public class ExpressionGridviewAdapter extends BaseAdapter {
    Context context;
    List<EmjoInfo> infos;
    /**
     * This listener is called on every cell tap without a null check, so the constructor must be
     * given a non-null listener.
     */
    OnShowEditTextListener listener;

    public ExpressionGridviewAdapter(Context context, OnShowEditTextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setInfos(List<EmjoInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expression, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EmjoInfo info = infos.get(position);
        // The image is looked up by name among the app's mipmap resources at bind time;
        // getIdentifier returns 0 when no such resource exists.
        int resId = context.getResources().getIdentifier(info.bitmap, "mipmap", context.getPackageName());
        holder.image.setImageResource(resId);
        // The click listener is replaced on each bind, so a recycled cell reports the entry it now
        // shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showEmjo(info.name);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.expression_iv);
        }
    }

    public interface OnShowEditTextListener {
        /**
         * Receives the text token of the tapped emoji.
         */
        void showEmjo(String name);
    }
}
