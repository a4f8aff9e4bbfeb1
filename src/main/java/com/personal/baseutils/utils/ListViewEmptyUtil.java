package com.personal.baseutils.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.personal.baseutils.R;

/**
 * 列表为空时显示的提示
 */
public class ListViewEmptyUtil {
    /**
     * Adds a "暂无数据" view beside the list (in the list's parent) and makes it the list's empty
     * view, so it shows whenever the adapter has no rows.
     */
    public static void ListViewEmpty(Context context, ListView listView) {
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(context.getResources().getColor(R.color.gray));
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.define_empty, 0, 0);
        emptyView.setVisibility(View.GONE);
        if (listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(emptyView);
    }
}
