package com.cydelor.partner.worryfreepartner.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager placed inside a ScrollView: it sizes itself to the shown page's content instead of
 * collapsing, and resetHeight re-measures it when another tab is shown.
 */
public class ViewPagerForScrollView extends ViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the page at position is selected; lays the pager out again for that page.
     */
    public void resetHeight(int position) {
        if (getAdapter() != null && position < getAdapter().getCount()) {
            current = position;
            requestLayout();
        }
    }

    /** The page resetHeight was last called for. */
    private int current;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the first pass lets the pager create its pages
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            int selected = -1;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
                // pages are laid out side by side, so the current page's left edge is its offset
                if (selected < 0 && child.getLeft() == current * (getMeasuredWidth() + getPageMargin())) {
                    selected = child.getMeasuredHeight();
                }
            }
            if (selected >= 0) {
                height = selected;
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
