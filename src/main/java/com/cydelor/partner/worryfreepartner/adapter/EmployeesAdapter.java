/*
 * Supplies ProfitInfo rows to a list widget. Each row shows a name with the company position, up
 * to three service tags, a mobile number and a region text, plus an income icon. Taps on the icon
 * are passed as the row index to an optional listener. Items arrive through setItems after
 * construction, and getCount reports zero until then. Row views are recycled through a tagged
 * ViewHolder, so getView sets or hides every view on each call, which keeps data from a reused row
 * from showing.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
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

public class EmployeesAdapter extends BaseAdapter {
    List<ProfitInfo> items;
    Context context;
    OnClickListener listener;
    /**
     * Optional; while it is null, income icon taps do nothing.
     */
    public void setOnClickLisener(OnClickListener listener ){
        this.listener=listener;
    }

    public EmployeesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference without refreshing the widget, so notifyDataSetChanged is
     * needed for the change to appear.
     */
    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        // Relies on items already being set, since it has no null guard like getCount.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_employees_item,null);
            holder=new ViewHolder(view);
            // The holder is stored as the view's tag so a recycled view can skip the id lookups in
            // the else branch.
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        holder.mNameTv.setText(items.get(i).name+"-"+items.get(i).companyPosition);
        if(!TextUtils.isEmpty(items.get(i).serviceName)){
            // serviceName holds comma-separated names. "A,B" splits into two names, which shows
            // label1 and label2 and hides label3.
            String[]names=items.get(i).serviceName.split(",");
            if(names.length==1){
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.GONE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(names[0]);
            }else if(names.length==2){
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(names[0]);
                holder.mLabel2Tv.setText(names[1]);
            }else {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.VISIBLE);
                holder.mLabel1Tv.setText(names[0]);
                holder.mLabel2Tv.setText(names[1]);
                holder.mLabel3Tv.setText(names[2]);
            }
        }else {
            holder.mLabel1Tv.setVisibility(View.GONE);
            holder.mLabel2Tv.setVisibility(View.GONE);
            holder.mLabel3Tv.setVisibility(View.GONE);
        }
     if(!TextUtils.isEmpty(items.get(i).mobile)){
         holder.mMobileTv.setText(items.get(i).mobile);
     }else {
         // Cleared explicitly so a recycled row does not keep the previous employee's number.
         holder.mMobileTv.setText("");
     }
        // All three of province, city and area must be non-empty, yet only province followed by
        // city is shown. If any part is empty, the text is cleared.
        if(!TextUtils.isEmpty(items.get(i).provinceName)&&!TextUtils.isEmpty(items.get(i).cityName)&&!TextUtils.isEmpty(items.get(i).areaName)){
            holder.mAddressTv.setText(items.get(i).provinceName+items.get(i).cityName);
        }else {
            holder.mAddressTv.setText("");
        }
        // Attached again on each call so the captured index i matches the row the recycled view
        // now shows.
        holder.mIncomeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClick(i);
                }
            }
        });
        return view;
    }
    static class ViewHolder{
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_label1_tv)
        TextView mLabel1Tv;
        @BindView(R.id.m_label2_tv)
        TextView mLabel2Tv;
        @BindView(R.id.m_label3_tv)
        TextView mLabel3Tv;
        @BindView(R.id.m_income_iv)
        ImageView mIncomeIv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_address_tv)
        TextView mAddressTv;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
/**
 * Receives the list position of the row whose income icon was tapped.
 */
public interface OnClickListener{
        void onClick(int position);
}

}
