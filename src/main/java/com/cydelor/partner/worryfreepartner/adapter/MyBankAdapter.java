package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.BankInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

/**
 * Bank cards with a choice marker. The card at index shows the chosen icon; tapping a marker
 * makes that card the chosen one, which the screen reads back with getIndex. Row taps elsewhere
 * are handled by the list's own item click listener.
 */
public class MyBankAdapter extends BaseAdapter {
    Context context;
    ArrayList<BankInfo> arrayList;
    int index;

    public MyBankAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<BankInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_bank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankInfo info = arrayList.get(position);
        holder.title.setText(info.bankTitle);
        holder.name.setText(info.userName);
        // Only the last four digits are shown when the number is longer, as on the withdraw
        // screen: "6222021234" gives "**** 1234".
        if (info.accountNo != null && info.accountNo.length() > 4) {
            holder.number.setText("**** " + info.accountNo.substring(info.accountNo.length() - 4));
        } else {
            holder.number.setText(info.accountNo);
        }
        if (position == index) {
            holder.choice.setImageResource(R.mipmap.icon_choice);
        } else {
            holder.choice.setImageResource(R.mipmap.icon_unchoice);
        }
        holder.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView name;
        TextView number;
        ImageView choice;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.bank_title_tv);
            name = (TextView) view.findViewById(R.id.bank_name_tv);
            number = (TextView) view.findViewById(R.id.bank_number_tv);
            choice = (ImageView) view.findViewById(R.id.bank_choice_iv);
        }
    }
}
