// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer sits while it shows: Translate pushes the content away by its height,
 * Scale lays it over the content.
 */
public enum SpinnerStyle {
    Translate, Scale
}
