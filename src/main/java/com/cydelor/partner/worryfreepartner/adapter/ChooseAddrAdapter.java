/*
 * Feeds a ListView with one row per address, showing receiver, mobile, a composed address line and
 * a chosen/unchosen icon. setItems swaps the backing list, and the public status map, keyed by row
 * position, decides which icon each row shows. getView inflates a row only when no recycled view
 * is given, keeping a ViewHolder in the view's tag. Every visible field is rewritten on each call,
 * so a reused row keeps nothing from its earlier position.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AddrInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.HashMap;
import java.util.List;

/**
 * -----------------------
 * 功能描述   选择地址
 * -----------------------
 */
public class ChooseAddrAdapter extends BaseAdapter {
    Context context;
    List<AddrInfo> items;

    /**
     * Maps a row position to whether it is chosen. A missing entry counts as unchosen. Keys are
     * positions, not addresses, so entries stay put when the item list changes.
     */
    public HashMap<Integer, Boolean> status = new HashMap<>();

    public ChooseAddrAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference and does not notify the list view. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached before setItems.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choose_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The null check comes before unboxing, because status.get on an absent key returns null
        // and unboxing it would throw.
        if (status.get(position) != null) {
            if (status.get(position)) {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_choice);
            } else {
                holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
            }
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
        }

        holder.mNameTv.setText(items.get(position).receiver);
        holder.mMobileTv.setText(items.get(position).mobile);
        String addr;
        // When the area is "东城区" and the province is not "北京", only the street address is shown.
        // Otherwise it is province + city + area, a space, then the address: "A","B","C","D" gives
        // "ABC D". Both areaName and proName must be non-null.
        if (items.get(position).areaName.equals("东城区") && !items.get(position).proName.equals("北京")) {
            addr = items.get(position).address;
        } else {
            addr = items.get(position).proName + items.get(position).cityName +
                    items.get(position).areaName + " " + items.get(position).address;
        }
        // beDefault "1" prefixes the label "[默认地址]" in colour #79c42a. Html.fromHtml turns the
        // font tag into styled text, and the address is parsed as HTML along with it.
        if (items.get(position).beDefault.equals("1")) {
            String data = "<font color='#79c42a'>[默认地址]</font>" + addr;
            holder.mAddrTv.setText(Html.fromHtml(data));
        } else {
            holder.mAddrTv.setText(addr);
        }
        return convertView;
    }

    /**
     * Holds the four row views, filled by ButterKnife in the constructor. One instance exists per
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        @BindView(R.id.m_addr_tv)
        TextView mAddrTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
