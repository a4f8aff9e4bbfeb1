/*
 * Displays QuestionInfo entries in a RecyclerView, one card per question with its text, relative
 * time, like count and an optional arrow icon. The list, the isHost flag and the tag are fixed at
 * construction. onCreateViewHolder inflates a card into the parent, and onBindViewHolder fills it
 * and installs two click listeners. Taps on the card go to the OnItemClickListener and taps on the
 * like area go to the addLikeListener, each with the bound position; a listener left unset means
 * its taps are ignored.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the position of the card whose like area was tapped.
     */
    public interface addLikeListener{
        void addLike(int position);
    }
    private Context context;
    private List<QuestionInfo> list;
    /**
     * When true, cards show the arrow icon chosen by tag; when false, the icon is hidden.
     */
    private boolean isHost=false;
    /**
     * With isHost set, 0 shows the upward icon and 1 shows the down icon.
     */
    private int tag=0;
    private addLikeListener likeListener;

    public void setLikeListener(addLikeListener likeListener){
        this.likeListener=likeListener;
    }

    public QuestionAdapter(Context context, boolean isHost, List<QuestionInfo> list ,int tag){
        this.context=context;
        this.isHost=isHost;
        this.tag=tag;
        // A null list is replaced by an empty one, so getItemCount can call size without a check.
        if(list!=null){
            this.list=list;
        }else{
            this.list=new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view, since RecyclerView attaches it itself.
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_question,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        if(isHost){
            // For a tag other than 0 or 1 neither branch runs, so the icon keeps whatever image
            // and visibility the reused card already had.
            if(tag==0){
                viewHolder.imageView.setImageResource(R.mipmap.upward);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }else if (tag==1){
                viewHolder.imageView.setImageResource(R.mipmap.down);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }

        }else{
            viewHolder.imageView.setVisibility(View.GONE);
        }
        viewHolder.time.setText(Utils.recentDate(list.get(position).getTimeCreate()));
        viewHolder.title_textView.setText(list.get(position).getMessageText());
        // An empty or null count shows 0; for example, "" displays 0 while "5" displays 5.
        if(TextUtils.isEmpty(list.get(position).getCountLike())){
            viewHolder.likeCount_textView.setText("0");
        }else{
            viewHolder.likeCount_textView.setText(list.get(position).getCountLike());
        }



        // Listeners are replaced on each bind, so a reused card reports the position from its
        // latest bind.
        viewHolder.question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!= null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });

        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(likeListener!=null)
                    likeListener.addLike(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner holder whose six views ButterKnife fills in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.question_layout)
        LinearLayout question_layout;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }
    /**
     * Receives card taps; it may stay null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
