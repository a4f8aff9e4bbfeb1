// Stand-in for com.carlos.voiceline.mylibrary.VoiceLineView (voice level line view).
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a wave across its middle whose height follows the last volume given (0 to 100, the
 * decibel level the callers pass; 0 draws a flat line).
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        float amplitude = middle * volume / MAX_VOLUME;
        path.reset();
        path.moveTo(0, middle);
        for (int x = 1; x <= width; x++) {
            path.lineTo(x, middle + amplitude * (float) Math.sin(x * 4 * Math.PI / Math.max(width, 1)));
        }
        canvas.drawPath(path, paint);
    }
}
