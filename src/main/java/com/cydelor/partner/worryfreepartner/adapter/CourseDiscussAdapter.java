/*
 * RecyclerView adapter for discussion entries: it inflates one row layout per holder and binds the
 * sender's avatar, name, time and text by position.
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

import com.personal.baseutils.model.CourseDiscussInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Discussion messages of a series: sender's avatar and name, the time and the message text. The
 * list is kept by reference; the fragment clears/appends it and notifies.
 */
public class CourseDiscussAdapter extends RecyclerView.Adapter<CourseDiscussAdapter.ViewHolder> {
    private Context context;
    private List<CourseDiscussInfo> list;

    /**
     * A null list becomes a private empty one that the caller cannot reach, so that adapter always
     * stays empty.
     */
    public CourseDiscussAdapter(Context context, List<CourseDiscussInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets the parent's layout params
        // and RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_discuss, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseDiscussInfo info = list.get(position);
        // photourl passes through Utils.UrlWithHttp before it is loaded into the avatar view, with
        // the "circle" and "head" options as given.
        Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.photourl), holder.icon, "circle", "head");
        holder.name.setText(info.nickName);
        holder.time.setText(info.timeCreate);
        holder.content.setText(info.messageText);
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so counts follow the caller's edits once it notifies.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.discuss_icon_iv);
            name = (TextView) itemView.findViewById(R.id.discuss_name_tv);
            time = (TextView) itemView.findViewById(R.id.discuss_time_tv);
            content = (TextView) itemView.findViewById(R.id.discuss_content_tv);
        }
    }
}
