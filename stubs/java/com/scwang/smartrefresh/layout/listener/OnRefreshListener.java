// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a pull-down starts a refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
