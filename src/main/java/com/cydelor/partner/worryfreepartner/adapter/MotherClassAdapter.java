/*
 * Shows course series as list rows: logo, a status label, series name, provider, teacher name,
 * member count, number of lessons and start time. The owner passes the rows through
 * setSeriesInfos, and isMore decides whether the numShow block is hidden. getView reuses recycled
 * rows through a ViewHolder kept in the row tag, then fills the views from the CourseSeriesInfo at
 * that position.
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

import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

public class MotherClassAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty so getCount returns 0 before setSeriesInfos is called.
     */
    ArrayList<CourseSeriesInfo> seriesInfos=new ArrayList<CourseSeriesInfo>();
    /**
     * true hides numShow on every row and false shows it; the value is fixed at construction.
     */
    boolean isMore=true;

    public MotherClassAdapter(Context context,boolean isMore) {
        this.context=context;
        this.isMore=isMore;
    }
    /**
     * Replaces the list by reference. The argument must not be null, because getCount calls size
     * on it.
     */
    public void setSeriesInfos(ArrayList<CourseSeriesInfo> seriesInfos){
        this.seriesInfos=seriesInfos;
    }

    @Override
    public int getCount() {
        return seriesInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return seriesInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_mother_class,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        Utils.LoadPicUrl(context, Utils.UrlWithHttp(seriesInfos.get(i).getSeriesLogo()), holder.icon, "", "pic");


        // Status 1 and 3 get their own labels, while 4 and any other value share the "已直播" label.
        // Only 3 makes the extra view visible; every other case hides it, so a recycled row does
        // not keep it showing.
        switch (seriesInfos.get(i).getStatus()){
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
                holder.status.setText("已直播");
                holder.view.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null series name into the text "null".
        holder.courseName.setText(""+seriesInfos.get(i).getSeriesName());
       // A missing provider clears unitTv so a recycled row does not keep the previous row's
       // provider.
       if (seriesInfos.get(i).getCourses().getServiceprovider()!=null){
           holder.unitTv.setText(seriesInfos.get(i).getCourses().getServiceprovider().getProviderName());
       }else{
           holder.unitTv.setText("");
       }
        // With no user info, the name view shows the same fallback as an empty name.
        if (seriesInfos.get(i).getCourseUserInfo()!=null){
            //名字为空，默认显示佚名
            if (Utils.isEmpty(seriesInfos.get(i).getCourseUserInfo().getName())){
                holder.name.setText("佚名");
            }else{
                holder.name.setText(""+seriesInfos.get(i).getCourseUserInfo().getName());
            }
        }else{
            holder.name.setText("佚名");
        }

        // A null member count is shown as "0".
        if (seriesInfos.get(i).getCourses().getCountMember()==null){
            holder.number.setText("0");
        }else{
            holder.number.setText(seriesInfos.get(i).getCourses().getCountMember());
        }
        // The lesson count is the size of the series' course list, so three entries give "共3课时". A
        // null list clears the text.
        if (seriesInfos.get(i).getCourseSeriesList()!=null){
            holder.classNum.setText("共"+seriesInfos.get(i).getCourseSeriesList().size()+"课时");
        }else{
            holder.classNum.setText("");
        }
        if (seriesInfos.get(i)!=null&&seriesInfos.get(i).getTimeBegin()!=null) {
            // The division runs before the string concatenation, so timeBegin is divided by 1000
            // first. For example, 90000 becomes "90", which convertDate formats as yyyy-MM-dd
            // HH:mm.
            String endTime = Utils.convertDate("" + Long.parseLong(String.valueOf(seriesInfos.get(i).getTimeBegin())) / 1000, "yyyy-MM-dd HH:mm");
            // When the formatted text contains the current year as returned by
            // Utils.currentDate("year"), the "year-" prefix is removed, leaving MM-dd HH:mm.
            if (endTime.contains(Utils.currentDate("year"))) {
                holder.time.setText(endTime.replace(Utils.currentDate("year") + "-",""));
            } else {
                holder.time.setText(endTime);
            }
        }

        if (!isMore){
            holder.numShow.setVisibility(View.VISIBLE);
        }else{
            holder.numShow.setVisibility(View.GONE);
        }

        return view;
    }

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
        @BindView(R.id.class_num)
        TextView classNum;
        @BindView(R.id.time_textView)
        TextView time;
        @BindView(R.id.num_show)
        LinearLayout numShow;
        @BindView(R.id.view)
        View view;

        @BindView(R.id.unit_textView)
        TextView unitTv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
