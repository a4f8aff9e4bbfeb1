/*
 * List adapter over a course's series set through setItems: one row each with a 1-based index, the
 * series name and its length in minutes. It reports zero rows until items are set.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.CourseSeriesInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Catalogue of a course's lessons in the pay dialog: one numbered row per series with its
 * length in minutes.
 */
public class CourseAdapter extends BaseAdapter {
    Context context;
    List<CourseSeriesInfo> items;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the list shows the new rows after notifyDataSetChanged is called.
     */
    public void setItems(List<CourseSeriesInfo> items) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per new row and cached through the tag, as in the other list adapters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseSeriesInfo info = items.get(position);
        // Numbering starts at one: position 0 shows "1 " followed by the series name.
        holder.mTitleTv.setText((position + 1) + " " + info.getSeriesName());
        // Plain concatenation, e.g. getMinutes() of 30 shows "30分钟".
        holder.mTimeTv.setText(info.getMinutes() + "分钟");
        return convertView;
    }

    static class ViewHolder {
        TextView mTitleTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mTitleTv = (TextView) view.findViewById(R.id.m_course_title_tv);
            mTimeTv = (TextView) view.findViewById(R.id.m_course_time_tv);
        }
    }
}
