/*
 * A list adapter for SystemMessageInfo entries. Each row shows a round avatar from logo, the nick
 * name and the text, followed by either an agree button or a result text chosen by the entry's
 * tag. Rows are recycled through a ViewHolder kept in the view's tag. Tapping agree passes the
 * entry's formUserId and TIMFriendResponseType.AgreeAndAdd to the registered
 * OnFriendClickListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.SystemMessageInfo;
import com.tencent.TIMFriendResponseType;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts as an empty list, so getCount is 0 until setSystemMessageInfos supplies data.
     */
    ArrayList<SystemMessageInfo> systemMessageInfos = new ArrayList<>();
    /**
     * Optional. While it is null, taps on agree do nothing.
     */
    OnFriendClickListener listener;

    public SystemMessageAdapter(Context context) {
        this.context = context;
    }

    public interface OnFriendClickListener {
        /**
         * Gets the sender id of the tapped row and the chosen response. This adapter only ever
         * sends AgreeAndAdd.
         */
        void onResult(String id, TIMFriendResponseType type);
    }

    public void setListener(OnFriendClickListener listener) {
        this.listener = listener;
    }


    public void setSystemMessageInfos(ArrayList<SystemMessageInfo> systemMessageInfos) {
        this.systemMessageInfos = systemMessageInfos;
    }

    @Override
    public int getCount() {
        return systemMessageInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return systemMessageInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view==null){

            view = LayoutInflater.from(context).inflate(R.layout.adapter_system_message,null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }else {

            holder = (ViewHolder) view.getTag();

        }

        Utils.LoadPicUrl(context, systemMessageInfos.get(position).logo, holder.icon, "round", "head");

        holder.nickName.setText(systemMessageInfos.get(position).nickName);
        holder.text.setText(systemMessageInfos.get(position).text);
        // A null tag is treated like tag "2": the result text is shown and agree is hidden. Tag
        // "1" shows only agree.
        if (systemMessageInfos.get(position).tag == null){
            holder.agree.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
            holder.result.setText(systemMessageInfos.get(position).result);
        }else {
            // equals on the tag string is safe here because null was handled above. A tag other
            // than "1" or "2" changes neither view, so a recycled row keeps its earlier
            // visibility.
            if (systemMessageInfos.get(position).tag.equals("1")){

                holder.agree.setVisibility(View.VISIBLE);
                holder.result.setVisibility(View.GONE);

            }else if (systemMessageInfos.get(position).tag.equals("2")){

                holder.agree.setVisibility(View.GONE);
                holder.result.setVisibility(View.VISIBLE);
                holder.result.setText(systemMessageInfos.get(position).result);

            }
        }

        // A new listener is attached on every bind, so a recycled button always reports the row it
        // currently shows. position is final so the anonymous class can capture it.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {

                    // The list is read when the tap happens, not when the row was bound, so it
                    // uses whatever list is current at that time.
                    listener.onResult(systemMessageInfos.get(position).formUserId, TIMFriendResponseType.AgreeAndAdd);
                }

            }
        });

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.result)
        TextView result;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.agree)
        TextView agree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
