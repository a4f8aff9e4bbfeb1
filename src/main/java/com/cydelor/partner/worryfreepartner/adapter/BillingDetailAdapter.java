/*
 * Adapter for a list of ProfitInfo account changes. Each row gets an icon and label picked from
 * orderType, the creation time formatted as "yyyy-MM-dd HH:mm:ss", and the amount with its sign.
 * The caller supplies the list through setItems; a null list shows no rows.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class BillingDetailAdapter extends BaseAdapter {
    Context context;
    List<ProfitInfo> items;

    public BillingDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Null items count as empty, so the list can be shown before data arrives.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billing_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // orderType "10", "12", "20" or "51" gets the first icon; "30" or "31" the classroom icon;
        // "0" the register icon with changeDesc; any other value the question icon. orderType must
        // be non-null.
        if (items.get(position).orderType.equals("10") || items.get(position).orderType.equals("12") || items.get(position).orderType.equals("20") || items.get(position).orderType.equals("51")) {
            holder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
            // Without an orderId the label is shown alone; otherwise the id is appended straight
            // after it.
            if (Utils.isEmpty(items.get(position).orderId)) {
                holder.mTipTv.setText("代购订单号");
            } else {
                holder.mTipTv.setText("代购订单号" + items.get(position).orderId);
            }
        } else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31")) {
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_classroom);
            holder.mTipTv.setText("直播课堂");
        } else if (items.get(position).orderType.equals("0")) {
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_register);
            holder.mTipTv.setText(items.get(position).changeDesc);
        } else {
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_question);
            holder.mTipTv.setText("问答");
        }

        // timeCreate is turned into text by Utils.convertDate with the given pattern.
        holder.mTimeTv.setText(Utils.convertDate(items.get(position).timeCreate, "yyyy-MM-dd HH:mm:ss"));
        // A plus is added only when the text has no minus: "12.50" shows "+12.50", while "-3.00"
        // is shown unchanged.
        if (items.get(position).moneyChange.contains("-")) {
            holder.mMoneyTv.setText(items.get(position).moneyChange);
        }else {
            holder.mMoneyTv.setText("+" + items.get(position).moneyChange);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_money_tv)
        TextView mMoneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
