/*
 * Supplies rows of one of two kinds, chosen by type. When type is 1, each row shows a plain tip
 * string from infos. Otherwise each row shows a service name from serviceList with a check icon
 * that toggles, and its state lives in map keyed by row position. The setters replace the backing
 * data, so callers set type and the matching data before the list is shown.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ProfitInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.HashMap;
import java.util.List;

public class CommonAdapter extends BaseAdapter {
    Context context;
    int type;
    String[] infos;
    /**
     * Selection state per row position. The service branch of getView unboxes map.get(position),
     * so each position that is shown needs an entry here.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    List<ProfitInfo> serviceList;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfos(String[] infos) {
        this.infos = infos;
    }
    public void setMap(HashMap<Integer, Boolean> map){
        this.map = map;
    }
    public void setServiceList(List<ProfitInfo> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public int getCount() {
        // Counts rows from whichever source type selects, and a null source gives zero rows. For
        // example, type 1 with infos unset gives 0.
        return type == 1 ? (infos == null ? 0 : infos.length) : (serviceList == null ? 0 : serviceList.size());
    }

    @Override
    public Object getItem(int position) {
        // Uses the same type switch as getCount, so position indexes the same data the count came
        // from.
        return type == 1 ? infos[position] : serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is given. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_common, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets the visibility of both parts because a recycled row may have last been
        // bound in the other mode.
        if (type == 1) {
            holder.mChooseLl.setVisibility(View.GONE);
            holder.mTipTv.setVisibility(View.VISIBLE);
            holder.mTipTv.setText(infos[position]);
        } else {
            holder.mChooseLl.setVisibility(View.VISIBLE);
            holder.mTransferTv.setText(serviceList.get(position).serviceName);
            holder.mTipTv.setVisibility(View.GONE);
            // The icon is set from map on every bind, since a recycled row still shows the icon of
            // the row it last displayed.
            if (map.get(position)) {
                holder.mChooseIv.setImageResource(R.mipmap.icon_choice_rect);
            } else {
                holder.mChooseIv.setImageResource(R.mipmap.icon_unchoice_rect);
            }
            // The listener captures this holder and position. A tap flips that row's map entry and
            // icon, so a true entry becomes false and shows the unchecked icon.
            final ViewHolder finalHolder = holder;
            holder.mChooseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.get(position)) {
                        finalHolder.mChooseIv.setImageResource(R.mipmap.icon_unchoice_rect);
                        map.put(position, false);
                    } else {
                        finalHolder.mChooseIv.setImageResource(R.mipmap.icon_choice_rect);
                        map.put(position, true);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row's ids. They are package-visible so the
     * binder class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.m_choose_iv)
        ImageView mChooseIv;
        @BindView(R.id.m_transfer_tv)
        TextView mTransferTv;
        @BindView(R.id.m_choose_ll)
        LinearLayout mChooseLl;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
