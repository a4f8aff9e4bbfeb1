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
 * Horizontal strip of Q&A labels. The checked label is drawn in the theme colour with its
 * underline shown; the first label is checked until setCheck picks another. Taps report the
 * position to the listener, which decides what to check.
 */
public class InterlocutionHortraAdapter extends RecyclerView.Adapter<InterlocutionHortraAdapter.ViewHolder> {
    private Context context;
    private List<CourseLabeInfo> list;
    /**
     * Kind of strip the screen asks for; the Q&A screen passes 1.
     */
    private int type;
    private int checkPosition = 0;
    private OnItemClickListener onItemClickListener;

    public InterlocutionHortraAdapter(Context context, List<CourseLabeInfo> list, int type) {
        this.context = context;
        this.type = type;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    /**
     * check true makes position the checked label; false leaves no label checked.
     */
    public void setCheck(boolean check, int position) {
        checkPosition = check ? position : -1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_interlocution_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getLabelName());
        if (position == checkPosition) {
            holder.name.setTextColor(context.getResources().getColor(R.color.themecolor));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.third_txt_color));
            holder.line.setVisibility(View.INVISIBLE);
        }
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

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.label_name_tv);
            line = itemView.findViewById(R.id.label_line);
        }
    }
}
