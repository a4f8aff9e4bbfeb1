/*
 * Shows a list of ChatMessageInfo entries in a RecyclerView, with one adapter_chat_message row per
 * entry. Each row holds a logo loaded by Glide, a name, the message text and an optional like
 * counter. The list given to the constructor is kept by reference and getItemCount reads its size,
 * so later changes appear once the owner notifies the adapter. A click on a row's like area is
 * reported, with that row's position, through the listener set by setItemLikeOnClickListener.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.personal.baseutils.model.ChatMessageInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {

    private Context context;
    private List<ChatMessageInfo> list;
    private OnItemClickListener onItemClickListener;

    public ChatMessageAdapter(Context context, List<ChatMessageInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Inner, non-static holder, with the annotated fields filled from itemView by ButterKnife in
     * the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.logo_imageView)
        CircleImageView logo_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.message_textView)
         TextView message_textView;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getLogo()).into(holder.logo_imageView);
        holder.name_textView.setText(list.get(position).getName());
        holder.message_textView.setText(list.get(position).getText());
        // A like count equal to the string "-1" marks an entry with no like feature, so the
        // question icon and the like area are both hidden. Any other value makes both visible and
        // is passed to the counter's setText.
        if("-1".equals(list.get(position).getLikeCount())){
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        }else{
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position reported is the one this row was bound with.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any earlier listener. Passing null stops click reports, because the click handler
     * checks for null.
     */
    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
