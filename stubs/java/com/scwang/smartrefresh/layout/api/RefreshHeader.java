// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The view shown above the content while a refresh runs. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();
}
