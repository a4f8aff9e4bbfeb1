/*
 * Fills a ListView from the AskTopicAddListInfo list given to setListG, which stores it without
 * notifying. Each bind reuses a row's ViewHolder and writes all four views. Fallbacks cover a
 * missing asker or price, so no text from a recycled row is left behind.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Questions the user booked but has not answered yet: asker's avatar and name, the question and
 * its price. Row taps are handled by the list's own item click listener.
 */
public class InterlocutionBannerAdapter extends BaseAdapter {
    Context context;
    List<AskTopicAddListInfo> listG;

    public InterlocutionBannerAdapter(Context context) {
        this.context = context;
    }

    public void setListG(List<AskTopicAddListInfo> listG) {
        this.listG = listG;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView runs only once setListG has supplied data.
        return listG == null ? 0 : listG.size();
    }

    @Override
    public Object getItem(int position) {
        return listG.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_interlocution_banner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AskTopicAddListInfo info = listG.get(position);
        // Without an asker, the default icon and an empty name are set explicitly; skipping this
        // branch would let a recycled row keep the previous asker.
        if (info.userInfo != null) {
            Utils.LoadPicUrl(context, Utils.UrlWithHttp(info.userInfo.photourl), holder.icon, "circle", "head");
            holder.name.setText(info.userInfo.nickName);
        } else {
            holder.icon.setImageResource(R.mipmap.icon_defult);
            holder.name.setText("");
        }
        // The topic is set on every bind; TextView shows a null topic as empty text.
        holder.question.setText(info.topic);
        // A null askPrice shows as "¥0"; otherwise the value is appended as text, so a price of
        // 9.9 shows as "¥9.9".
        holder.price.setText("¥" + (info.askPrice == null ? "0" : info.askPrice));
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView question;
        TextView price;

        ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.banner_icon_iv);
            name = (TextView) view.findViewById(R.id.banner_name_tv);
            question = (TextView) view.findViewById(R.id.banner_question_tv);
            price = (TextView) view.findViewById(R.id.banner_price_tv);
        }
    }
}
