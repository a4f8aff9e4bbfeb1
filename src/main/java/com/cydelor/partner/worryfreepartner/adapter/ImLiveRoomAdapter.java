/*
 * Supplies chat-message rows, each with an avatar, name, time and text, and draws question and
 * like icons inline in the text for messages that carry a like count. getView reuses rows through
 * the ViewHolder stored as the view tag. Taps on the inline like icon and on like_layout both go,
 * with the row position, to the OnItemClickListener set through setItemLikeOnClickListener. When
 * no listener is set, taps do nothing.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImLiveRoomAdapter extends BaseAdapter {
    /**
     * Starts empty so the adapter reports 0 rows until setList is called. setList swaps the
     * reference and does not notify observers.
     */
    private List<ChatMessageInfo> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ImLiveRoomAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ChatMessageInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder mViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        //用户头像
        String logoUrl = list.get(position).getLogo();
        Utils.LoadPicUrl(context, logoUrl, mViewHolder.logo_imageView, "circle", "head");
        //用户昵称
        mViewHolder.name_textView.setText(list.get(position).getName());
        //日期
        if (list.get(position).getTime() > 0) {
            String dateString = Utils.convertDate("" + list.get(position).getTime() / 1000, "HH:mm");
            mViewHolder.time.setText(dateString);
        } else {
            mViewHolder.time.setText("");
        }
        //留言内容
        mViewHolder.message_textView.setText(list.get(position).getText());
        String text = list.get(position).getText();
        // A like count of "-1" keeps the message as plain text. Any other value gets the spanned
        // layout below.
        if ("-1".equals(list.get(position).getLikeCount())) {
            mViewHolder.question_imageView.setVisibility(View.GONE);
            mViewHolder.like_layout.setVisibility(View.GONE);
            mViewHolder.message_textView.setText(text);
        } else {
            //点赞数量
            mViewHolder.question_imageView.setVisibility(View.GONE);
            mViewHolder.like_layout.setVisibility(View.GONE);
            mViewHolder.likeCount_textView.setText(list.get(position).getLikeCount());

            // The two-character "00" runs at each end are placeholders that the ImageSpans draw
            // over, so the offsets must stay at 0..2 and the last two characters. Example: text
            // "hi" gives "00   hi   00", length 12, with the question icon on 0..2 and the like
            // icon plus click target on 10..12.
            text = "00   " + text + "   00";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            ImageSpan span = new ImageSpan(context, R.mipmap.question);
            ImageSpan spanLike = new ImageSpan(context, R.mipmap.good_red);
            ClickableSpan clickspan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(widget, position);
                }
            };
            spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(spanLike, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ClickableSpan covers the same two characters as the like icon, so tapping the
            // icon reports this row's position.
            spannableString.setSpan(clickspan, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorStateList textColor = ColorStateList.valueOf(0xFFFF6699);// 字体颜色
            // The count is appended after the trailing icon and coloured ARGB 0xFFFF6699. With
            // likeCount "5" the builder grows to length 13 and the colour span covers 12..13.
            // EXCLUSIVE_INCLUSIVE would also colour text appended later at the end.
            spannableString.append(list.get(position).getLikeCount());
            TextAppearanceSpan textAppearance = new TextAppearanceSpan(null, 0, 0, textColor, null);// 点赞数字体颜色
            spannableString.setSpan(textAppearance, spannableString.length() - list.get(position).getLikeCount().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mViewHolder.message_textView.setText(spannableString);
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan, so
            // the icon would not respond.
            mViewHolder.message_textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Set on every bind so it uses this call's position rather than the position the recycled
        // row was first built for.
        mViewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
        return view;
    }

    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.logo_imageView)
        CircleImageView logo_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
