/*
 * Shows SearchInfo entries as text-only grid cells, each with one keyWord. Its ViewHolder for
 * item_search_word is package-visible and reused by SearchHotAdapter, so changing that layout's
 * ids or the holder's word field affects both grids. setHistoryItems does not notify, so the
 * caller does.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.personal.baseutils.model.SearchInfo;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * The user's earlier search words, one keyWord per grid cell. Cell taps are handled by the
 * grid's own item click listener.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    Context context;
    List<SearchInfo> historyItems;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setHistoryItems(List<SearchInfo> historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public int getCount() {
        return historyItems == null ? 0 : historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_word, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only keyWord is read. Setting it on every bind overwrites the word a recycled cell still
        // shows.
        holder.word.setText(historyItems.get(position).keyWord);
        return convertView;
    }

    /**
     * Package access lets SearchHotAdapter build and cast to this holder. It holds the single text
     * view of item_search_word.
     */
    static class ViewHolder {
        TextView word;

        ViewHolder(View view) {
            word = (TextView) view.findViewById(R.id.search_word_tv);
        }
    }
}
