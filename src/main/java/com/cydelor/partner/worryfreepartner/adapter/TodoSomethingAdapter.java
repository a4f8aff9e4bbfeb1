/*
 * A list adapter for WaitSomethingInfo entries. Each row shows a colored status label, the entry
 * name and an action text. Entries tagged "LIVE" get a blue "待直播" label, and their action text is
 * either a time difference from timeBegin or "去直播". Every other entry gets a themecolor "待回答"
 * label and "去回答". Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;

public class TodoSomethingAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 until setArrayList replaces it.
     */
    ArrayList<WaitSomethingInfo> arrayList = new ArrayList<>();
    Context context;

    public TodoSomethingAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<WaitSomethingInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view==null){

            view = LayoutInflater.from(context).inflate(R.layout.adapter_todo_something,null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }else {

            holder = (ViewHolder) view.getTag();

        }
        // tag must not be null, because equals is called on it. The comparison is exact and
        // case-sensitive, so "live" falls into the answer branch.
        if (arrayList.get(position).tag.equals("LIVE")){
            holder.tag.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tag.setText("待直播");
            holder.text.setText(arrayList.get(position).name);
            // Utils.timeDiffLong is called twice with the same value, once for the test and once
            // for the text. When it returns null or an empty string, the fixed "去直播" text is used
            // instead.
            if (!TextUtils.isEmpty(Utils.timeDiffLong(arrayList.get(position).timeBegin))){
                holder.tagText.setText(Utils.timeDiffLong(arrayList.get(position).timeBegin));
            }else {
                holder.tagText.setText("去直播");
            }
        }else {

            // Each branch sets both the label color and all three texts, so a recycled row never
            // keeps values from the other kind of entry.
            holder.tag.setText("待回答");
            holder.text.setText(arrayList.get(position).name);

            holder.tag.setTextColor(context.getResources().getColor(R.color.themecolor));
            holder.tagText.setText("去回答");
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.tag_text)
        TextView tagText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
