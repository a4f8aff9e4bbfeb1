// Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (swipe-menu ListView library).
package com.baoyz.swipemenulistview;

/** Fills the menu of each row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
