/*
 * Feeds a grid with plain String hot words, reusing the history grid's cell layout and its
 * ViewHolder so both grids bind the same way. setHotItems keeps only the list reference, so the
 * caller notifies afterwards. A null list gives no cells.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

/**
 * Popular search words, one per grid cell. Cell taps are handled by the grid's own item click
 * listener.
 */
public class SearchHotAdapter extends BaseAdapter {
    Context context;
    List<String> hotItems;

    public SearchHotAdapter(Context context) {
        this.context = context;
    }

    public void setHotItems(List<String> hotItems) {
        this.hotItems = hotItems;
    }

    @Override
    public int getCount() {
        return hotItems == null ? 0 : hotItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw String, not a model object as the history adapter does.
        return hotItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same cell as the history grid.
        SearchHistoryAdapter.ViewHolder holder;
        // The cast on reuse holds because this grid only receives cells that this method inflated
        // and tagged with a SearchHistoryAdapter holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_word, null);
            holder = new SearchHistoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryAdapter.ViewHolder) convertView.getTag();
        }
        holder.word.setText(hotItems.get(position));
        return convertView;
    }
}
