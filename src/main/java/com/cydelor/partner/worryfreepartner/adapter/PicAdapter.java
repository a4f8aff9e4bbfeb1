/*
 * Supplies a grid with one image cell per AskTopicMedia, loading each from getMediaUrl. The owner
 * sets the list with setItems and then notifies, because the setter only swaps the reference. A
 * null list yields no cells.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Pictures attached to a question, one per grid cell.
 */
public class PicAdapter extends BaseAdapter {
    Context context;
    List<AskTopicMedia> items;

    public PicAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AskTopicMedia> items) {
        this.items = items;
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new cell looks up pic_iv once and keeps it in its tag. Recycled cells skip that
            // lookup and only get a new load call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The URL is passed as getMediaUrl returns it, without the UrlWithHttp step that the
        // avatar adapters apply.
        Utils.LoadPicUrl(context, items.get(position).getMediaUrl(), holder.image, "", "pic");
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.pic_iv);
        }
    }
}
