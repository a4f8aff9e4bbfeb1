// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout.api;

/** The layout as its listeners and header/footer creators see it. */
public interface RefreshLayout {
    /** Colour resources: the first is the header/footer background, the second its text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Ends the refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();

    /** Ends the load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadmore(int delayed);
}
