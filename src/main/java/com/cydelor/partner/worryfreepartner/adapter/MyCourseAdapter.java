/*
 * Shows course series in a RecyclerView, one row per CourseSeriesInfo. onCreateViewHolder inflates
 * the row layout, and the ViewHolder constructor binds its fields with ButterKnife.
 * onBindViewHolder then fills the row from the item at that position: logo, status label, series
 * name, user name and provider, lesson count and start time. A tap on the row's outer layout is
 * passed, with the row's position, to the listener given through setOnItemClickListener. That
 * listener has to be set before any row is tapped.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {
    private Context context;
    private List<CourseSeriesInfo> courseInfoList;
    private OnItemClickListener onItemClickListener;

    /**
     * A null list becomes an empty ArrayList, so getItemCount returns 0. A non-null list is kept
     * as passed, not copied.
     */
    public MyCourseAdapter(Context context, List<CourseSeriesInfo> courseInfoList) {
        this.context = context;
        if (courseInfoList != null) {
            this.courseInfoList = courseInfoList;
        } else {
            this.courseInfoList = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed so that
        // the root's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mother_class, parent, false);
        MyCourseAdapter.ViewHolder vh = new MyCourseAdapter.ViewHolder(view);
        return vh;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfoList.get(position).getSeriesLogo()), holder.icon, "", "pic");
        // Status 1, 3 and 4 each set the label and the visibility of holder.view. Any other status
        // clears the label and hides holder.view.
        switch (courseInfoList.get(position).getStatus()) {
            case 1:
                holder.status.setText("预告");
                holder.view.setVisibility(View.GONE);
                break;
            case 3:
                holder.status.setText("直播中");
                holder.view.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.status.setText("已直播");
                holder.view.setVisibility(View.GONE);
                break;
            default:
                holder.status.setText("");
                holder.view.setVisibility(View.GONE);
                break;
        }
        holder.courseName.setText("" + courseInfoList.get(position).getSeriesName());
        // With no user info, name and unitTv are cleared.
        if (courseInfoList.get(position).getCourseUserInfo() != null) {
            holder.name.setText("" + courseInfoList.get(position).getCourseUserInfo().getName());
            holder.unitTv.setText(courseInfoList.get(position).getCourseUserInfo().getProviderName());
        } else {
            holder.name.setText("");
            holder.unitTv.setText("");
        }

        // classNum is written only when the list exists. Otherwise the recycled row keeps its old
        // text. For example, a list of 12 entries puts 12 inside the fixed label.
        if (courseInfoList.get(position).getCourseSeriesList() != null) {
            holder.classNum.setText("共" + courseInfoList.get(position).getCourseSeriesList().size() + "课时");
        }
        if (courseInfoList.get(position) != null && courseInfoList.get(position).getTimeBegin() != null) {
            // timeBegin is parsed as a long and divided by 1000 before it goes to
            // Utils.convertDate as a string. A non-numeric value makes Long.parseLong throw
            // NumberFormatException. With no timeBegin, the time view keeps its previous text.
            String time = Utils.convertDate("" + Long.parseLong(courseInfoList.get(position).getTimeBegin()) / 1000, "yyyy-MM-dd HH:mm");
            // When the formatted text contains the value of Utils.currentDate("year"), that value
            // plus the following "-" is removed. Other years are shown in full.
            if (time.contains(Utils.currentDate("year"))) {
                holder.time.setText(time.replace(Utils.currentDate("year") + "-", ""));
            } else {
                holder.time.setText(time);
            }

        }
        // Each bind sets a new listener, replacing the one left by the row's previous item. The
        // click reports the position this bind was called with.
        holder.motherClassroom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Holds one row's views; onBindViewHolder writes into them every time the row is reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_imageView)
        ImageView icon;
        @BindView(R.id.status_textView)
        TextView status;
        @BindView(R.id.courseName_textView)
        TextView courseName;
        @BindView(R.id.name_textView)
        TextView name;
        @BindView(R.id.number_textView)
        TextView number;
        @BindView(R.id.class_num)
        TextView classNum;
        @BindView(R.id.time_textView)
        TextView time;
        @BindView(R.id.motherClassroom_layout)
        LinearLayout motherClassroom_layout;
        @BindView(R.id.num_show)
        LinearLayout numShow;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.unit_textView)
        TextView unitTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills each annotated field with the view whose id is on its annotation.
            ButterKnife.bind(this, itemView);
        }
    }
}
