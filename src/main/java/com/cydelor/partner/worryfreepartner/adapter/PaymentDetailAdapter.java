/*
 * Lists ProfitInfo entries as billing rows grouped under month headers, each with an icon chosen
 * by order type, a description, a time and an amount. setItems supplies the list, and getView
 * reads it on each call. The first time, getView inflates a row and tags it with a ViewHolder;
 * after that it reuses the tagged holder. A row shows its month header only when its month differs
 * from the previous entry's month, so the list must be ordered by month for each month to appear
 * once.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ProfitInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class PaymentDetailAdapter extends BaseAdapter {

    Context context;

    List<ProfitInfo> items;

    public PaymentDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list directly; null yields zero rows.
     */
    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when entries are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_payment_detail, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Row 0 has no previous entry, so it compares its month against this default instead.
        String month_last = "";
        String month_item = items.get(i).month;
        // For example, months A, A, B show a header on rows 0 and 2 and hide it on row 1.
        if ((i - 1) >= 0) {
            month_last = items.get(i - 1).month;
        }
        // The comparison accepts a null month on either side without throwing. Two null months
        // in a row count as the same month, so the second hides its header.
        if (!TextUtils.equals(month_last, month_item)) {
            // Both branches set visibility because a reused row may arrive with the header either
            // hidden or shown.
            vh.mMonthTv.setVisibility(View.VISIBLE);
            vh.mMonthTv.setText(month_item);
        } else {
            vh.mMonthTv.setVisibility(View.GONE);
        }
        // A null order type gets the same icon as codes 10, 12 and 20; codes 30 and 31 get
        // icon_settle_classroom, and any other code gets icon_settle_question.
        if (items.get(i).orderType == null) {
            vh.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
        } else if (items.get(i).orderType.equals("10") || items.get(i).orderType.equals("12") || items.get(i).orderType.equals("20")) {
            vh.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
        } else if (items.get(i).orderType.equals("30") || items.get(i).orderType.equals("31")) {
            vh.mPicIv.setImageResource(R.mipmap.icon_settle_classroom);
        } else {
            vh.mPicIv.setImageResource(R.mipmap.icon_settle_question);
        }
        // These fields are written on every call, so a reused row never keeps the previous entry's
        // text.
        vh.mTipTv.setText(items.get(i).changeDesc);
        vh.mTimeTv.setText(items.get(i).timeTemp);
        vh.mMoneyTv.setText(items.get(i).moneyChange);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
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
