/*
 * Supplies an Android list with rows for topic entries. Each row shows the author's avatar and
 * name, a shortened creation time, the topic text and an answer count. For entries whose askExpert
 * is "1", the row also shows a price and an action button. The button's label depends on hbStatus
 * and on whether the logged-in account's userId appears in the entry's askTopicReplyExpertList.
 * Clicking the button either passes topicId and hbUserId to the OnChangeNumberListener or opens
 * interlocutionAnswerActivity with topicId. The list is given through setItems, and the adapter
 * shows no rows until then.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.interlocution.interlocutionAnswerActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;

import java.util.List;

@SuppressWarnings("ResourceType")
public class InterlocutionAdapter extends BaseAdapter {

    /**
     * 加载的对象
     */
    Activity context;

    /**
     * Stored by reference from setItems; while null, getCount reports zero rows.
     */
    private List<AskTopicAddListInfo> items;

    /**
     * 选中时标记
     */
    public int curPosition = 0;

    public int mediea = 0;

    private String numMinner;

    private String numHour;


    public InterlocutionAdapter(Activity context) {
        this.context = context;
    }

    List<askTopicReplyInfo> askTopicReplyExpertList;

    OnChangeNumberListener onChangeNumberListener;

    /**
     * Must be set before a "赶紧约答" button is clicked, because the click handler calls it directly.
     */
    public void setOnChangeNumberListener(OnChangeNumberListener onChangeNumberListener) {
        this.onChangeNumberListener = onChangeNumberListener;
    }

    public void setItems(List<AskTopicAddListInfo> items) {
        this.items = items;
    }

    public void setPosition(int position) {
        curPosition = position;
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
        // The id is just the position, so it changes whenever the list contents change.
        return position;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its holder stored as the tag only when none is
        // passed in. Otherwise the cached holder is reused, which is why each branch below resets
        // text and visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AskTopicAddListInfo askTopicAddInfo = items.get(position);
        final UserInfos userInfoInterlocution = askTopicAddInfo.userInfo;

        // With no user info, the head image and name are cleared.
        if (userInfoInterlocution != null) {
            Utils.LoadPicUrl(context, userInfoInterlocution.photourl, holder.img_Head, "circle", "head");
            holder.tv_name.setText(userInfoInterlocution.nickName);
        } else {
            holder.img_Head.setImageDrawable(null);
            holder.tv_name.setText("");
        }

        // The first five characters and the last three are cut, and a dot is appended. A value
        // shaped "YYYY-MM-DD hh:mm:ss" has 19 characters, so substring(5, 16) keeps "MM-DD hh:mm"
        // and the row shows "MM-DD hh:mm.".
        if (askTopicAddInfo.timeCreate != null && !TextUtils.isEmpty(askTopicAddInfo.timeCreate)) {
            holder.tv_openCount.setText(askTopicAddInfo.timeCreate.substring(5, askTopicAddInfo.timeCreate.length() - 3) + ".");
        } else {
            holder.tv_openCount.setText("");
        }

        // Only askExpert "1" shows the price and action button; any other value, including null,
        // takes the plain branch.
        if (askTopicAddInfo.askExpert != null && askTopicAddInfo.askExpert.equals("1")) {
            holder.tv_Price.setVisibility(View.VISIBLE);
            holder.tv_Price.setText("￥" + askTopicAddInfo.askPrice);

            // answerCount is a string; null or "0" shows "待约答", and any other value shows that
            // value followed by "人已回答".
            if (askTopicAddInfo.answerCount != null && !"0".equals(askTopicAddInfo.answerCount)) {
                holder.tv_answerCount.setText(askTopicAddInfo.answerCount + "人已回答");
            } else {
                holder.tv_answerCount.setText("待约答");
            }

            holder.tv_yd.setVisibility(View.VISIBLE);

            // Null hbStatus shows "赶紧约答", "0" chooses a label from the reply list, and any other
            // value hides the button.
            if (askTopicAddInfo.hbStatus != null) {
                if (askTopicAddInfo.hbStatus.equals("0")) {
                    if (askTopicAddInfo.askTopicReplyExpertList != null && askTopicAddInfo.askTopicReplyExpertList.size() > 0) {
                        for (int i = 0; i < askTopicAddInfo.askTopicReplyExpertList.size(); i++) {
                            // The loop stops at the first match, so the label is "立即回答" if any
                            // entry's userId equals the account's userId. Otherwise the last pass
                            // leaves "赶紧约答".
                            if (askTopicAddInfo.askTopicReplyExpertList.get(i).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                holder.tv_yd.setVisibility(View.VISIBLE);
                                holder.tv_yd.setText("立即回答");
                                break;
                            } else {
                                holder.tv_yd.setVisibility(View.VISIBLE);
                                holder.tv_yd.setText("赶紧约答");
                            }
                        }
                    } else {
                        holder.tv_yd.setVisibility(View.VISIBLE);
                        holder.tv_yd.setText("赶紧约答");
                    }
                } else {
                    holder.tv_yd.setVisibility(View.GONE);
                }

            } else {
                holder.tv_yd.setVisibility(View.VISIBLE);
                holder.tv_yd.setText("赶紧约答");
            }

            // holder is assigned in two branches, so the anonymous listener can't capture it; this
            // final copy can.
            final ViewHolder holder1 = holder;
            holder.tv_yd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen from the label set above, so these comparisons must
                    // match those labels exactly; any other text does nothing.
                    String strInfo = holder1.tv_yd.getText().toString();
                    if (strInfo.equals("赶紧约答")) {
                        // Three or more entries in the reply list block a new request with a
                        // toast; a null list counts as zero entries.
                        if (askTopicAddInfo.askTopicReplyExpertList != null && askTopicAddInfo.askTopicReplyExpertList.size() >= 3) {
                            ToastUtil.show(context, "预约人数已满");
                        } else {
                            onChangeNumberListener.choiceMuiltItems(askTopicAddInfo.topicId, askTopicAddInfo.hbUserId);
                        }
                    } else if (strInfo.equals("立即回答")) {
                        Intent intent = new Intent();
                        intent.setClass(context, interlocutionAnswerActivity.class);
                        intent.putExtra("topicId", askTopicAddInfo.topicId);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Plain rows hide price and button and use "待回答" as the empty-count label instead of
            // "待约答".
            holder.tv_Price.setVisibility(View.GONE);
            holder.tv_yd.setVisibility(View.GONE);
            if (askTopicAddInfo.answerCount != null && !"0".equals(askTopicAddInfo.answerCount)) {
                holder.tv_answerCount.setText(askTopicAddInfo.answerCount + "人已回答");
            } else {
                holder.tv_answerCount.setText("待回答");
            }
        }
        // The topic text is set on every row, whichever branch ran above.
        holder.tv_topic.setText(askTopicAddInfo.topic);
        return convertView;
    }

    /**
     * Holds the seven row views; the constructor fills them by binding to the inflated row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_openCount)
        TextView tv_openCount;

        @BindView(R.id.tv_answerCount)
        TextView tv_answerCount;

        @BindView(R.id.tv_topic)
        TextView tv_topic;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_yd)
        TextView tv_yd;

        @BindView(R.id.img_Head)
        ImageView img_Head;

        @BindView(R.id.tv_Price)
        TextView tv_Price;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
