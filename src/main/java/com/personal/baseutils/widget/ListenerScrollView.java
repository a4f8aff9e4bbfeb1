/*
 * A ScrollView that passes each scroll change to an optional change listener and then checks
 * whether the visible bottom edge has reached the end of its first child. When it has, a bottom
 * listener is told. Each listener sits in a single field set by its setter; passing null clears
 * it. Both checks run inside the one onScrollChanged override, change listener first.
 */
package com.personal.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change, and reaching the bottom, to its listeners.
 */
public class ListenerScrollView extends ScrollView {

    public interface onScrollChanged {
        void onChanged(int l, int t, int oldl, int oldt);
    }

    public interface ScrollBottomListener {
        void onBottom();
    }

    private onScrollChanged changeListener;
    private ScrollBottomListener bottomListener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One listener; a later call replaces the earlier one.
     */
    public void setOnChangeListener(onScrollChanged listener) {
        this.changeListener = listener;
    }

    public void setOnBottomListener(ScrollBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs before either listener hears of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeListener != null) {
            changeListener.onChanged(l, t, oldl, oldt);
        }
        // The child-count guard keeps getChildAt(0) from being called on an empty ScrollView.
        if (bottomListener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            // Example: at t 800, with a height of 1200 and a child of 2000, the sum 2000 reaches
            // the child's height and onBottom fires. It fires again on every later change that
            // still meets this test.
            if (t + getHeight() >= child.getMeasuredHeight()) {
                bottomListener.onBottom();
            }
        }
    }
}
