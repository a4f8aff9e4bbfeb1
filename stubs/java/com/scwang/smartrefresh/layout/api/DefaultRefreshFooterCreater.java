// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of each SmartRefreshLayout created after it is set. */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
