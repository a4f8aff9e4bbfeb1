/*
 * Animates a row of twenty bars. While the bars move, the tick runnable bumps frame and redraws
 * every 100 ms, and onDraw turns each frame into sine-wave heights. At rest, every bar takes the
 * level height. startDraw, and stopDraw through it, cancels any pending tick before changing
 * state, and detaching from the window cancels it too.
 */
package com.cydelor.partner.worryfreepartner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cydelor.partner.worryfreepartner.R;

/**
 * Moving bar strip shown while a voice answer is recorded or played: startDraw sets it moving,
 * stopDraw stops it and leaves the bars at the given level.
 */
public class CustomProgressBar extends View {

    private static final int BAR_COUNT = 20;
    private static final long FRAME_MS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isDrawing = false;
    /** Resting height of the bars, 0-100. */
    private int level = 0;
    private int frame = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clearing isDrawing ends the chain at the next tick, since the tick is only reposted
            // here.
            if (isDrawing) {
                frame++;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public CustomProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.themecolor));
    }

    /**
     * Starts (true) or stops (false) the moving bars.
     */
    public void startDraw(boolean isDrawing) {
        // Cancelling first means a second start never runs two chains at once, which would double
        // the speed.
        removeCallbacks(tick);
        this.isDrawing = isDrawing;
        if (isDrawing) {
            post(tick);
        } else {
            invalidate();
        }
    }

    /**
     * Stops the bars (when isDrawing is false) and rests them at level (0-100).
     */
    public void stopDraw(boolean isDrawing, int level) {
        // The level is clamped before drawing: 150 becomes 100 and -5 becomes 0.
        this.level = Math.max(0, Math.min(100, level));
        startDraw(isDrawing);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        float barWidth = slot / 2;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float ratio;
            if (isDrawing) {
                // Adding i shifts each bar's phase by 0.6 radians, which makes a wave. Heights run
                // from 0.2 to 1.0 of the view; for example, frame 0 with bar 0 gives 0.2.
                ratio = 0.2f + 0.8f * (float) Math.abs(Math.sin((frame + i) * 0.6));
            } else {
                // A level of 0 still draws the bars at a tenth of the height.
                ratio = Math.max(0.1f, level / 100f);
            }
            float half = height * ratio / 2;
            // Each bar is centred in its slot. With a 200 px width, slots are 10 px and bars 5 px,
            // and bar 0 starts 2.5 px after the left padding.
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
