package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Announcement list of the group announcement screen. That screen hands it no announcements, so
 * the list is empty.
 */
public class GroupAnnouncementAdapter extends BaseAdapter {
    Context context;

    public GroupAnnouncementAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
