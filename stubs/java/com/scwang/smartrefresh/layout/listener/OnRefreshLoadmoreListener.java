// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one. */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
