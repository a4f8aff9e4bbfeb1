/*
 * Supplies rows of AskTopicReplyExpert items to an AdapterView through BaseAdapter. setItems swaps
 * in a list by reference. getView takes the ViewHolder kept in a recycled row's tag, or inflates a
 * new row and tags it, then writes the time, answer count, reply status and topic. The item id is
 * simply the position.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AskTopicReplyExpert;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class MyInterlouctionAdapter extends BaseAdapter {
    List<AskTopicReplyExpert> items;
    Context context;

    /**
     * items stays null until setItems is called. Until then getCount reports 0 rows.
     */
    public MyInterlouctionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AskTopicReplyExpert> items) {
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_my_interlouction, null);
            holder = new ViewHolder(view);
            // The holder is kept as the row's tag, so a recycled view gives back its bound fields
            // without another lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The time and the topic are written only when askTopicAdd is present. Otherwise a
        // recycled row keeps the previous item's text.
        if (items.get(position).askTopicAdd != null) {
            holder.tv_time.setText("" + items.get(position).timeCreate);
        }
        // A null openCount counts as zero. The pending branch below may replace this text.
        holder.tv_remark.setText((items.get(position).openCount == null ? "0" : items.get(position).openCount) + "人已回答");
        // Calling equals on the "0" and "1" literals means a null replyStatus does not throw.
        // Null, like any value other than "0" or "1", falls to the last branch and its grey label.
        if ("0".equals(items.get(position).replyStatus)) {
            holder.tv_Status.setText("待回答");
            holder.tv_Status.setTextColor(Color.GRAY);
            // For a pending item whose openCount is null or "0", the remark shows the status label
            // instead of "0人已回答". A count such as "3" keeps "3人已回答".
            if (items.get(position).openCount == null || "0".equals(items.get(position).openCount)) {
                holder.tv_remark.setText("待回答");
            }
        } else if ("1".equals(items.get(position).replyStatus)) {
            holder.tv_Status.setText("已回答");
            holder.tv_Status.setTextColor(Color.GREEN);
        } else {
            holder.tv_Status.setText("已过期");
            holder.tv_Status.setTextColor(Color.GRAY);
        }
        if (items.get(position).askTopicAdd != null) {
            holder.tv_contont.setText("" + items.get(position).askTopicAdd.topic);
        }
        return view;
    }

    /**
     * Created once for each inflated row and reused with it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_contont)
        TextView tv_contont;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.Relative_meaia)
        RelativeLayout Relative_meaia;
        @BindView(R.id.tv_Status)
        TextView tv_Status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
