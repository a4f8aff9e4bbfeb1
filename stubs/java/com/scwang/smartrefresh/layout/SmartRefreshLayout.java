// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.0.x).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content view. A downward drag while the content is at its top calls the refresh
 * listener; an upward drag while the content can't scroll further down calls the load-more
 * listener (if load-more is enabled). The header or footer shows until finishRefresh or
 * finishLoadmore. With auto load-more on, scrolling the content to its end also starts a load.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore;
    private int state = IDLE;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (enableAutoLoadmore && target != null && target.canScrollVertically(-1)
                    && !target.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (50 * getResources().getDisplayMetrics().density);
        setRefreshHeader(headerCreater != null ? headerCreater.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setRefreshFooter(footerCreater != null ? footerCreater.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addEdgeView(header.getView(), Gravity.TOP, state == REFRESHING);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        addEdgeView(footer.getView(), Gravity.BOTTOM, state == LOADING);
        return this;
    }

    private void addEdgeView(View view, int gravity, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        applyColors(view);
    }

    /**
     * This stub paints the colours onto the header and footer views itself, background from the
     * first and text from the second; the library instead hands the resolved colours to the
     * header's and footer's own setPrimaryColors, and each uses them its own way.
     */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (refreshHeader != null) applyColors(refreshHeader.getView());
        if (refreshFooter != null) applyColors(refreshFooter.getView());
        return this;
    }

    private void applyColors(View view) {
        if (primaryColors == null || primaryColors.length == 0) return;
        view.setBackgroundColor(primaryColors[0]);
        if (primaryColors.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(primaryColors[1]);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh now; success only matters to the look of the real header. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        end(REFRESHING);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                end(REFRESHING);
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        end(LOADING);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                end(LOADING);
            }
        }, delayed);
        return this;
    }

    private void startRefresh() {
        if (state != IDLE || onRefreshListener == null) return;
        state = REFRESHING;
        show(refreshHeader.getView(), refreshHeader.getSpinnerStyle(), 1);
        onRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (state != IDLE || !enableLoadmore || onLoadmoreListener == null) return;
        state = LOADING;
        show(refreshFooter.getView(), refreshFooter.getSpinnerStyle(), -1);
        onLoadmoreListener.onLoadmore(this);
    }

    /** Shows the header (direction 1) or footer (-1); Translate moves the content out of its way. */
    private void show(View edge, SpinnerStyle style, int direction) {
        edge.setVisibility(VISIBLE);
        edge.bringToFront();
        View content = content();
        if (content != null && style == SpinnerStyle.Translate) {
            edge.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            content.setTranslationY(direction * edge.getMeasuredHeight());
        }
    }

    /**
     * Hides the header and footer and snaps the content back in one step, whereas the library
     * animates them back out of view.
     */
    private void end(int which) {
        if (state != which) return;
        state = IDLE;
        refreshHeader.getView().setVisibility(GONE);
        refreshFooter.getView().setVisibility(GONE);
        View content = content();
        if (content != null) content.setTranslationY(0);
    }

    /** The one child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader.getView() && child != refreshFooter.getView()) return child;
        }
        return null;
    }

    /** The first scrolling view in the content (breadth first), or the content itself. */
    private View scrollTarget() {
        View content = content();
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = dragStart(ev.getY() - downY);
                if (dragDirection != 0) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** 1 for a pull-down that may refresh, -1 for a pull-up that may load more, else 0. */
    private int dragStart(float dy) {
        if (state != IDLE) return 0;
        View target = scrollTarget();
        if (target == null) return 0;
        if (dy > touchSlop && onRefreshListener != null && !target.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && enableLoadmore && onLoadmoreListener != null && !target.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = dragStart(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // Nothing moves during the drag in this stub; the header or footer appears only
                // after the finger lifts at least triggerDistance past the touch point, whereas
                // the library's header and footer follow the finger while it drags.
                if (dragDirection == 1 && dy >= triggerDistance) {
                    startRefresh();
                } else if (dragDirection == -1 && -dy >= triggerDistance) {
                    startLoadmore();
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
