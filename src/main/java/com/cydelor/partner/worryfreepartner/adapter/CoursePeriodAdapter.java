/*
 * Shows course series entries in a RecyclerView. Each row gets a background chosen by its place in
 * the list, a numbered title, a minutes label, and a delete area that is shown only when the
 * adapter was built in edit mode. The constructor keeps the given list by reference and replaces
 * null with an empty list, so later changes to that list are read directly. Row taps and delete
 * taps go to two separate listeners, and both must be set through their setters before any row is
 * tapped.
 */
package com.cydelor.partner.worryfreepartner.adapter;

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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CoursePeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private List<CourseSeriesInfo> list;
   private Context context;
    /**
     * Fixed at construction; it only decides whether delete_layout is visible.
     */
    private boolean isEdit=false;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemDeleteClickListener;

    public CoursePeriodAdapter(Context context, List<CourseSeriesInfo> list,boolean isEdit) {
        this.context = context;
        this.isEdit=isEdit;
        if(list!=null) {
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_period, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // A lone item gets bg1, the first of several gets bg2, the last gets bg3 and any middle
        // row gets bg4. With 3 items, positions 0, 1 and 2 get bg2, bg4 and bg3.
        if(position==0){
            if(list.size()==1){
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg1);
            }else {
                viewHolder.imageView.setImageResource(R.mipmap.course_period_bg2);
            }
        }else if(position==(list.size()-1)){
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg3);
        }else {
            viewHolder.imageView.setImageResource(R.mipmap.course_period_bg4);
        }
        // Shown only in edit mode (the lecturer's own course).
        viewHolder.delete_layout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A new listener is attached on every bind so the callback carries this row's position.
        // onItemDeleteClickListener must already be set when the area is tapped.
        viewHolder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteClickListener.onItemClick(v,position);
            }
        });
        // Titles are 1-based: position 0 shows "1 " followed by the series name.
        viewHolder.title_textView.setText((position+1)+" "+list.get(position).getSeriesName());
        // Appends a minutes unit to the number from getMinutes.
        viewHolder.time_textView.setText(list.get(position).getMinutes()+"分钟");
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are non-null once the holder
     * exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Takes the same listener type as row clicks; it receives the tapped delete area view and the
     * row position.
     */
    public void setOnItemDeleteClickListener(OnItemClickListener onItemClickListener) {
         this.onItemDeleteClickListener = onItemClickListener;
    }
}
