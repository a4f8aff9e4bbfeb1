// Stand-in for in.srain.cube.views.ptr.PtrFrameLayout (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one content view. A downward drag that the handler allows (content at its top) starts
 * onRefreshBegin with the header shown; with a PtrHandler2 and a mode that includes LOAD_MORE, an
 * upward drag that the handler allows (content at its end) starts onLoadMoreBegin with a footer
 * shown. refreshComplete ends either; the header/footer hides after the close duration. Unless
 * the content is pinned, it moves aside for the header or footer while they show.
 */
public class PtrFrameLayout extends FrameLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public enum Mode {
        REFRESH, LOAD_MORE, BOTH
    }

    private View headerView;
    private final TextView footerView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private Mode mode = Mode.BOTH;
    private int durationToClose;
    private boolean pinContent;
    private int state = IDLE;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection;

    private final Runnable hideEdges = new Runnable() {
        @Override
        public void run() {
            if (state != IDLE) return;
            if (headerView != null) headerView.setVisibility(GONE);
            footerView.setVisibility(GONE);
            View content = content();
            if (content != null) content.setTranslationY(0);
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // A refresh or load-more starts only when the finger is lifted after a drag of at least
        // this fixed 50 dp (150 px at density 3), and nothing moves while dragging. In the
        // pull-to-refresh library, the header follows the finger, and the refresh fires once the
        // drag passes a ratio of the header's height.
        triggerDistance = (int) (50 * density);
        footerView = new TextView(context);
        footerView.setText("正在加载...");
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    public void setHeaderView(View header) {
        if (headerView != null) removeView(headerView);
        headerView = header;
        FrameLayout.LayoutParams params = header.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) header.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        addView(header, params);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) uiHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Milliseconds the header or footer stays after refreshComplete. */
    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    /** Pinned content stays put; the header and footer then lie over it. */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        if (state == IDLE) return;
        state = IDLE;
        // This stub tells UI handlers only onUIRefreshComplete here and onUIRefreshBegin in begin.
        // The library also calls onUIReset, onUIRefreshPrepare and onUIPositionChange as the
        // header moves.
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) handler.onUIRefreshComplete(this);
        removeCallbacks(hideEdges);
        postDelayed(hideEdges, durationToClose);
    }

    /** Starts a refresh as a pull-down does. */
    public void autoRefresh() {
        if (state == IDLE && ptrHandler != null) begin(REFRESHING);
    }

    private void begin(int which) {
        state = which;
        removeCallbacks(hideEdges);
        View edge = which == REFRESHING ? headerView : footerView;
        if (edge != null) {
            edge.setVisibility(VISIBLE);
            edge.bringToFront();
            View content = content();
            if (content != null && !pinContent) {
                edge.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // The content jumps at once by the measured header or footer height, up for
                // load-more and down for refresh, and jumps back in hideEdges. The library scrolls
                // it with an animation instead.
                content.setTranslationY(which == REFRESHING ? edge.getMeasuredHeight() : -edge.getMeasuredHeight());
            }
        }
        for (PtrUIHandler handler : new ArrayList<>(uiHandlers)) handler.onUIRefreshBegin(this);
        if (which == REFRESHING) {
            ptrHandler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) ptrHandler).onLoadMoreBegin(this);
        }
    }

    /** The one child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    /** 1 for a pull-down the handler allows, -1 for a pull-up it allows, else 0. */
    private int dragStart(float dy) {
        View content = content();
        if (state != IDLE || ptrHandler == null || content == null) return 0;
        if (dy > touchSlop && mode != Mode.LOAD_MORE
                && ptrHandler.checkCanDoRefresh(this, content, headerView)) {
            return 1;
        }
        if (dy < -touchSlop && mode != Mode.REFRESH && ptrHandler instanceof PtrHandler2
                && ((PtrHandler2) ptrHandler).checkCanDoLoadMore(this, content, footerView)) {
            return -1;
        }
        return 0;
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
                if (dragDirection == 1 && dy >= triggerDistance) {
                    begin(REFRESHING);
                } else if (dragDirection == -1 && -dy >= triggerDistance) {
                    begin(LOADING);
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
