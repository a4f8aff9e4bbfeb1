/*
 * A list adapter that turns a list of ProductInfo into product rows. Each row shows a logo, a
 * name, a partner price, a struck-through market price and, unless the type is "0", the invite and
 * buy settle amounts. getView inflates layout_goods only when no recycled row is given. It caches
 * a ViewHolder in the view's tag and then refills every widget from the item at that position.
 * setItems and setType only replace state and do not call notifyDataSetChanged.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class RemindAdapter extends BaseAdapter {

    /**
     * Starts empty but can be replaced by null through setItems. getCount then reports 0 rows.
     */
    List<ProductInfo> items;
    Context context;
    /**
     * Only the exact string "0" hides the settle amounts. Null or any other value shows them.
     */
    String type;

    public RemindAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, so the position must be below getCount.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url = Utils.UrlWithHttp(items.get(position).productLogo);
        Utils.LoadPicUrl(context, url, holder.mArrowIv, "", "pic");
        holder.mNextTv.setText(items.get(position).productName);
        // The field names do not match what they show: mNextRemindTv (m_content_tv) gets the
        // partner price and mPriceNextTv gets the market price. For example, a minPricePartner of
        // 99 is shown as "¥99".
        holder.mNextRemindTv.setText("¥" + items.get(position).minPricePartner);
        holder.mPriceNextTv.setText("¥" + items.get(position).minPriceMarket);
        // setFlags replaces the paint's whole flag set with strike-through. It runs on every bind,
        // so a recycled row keeps the line.
        holder.mPriceNextTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set visibility explicitly because a recycled row may still carry the other
        // branch's state.
        if ("0".equals(type)) {
            holder.mPriceRequestTv.setVisibility(View.GONE);
            holder.mPriceProcuremenTv.setVisibility(View.GONE);
        } else {
            holder.mPriceRequestTv.setVisibility(View.VISIBLE);
            holder.mPriceProcuremenTv.setVisibility(View.VISIBLE);
            holder.mPriceRequestTv.setText("邀请:¥" + items.get(position).settleInvite);
            holder.mPriceProcuremenTv.setText("代购:¥" + items.get(position).settleBuy);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_head_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_name_tv)
        TextView mNextTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceNextTv;
        @BindView(R.id.m_content_tv)
        TextView mNextRemindTv;
        @BindView(R.id.m_goods_request)
        TextView mPriceRequestTv;
        @BindView(R.id.m_goods_procuremen)
        TextView mPriceProcuremenTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
