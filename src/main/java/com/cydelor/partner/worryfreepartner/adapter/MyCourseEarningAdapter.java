/*
 * Backs a list of CourseMemberInfo rows, each showing the member's picture, nickname and
 * timeCreate as given, with no date conversion. setArrayList stores the list without notifying, so
 * the caller calls notifyDataSetChanged after it. With no list set, getCount reports zero rows and
 * getItem is not reached.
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

import com.personal.baseutils.model.CourseMemberInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * People who signed up for a course: avatar, name and sign-up time.
 */
public class MyCourseEarningAdapter extends BaseAdapter {
    Context context;
    List<CourseMemberInfo> arrayList;

    public MyCourseEarningAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(List<CourseMemberInfo> arrayList) {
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

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen once per new row. Recycled rows reuse the holder
        // stored in their tag, and all three views are set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_course_earning, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseMemberInfo info = arrayList.get(position);
        // photourl goes through Utils.UrlWithHttp before loading, unlike MovementsManageAdapter,
        // which passes its logo field as stored.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        // Shown verbatim, so the format on screen is whatever string the model carries.
        holder.time.setText(info.timeCreate);
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter. It only caches the three child views of
     * item_my_course_earning.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.member_icon_iv);
            name = (TextView) view.findViewById(R.id.member_name_tv);
            time = (TextView) view.findViewById(R.id.member_time_tv);
        }
    }
}
