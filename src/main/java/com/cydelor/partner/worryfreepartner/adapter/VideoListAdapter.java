package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.CourseLiveFilesInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

/**
 * Recorded parts of a live series, one row each, named after the series and numbered from one.
 * Row taps are handled by the list's own item click listener.
 */
public class VideoListAdapter extends BaseAdapter {
    Context context;
    ArrayList<CourseLiveFilesInfo> arrayList;
    String seriseName;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    public void setArrayList(ArrayList<CourseLiveFilesInfo> arrayList) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example series "育儿" with two files gives "育儿(1)" and "育儿(2)".
        holder.name.setText(seriseName + "(" + (position + 1) + ")");
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.video_name_tv);
        }
    }
}
