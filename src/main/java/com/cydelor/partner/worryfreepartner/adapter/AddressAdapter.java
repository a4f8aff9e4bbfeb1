/*
 * Adapter for a list of delivery addresses. Each row shows the receiver, mobile, a formatted
 * address and a default marker. Tapping the marker passes the row position to the choose listener,
 * the edit area opens EditAddressActivity with that AddrInfo, and the delete area passes the
 * address id to the delete listener. The caller supplies the list and both listeners and refreshes
 * the adapter itself.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AddrInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.mine.EditAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    Context context;
    List<AddrInfo> items;

    OnDeleteListenner onDeleteListenner;
    OnChooseListenner onChooseListenner;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AddrInfo> items) {
        this.items = items;
    }

    public void setOnDeleteListenner(OnDeleteListenner onDeleteListenner) {
        this.onDeleteListenner = onDeleteListenner;
    }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects items to be set and position to be in range.
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and bound once; recycled rows get their holder back from the view
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mNameTv.setText(items.get(position).receiver);
        holder.mMobileTv.setText(items.get(position).mobile);
        // When the area is "东城区" and the province "北京", only the street address is shown.
        // Otherwise province, city and area run together, then a space and the address:
        // "A","B","C","D" gives "ABC D".
        if ("东城区".equals(items.get(position).areaName) && "北京".equals(items.get(position).proName)) {
            holder.mAddrTv.setText(items.get(position).address);
        } else {
            holder.mAddrTv.setText(items.get(position).proName + items.get(position).cityName + items.get(position).areaName + " " + items.get(position).address);
        }
        // Only "1" shows the chosen icon; beDefault must be non-null because equals is called on
        // it.
        if (items.get(position).beDefault.equals("1")) {
            holder.mDefaultIv.setImageResource(R.mipmap.icon_choice);
        } else {
            holder.mDefaultIv.setImageResource(R.mipmap.icon_unchoice);
        }


        // Listeners are rebuilt on every bind so each captures the row's current position;
        // onChooseListenner must be set before a tap.
        holder.mDefaultIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseListenner.choose(position);
            }
        });

        holder.mEditLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, EditAddressActivity.class);
                intent.putExtra("type", "edit");
                // The whole AddrInfo goes as an extra, so it must be Serializable or Parcelable
                // for putExtra to accept it.
                intent.putExtra("addrinfo", items.get(position));
                context.startActivity(intent);
            }
        });

        // The tag is refreshed on each bind, so a recycled row reports its current position.
        holder.mDeleteLl.setTag(position);
        holder.mDeleteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer pos = (Integer) v.getTag();
                // onDeleteListenner must be set; it receives deliveryAddrId, not the position.
                onDeleteListenner.delete(items.get(pos).deliveryAddrId);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_addr_tv)
        TextView mAddrTv;
        @BindView(R.id.m_default_iv)
        ImageView mDefaultIv;
        @BindView(R.id.m_edit_ll)
        LinearLayout mEditLl;
        @BindView(R.id.m_delete_ll)
        LinearLayout mDeleteLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteListenner {
        /**
         * Receives the deliveryAddrId of the row whose delete area was tapped.
         */
        void delete(String id);
    }

    public interface OnChooseListenner {
        /**
         * Receives the list position of the row whose default marker was tapped.
         */
        void choose(int position);
    }
}
