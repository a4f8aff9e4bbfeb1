/*
 * RecyclerView adapter over CourseSeriesInfo lessons, showing a running number with each name, the
 * start time string and the length in minutes. It keeps the list passed in rather than a copy, so
 * the screen's later appends show once it calls a notify method. A null argument gives a private
 * empty list instead.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.personal.baseutils.model.CourseSeriesInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lessons added so far while creating a course: number and name, start time and length. The
 * list is kept by reference; the screen appends to it and notifies.
 */
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {
    private Context context;
    private List<CourseSeriesInfo> list;

    public SeriesAdapter(Context context, List<CourseSeriesInfo> list) {
        this.context = context;
        // The empty fallback lets getItemCount return size without a null check.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the item's layout params from
        // the parent without adding the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_series, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseSeriesInfo info = list.get(position);
        // The number comes from position, not the model: the lesson at position 2 shows "3 "
        // before its name. Removing an earlier lesson shifts the numbers of later ones.
        holder.name.setText((position + 1) + " " + info.getSeriesName());
        holder.time.setText(info.getTimeBeginStr());
        // getMinutes is concatenated with a fixed suffix, so 45 shows as "45" followed by that
        // suffix.
        holder.minutes.setText(info.getMinutes() + "分钟");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter. It caches the
     * three text views of item_series.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView minutes;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.series_name_tv);
            time = (TextView) itemView.findViewById(R.id.series_time_tv);
            minutes = (TextView) itemView.findViewById(R.id.series_minutes_tv);
        }
    }
}
