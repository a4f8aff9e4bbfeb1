/*
 * List adapter over the replies handed in through setReplies. It binds user name, reply text and
 * creation time to each row through a ViewHolder cached in the row's tag, and reports zero rows
 * until a list is set.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.CommunityAnswerInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Comments under a community answer: commenter's name, the comment and its time.
 */
public class AnswerReplyAdapter extends BaseAdapter {
    Context context;
    List<CommunityAnswerInfo> replies;

    public AnswerReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the list view shows the new rows after notifyDataSetChanged is
     * called.
     */
    public void setReplies(List<CommunityAnswerInfo> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views found once; recycled rows reuse the holder from the tag
        // and skip findViewById.
        if (convertView == null) {
            // Inflated without a parent, so the layout params on the row's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommunityAnswerInfo info = replies.get(position);
        holder.name.setText(info.userName);
        holder.content.setText(info.subReply);
        holder.time.setText(info.timeCreate);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView content;
        TextView time;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.reply_name_tv);
            content = (TextView) view.findViewById(R.id.reply_content_tv);
            time = (TextView) view.findViewById(R.id.reply_time_tv);
        }
    }
}
