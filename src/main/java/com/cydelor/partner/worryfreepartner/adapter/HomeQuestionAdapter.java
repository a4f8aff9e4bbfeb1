/*
 * Supplies an AdapterView with question rows, one per AskTopicAddListInfo, and decides per row
 * whether the action button offers booking, answering or nothing. getView reuses rows through the
 * ViewHolder stored as the view tag, so each bind resets the fields it writes. The list and the
 * OnChooseListenner are set from outside. The button's click handler reads the label getView gave
 * it to choose between a full-booking toast, the listener callback and opening
 * interlocutionAnswerActivity.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.interlocution.interlocutionAnswerActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChooseListenner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeQuestionAdapter extends BaseAdapter{
    Context context;
    /**
     * Starts empty so getCount returns 0 before data is set. The setter replaces the reference,
     * and a null list would make getCount throw.
     */
    private List<AskTopicAddListInfo> askTopicAddListInfos=new ArrayList<>();
    private String numHour,numMinner;
    OnChooseListenner onChooseListenner;

    public HomeQuestionAdapter(Context context)
    {
        this.context=context;
    }

    /**
     * Does not notify observers, so the caller must call notifyDataSetChanged for rows already
     * shown to redraw.
     */
    public void setAskTopicAddListInfos(List<AskTopicAddListInfo> askTopicAddListInfos) {
        this.askTopicAddListInfos = askTopicAddListInfos;
    }
    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    public int getCount() {
        return askTopicAddListInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return askTopicAddListInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null)
        {
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_home_question,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url;
        // Without userInfo the avatar and nickname are cleared.
        if (askTopicAddListInfos.get(position).userInfo!=null) {
            //用户头像
            url = Utils.UrlWithHttp(askTopicAddListInfos.get(position).userInfo.photourl);
            Utils.LoadPicUrl(context, url, holder.userLogo, "", "pic");
            //用户昵称
            holder.userName.setText(askTopicAddListInfos.get(position).userInfo.nickName);
        }else {
            holder.userLogo.setImageDrawable(null);
            holder.userName.setText("");
        }

        //问题详情
        holder.mQuestionTv.setText(askTopicAddListInfos.get(position).topic);

        //问题价格
        if (askTopicAddListInfos.get(position).askPrice!=null){
            // The price string is shown straight after the currency sign, e.g. askPrice "9.9"
            // gives "¥9.9". The null case uses a spaced "¥ 0".
            holder.price.setText("¥"+askTopicAddListInfos.get(position).askPrice);
        }else {
            holder.price.setText("¥ 0");
        }

        //是否有人约答
        if ("0".equals(askTopicAddListInfos.get(position).openCount)) {
            holder.answerNum.setText("待约答");
        }else {
            holder.answerNum.setText(askTopicAddListInfos.get(position).openCount + "人已约答");
        }

        //按钮是“赶紧约答”还是“立即回答”
        if (askTopicAddListInfos.get(position).hbStatus.equals("0")){
            if (askTopicAddListInfos.get(position).askTopicReplyExpertList!=null &&askTopicAddListInfos.get(position).askTopicReplyExpertList.size()>0){
                // Each expert who is not the current account re-applies the booking label. The
                // first match switches to the answer label and stops, so the answer label wins if
                // the account appears anywhere. Example: experts [other, me, other] give booking
                // at index 0, then answer at index 1, and the loop ends.
                for (int num=0;num<askTopicAddListInfos.get(position).askTopicReplyExpertList.size();num++) {
                    if (askTopicAddListInfos.get(position).askTopicReplyExpertList.get(num).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        holder.showTv.setVisibility(View.VISIBLE);
                        holder.showTv.setText("立即回答");
                        holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme_green);
                        break;
                    } else {
                        holder.showTv.setVisibility(View.VISIBLE);
                        holder.showTv.setText("赶紧约答");
                        holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme);
                    }
                }
            }else {
                // This branch sets the booking background as well as the label.
                holder.showTv.setVisibility(View.VISIBLE);
                holder.showTv.setText("赶紧约答");
                holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme);
            }
        }else {
            holder.showTv.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so it captures this call's position. The label
        // text is the only state it reads, so changing a label string requires the same change in
        // both places.
        holder.showTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strInfo=holder.showTv.getText().toString();
                if (strInfo.equals("赶紧约答")) {
                    if (askTopicAddListInfos.get(position).askTopicReplyExpertList != null
                            && askTopicAddListInfos.get(position).askTopicReplyExpertList.size() >= 3) {
                        ToastUtil.show(context, "预约人数已满");
                    } else {
                        onChooseListenner.chooseAddress(false, askTopicAddListInfos.get
                                (position).topicId, askTopicAddListInfos.get(position).hbUserId);
                    }
                } else if (strInfo.equals("立即回答")) {
                    Intent intent = new Intent();
                    intent.setClass(context, interlocutionAnswerActivity.class);
                    // Only the topicId is passed to the answer screen.
                    intent.putExtra("topicId", askTopicAddListInfos.get(position).topicId);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_logo)
        CircleImageView userLogo;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.m_question_tv)
        TextView mQuestionTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.answer_num_tv)
        TextView answerNum;
        @BindView(R.id.show_tv)
        TextView showTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
