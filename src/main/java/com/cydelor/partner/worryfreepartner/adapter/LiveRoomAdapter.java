/*
 * Feeds a list widget with rows built from QuestionInfo entries, each showing an avatar, a name
 * and a message. Unless the like count is the string "-1", a row also shows a question icon and
 * the like count. getView reuses recycled rows through a ViewHolder kept in the row's tag. The
 * like area forwards clicks, with the row position, to the listener set by
 * setItemLikeOnClickListener.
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

import com.bumptech.glide.Glide;
import com.personal.baseutils.model.QuestionInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionInfo> list;
    private OnItemClickListener onItemClickListener;

    /**
     * A null list is replaced by an empty one, so getCount and getView never meet null. A non-null
     * list is kept by reference, so later changes to it appear when the widget asks for rows
     * again.
     */
    public LiveRoomAdapter(Context context,List<QuestionInfo> list) {
        this.context=context;
        if (list!=null)
            this.list=list;
        else
            this.list=new ArrayList<>();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row already carries the holder stored
        // in its tag here.
        if(convertView == null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_live_room,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        //账号
        Glide.with(context).load(list.get(position).getLogo()).placeholder(R.mipmap.icon_defult).into(holder.account_imageView);
        //名字
        holder.name_textView.setText(list.get(position).getName());
        //消息
        holder.message_textView.setText(list.get(position).getText());
        // "-1" in the like count hides both the question icon and the like area. Any other value
        // shows them and puts the value in likeCount_textView.
        if ("-1".equals(list.get(position).getLikeCount())) {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
        }else{
            holder.question_imageView.setVisibility(View.VISIBLE);
            holder.like_layout.setVisibility(View.VISIBLE);
            //喜欢数量
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
        }
        // A fresh listener is set on every call so a recycled row reports its current position,
        // not the one captured when it was first bound.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        return convertView;
    }


    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }


    class ViewHolder {
        @BindView(R.id.account_imageView)
        CircleImageView account_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.like_layout)
        LinearLayout like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
