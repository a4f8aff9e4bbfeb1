/*
 * RecyclerView adapter for the people in a live series: each grid cell shows an avatar and a name,
 * bound by position from a list the caller owns.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells for the people in a live series: avatar over name. The list is kept by reference.
 */
public class CoursePersonnelAdapter extends RecyclerView.Adapter<CoursePersonnelAdapter.ViewHolder> {
    private Context context;
    private List<CoursePersonnelInfo> list;

    /**
     * A null list becomes a private empty one that the caller cannot reach, so that adapter never
     * shows anyone.
     */
    public CoursePersonnelAdapter(Context context, List<CoursePersonnelInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell uses the grid's layout params
        // and RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_personnel, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoursePersonnelInfo info = list.get(position);
        // The avatar URL goes through Utils.UrlWithHttp first and loads with the "circle" and
        // "head" options.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
    }

    @Override
    public int getItemCount() {
        // Taken from the live list, so added people show once the caller notifies.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.personnel_icon_iv);
            name = (TextView) itemView.findViewById(R.id.personnel_name_tv);
        }
    }
}
