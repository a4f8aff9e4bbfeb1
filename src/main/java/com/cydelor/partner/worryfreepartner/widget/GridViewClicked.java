package com.cydelor.partner.worryfreepartner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView that shows all its rows when not given a fixed height (e.g. in a ScrollView), and
 * reports taps landing on no item, e.g. the empty area after the last cell.
 */
public class GridViewClicked extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent the action of the touch event
         * @return true when the touch was handled
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public GridViewClicked(Context context) {
        super(context);
    }

    public GridViewClicked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewClicked(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // not given a fixed height (e.g. in a ScrollView): take the height of all rows
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener != null && isEnabled()) {
            int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
            if (motionPosition == INVALID_POSITION) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
                }
                // keep receiving the gesture so its ACTION_UP arrives here
                super.onTouchEvent(event);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
