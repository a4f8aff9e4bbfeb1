/*
 * Binds CourseInfo entries to rows showing logo, course name, lecturer name, provider name and
 * member count. The model is read through getters, and the provider is a nested object that may be
 * absent. setCourseInfos replaces the list without notifying. A null list gives zero rows, and
 * getItem returns the CourseInfo itself.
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

import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Series courses of one label: logo, name, lecturer, provider and number of members. Row taps are
 * handled by the list's own item click listener.
 */
public class SeriseCourseAdapter extends BaseAdapter {
    Context context;
    List<CourseInfo> courseInfos;

    public SeriseCourseAdapter(Context context) {
        this.context = context;
    }

    public void setCourseInfos(List<CourseInfo> courseInfos) {
        this.courseInfos = courseInfos;
    }

    @Override
    public int getCount() {
        return courseInfos == null ? 0 : courseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return courseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates item_serise_course and caches five views. Recycled rows reuse them
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_serise_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseInfo info = courseInfos.get(position);
        // The logo URL goes through UrlWithHttp first, then loads with an empty style argument.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.getCourseLogo()), holder.icon, "", "pic");
        holder.courseName.setText(info.getCourseName());
        holder.name.setText(info.getUserName());
        // getServiceprovider can be null. The else branch clears the text so a recycled row does
        // not keep the previous course's provider.
        if (info.getServiceprovider() != null) {
            holder.unit.setText(info.getServiceprovider().getProviderName());
        } else {
            holder.unit.setText("");
        }
        // getCountMember is followed by a fixed suffix, so 12 shows as "12" plus that suffix.
        holder.number.setText(info.getCountMember() + "人报名");
        return convertView;
    }

    /**
     * Static holder caching the five views, so each bind only sets values.
     */
    static class ViewHolder {
        ImageView icon;
        TextView courseName;
        TextView name;
        TextView unit;
        TextView number;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.serise_icon_iv);
            courseName = (TextView) view.findViewById(R.id.serise_course_name_tv);
            name = (TextView) view.findViewById(R.id.serise_name_tv);
            unit = (TextView) view.findViewById(R.id.serise_unit_tv);
            number = (TextView) view.findViewById(R.id.serise_number_tv);
        }
    }
}
