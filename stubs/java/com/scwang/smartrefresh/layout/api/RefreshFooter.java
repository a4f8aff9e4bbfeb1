// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The view shown below the content while a load-more runs. */
public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();
}
