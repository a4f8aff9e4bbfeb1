/*
 * Shows a list of community answers. Each row shows the answerer's avatar and nickname, the reply
 * text, the reply and like counts, a relative creation time and a like icon. answerInfos is
 * replaced through setAnswerInfos and read on each getView call. A tap on a row's like area goes
 * to the LikeListener set through setListener, with the row position and the status "1". Rows are
 * recycled through a holder kept in the view tag.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class CommunityAnswerAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityAnswerInfo> answerInfos;
    /**
     * Optional. While it is null, taps on the like area do nothing.
     */
    private LikeListener listener;
    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    public CommunityAnswerAdapter(Context context) {
        this.context = context;
    }

    public void setAnswerInfos(List<CommunityAnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }

    @Override
    public int getCount() {
        return answerInfos == null ? 0 : answerInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return answerInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is given. Otherwise it reuses the holder
        // stored in the view's tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_community_answer, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserInfos userSecondary = answerInfos.get(i).userSecondary;
        // With no userSecondary, the avatar is cleared and the fallback name is shown.
        if (userSecondary != null) {
            Utils.LoadPicUrl(context, userSecondary.avatar, holder.img_Head, "circle", "head");
            // A null or empty nickname falls back to the same placeholder name used when the user
            // is missing.
            if (userSecondary.nickName != null && !TextUtils.isEmpty(userSecondary.nickName)) {

                holder.tv_name.setText(userSecondary.nickName + "");
            } else {
                holder.tv_name.setText("佚名");
            }
        } else {
            holder.img_Head.setImageDrawable(null);
            holder.tv_name.setText("佚名");
        }
        // A null count shows "0". A present like count gets a leading space, so a count of 12
        // shows as " 12" while a missing one shows as "0".
        if (answerInfos.get(i).countReply != null) {
            holder.tv_countReply.setText(answerInfos.get(i).countReply);
        } else {
            holder.tv_countReply.setText("0");
        }
        holder.answer_tv.setText(answerInfos.get(i).reply);
        if (answerInfos.get(i).countLike != null) {
            holder.tv_countLike.setText(" " + answerInfos.get(i).countLike);
        } else {
            holder.tv_countLike.setText("0");
        }
        holder.tv_time.setText(Utils.recentDate(answerInfos.get(i).timeCreate));
        // Only the exact string "1" in toLike picks the filled icon. Null or any other value picks
        // the plain one. Every row sets one of the two, so recycled rows never keep an old icon.
        if (answerInfos.get(i).toLike!=null&&answerInfos.get(i).toLike.equals("1")) {
            holder.img_dz.setImageResource(R.mipmap.icon_interloution_good1);
        } else {
            holder.img_dz.setImageResource(R.mipmap.icon_interlocution_good);
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // i rather than an old one.
        holder.linear_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                  // The tap checks likeStatus, a different field from the toLike used for the
                  // icon. Only a null or non-"1" likeStatus fires onClickLike(i, "1"), so a row
                  // whose likeStatus is "1" ignores taps.
                  if (answerInfos.get(i).likeStatus==null||!answerInfos.get(i).likeStatus.equals("1")) {
                      listener.onClickLike(i, "1");
                  }
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.m_company_tv)
        TextView m_company_tv;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.answer_tv)
        TextView answer_tv;
        @BindView(R.id.tv_countReply)
        TextView tv_countReply;
        @BindView(R.id.tv_countLike)
        TextView tv_countLike;
        @BindView(R.id.img_dz)
        ImageView img_dz;
        @BindView(R.id.linear_dz)
        LinearLayout linear_dz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for like taps. The adapter always passes the row position and the status string
     * "1".
     */
    public interface LikeListener {
        public void onClickLike(int pos, String stautus);
    }
}
