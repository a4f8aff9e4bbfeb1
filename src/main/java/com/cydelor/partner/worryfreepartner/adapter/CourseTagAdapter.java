/*
 * Binds course labels to a RecyclerView. Each row is inflated from item_course_tag with its name
 * TextView cached in a ViewHolder, then bound to the label at its position. The tap handler passes
 * the clicked view and the bound position to whatever OnItemClickListener setOnItemClickListener
 * installed. The constructor keeps the given list by reference, and the adapter never calls a
 * notify method itself.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.personal.baseutils.model.CourseLabeInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per course label; tapping a row reports its position to the listener.
 */
public class CourseTagAdapter extends RecyclerView.Adapter<CourseTagAdapter.ViewHolder> {
    private Context context;
    /**
     * Never null: a null constructor argument is replaced by an empty list, so getItemCount
     * returns 0 instead of failing.
     */
    private List<CourseLabeInfo> list;
    private OnItemClickListener onItemClickListener;

    public CourseTagAdapter(Context context, List<CourseLabeInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getLabelName());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets taps; while it is null, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tag_name_tv);
        }
    }
}
