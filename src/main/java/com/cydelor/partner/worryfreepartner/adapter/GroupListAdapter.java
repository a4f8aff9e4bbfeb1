/*
 * Shows IMGroupInfo entries in a ListView, one recycled row per group with a ViewHolder in the row
 * tag. setGroupInfos only stores the list, so the caller notifies after setting it. A null list
 * yields zero rows.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Groups: logo and name per row. Row taps are handled by the list's own item click listener.
 */
public class GroupListAdapter extends BaseAdapter {
    Context context;
    List<IMGroupInfo> groupInfos;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setGroupInfos(List<IMGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before data arrives;
        // getItem and getView are then never asked for a row.
        return groupInfos == null ? 0 : groupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return groupInfos.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMGroupInfo info = groupInfos.get(position);
        // Unlike the member adapters here, the logo string goes to LoadPicUrl unchanged, without
        // Utils.UrlWithHttp, and with the "round" option instead of "circle".
        Utils.LoadPicUrl(context, info.groupLogo, holder.icon, "round", "head");
        holder.name.setText(info.groupName);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.group_icon_iv);
            name = (TextView) view.findViewById(R.id.group_name_tv);
        }
    }
}
