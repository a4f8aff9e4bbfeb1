/*
 * Lists courses as rows with logo, review or live status, course name, user name, member count and
 * start time, plus a delete area and a change area. setCourseInfos supplies the rows, and getView
 * reuses recycled rows through the ViewHolder in the tag. The delete area passes the row position
 * to the listener set by setOnItemDeleteClickListener.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;

public class MyClassesAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so the list shows no rows until setCourseInfos is called.
     */
    ArrayList<CourseInfo> courseInfos=new ArrayList<CourseInfo>();
    private OnItemClickListener onItemDeleteClickListener;

    public MyClassesAdapter(Context context) {
        this.context=context;
    }
     public void setOnItemDeleteClickListener(OnItemClickListener onItemDeleteClickListener){
       this.onItemDeleteClickListener=onItemDeleteClickListener;
     }

    /**
     * The list is kept by reference and must not be null, since getCount calls size on it.
     */
    public void setCourseInfos(ArrayList<CourseInfo> courseInfos) {
        this.courseInfos = courseInfos;
    }

    @Override
    public int getCount() {
        return courseInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return courseInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when rows move.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_my_classes,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfos.get(i).getCourseLogo()), holder.icon, "", "pic");
        // Status is compared as a string with the literal first, so a null status matches no
        // branch instead of throwing. Only "0" shows change_layout and "1" to "4" hide it; any
        // other value leaves the row's previous label and visibility in place.
        if ("0".equals(courseInfos.get(i).getCourseStatus())) {
            holder.status.setText("审核中");
            // Passing four nulls removes any compound drawables from the status text.
            holder.status.setCompoundDrawables(null, null, null, null);
            holder.change_layout.setVisibility(View.VISIBLE);
        }else if("1".equals(courseInfos.get(i).getCourseStatus())){
            holder.status.setText("审核通过");
            holder.status.setCompoundDrawables(null, null, null, null);
            holder.change_layout.setVisibility(View.GONE);
        }else if("2".equals(courseInfos.get(i).getCourseStatus())){
            holder.status.setText("审核不通过");
            holder.status.setCompoundDrawables(null, null, null, null);
            holder.change_layout.setVisibility(View.GONE);
        }else if("3".equals(courseInfos.get(i).getCourseStatus())){
            holder.status.setText("直播中");
            holder.change_layout.setVisibility(View.GONE);
        }else if("4".equals(courseInfos.get(i).getCourseStatus())){
            holder.status.setText("直播结束");
            holder.status.setCompoundDrawables(null, null, null, null);
            holder.change_layout.setVisibility(View.GONE);
        }
        holder.courseName.setText(courseInfos.get(i).getCourseName());
        holder.name.setText(courseInfos.get(i).getUserName());
        holder.number.setText(courseInfos.get(i).getCountMember());
        // timeBegin divided by 1000 is formatted as yyyy-MM-dd HH:mm, so a value of 90000 reaches
        // convertDate as "90". If the result contains the current year from
        // Utils.currentDate("year"), it is shortened to MM-dd HH:mm.
        if (courseInfos.get(i)!=null&&courseInfos.get(i).getTimeBegin()!=null) {
            String endTime = Utils.convertDate("" + Long.parseLong(String.valueOf(courseInfos.get(i).getTimeBegin())) / 1000, "yyyy-MM-dd HH:mm");
            if (endTime.contains(Utils.currentDate("year"))) {
                holder.time.setText(endTime.replace(Utils.currentDate("year") + "-",""));
            } else {
                holder.time.setText(endTime);
            }
        } else {
            // Without a start time the text is cleared so a recycled row does not show the
            // previous course's time.
            holder.time.setText("");
        }
        // Set again on every call so the captured final i matches the row's current position after
        // recycling.
        holder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteClickListener.onItemClick(v,i);
            }
        });

        return view;
    }
    /**
     * Caches the row's views so a recycled row skips the id lookups; the constructor fills the
     * fields through ButterKnife.
     */
    static class ViewHolder{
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
        @BindView(R.id.time_textView)
        TextView time;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.change_layout)
        LinearLayout change_layout;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
