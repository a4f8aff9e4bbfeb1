// Stand-in for in.srain.cube.views.ptr.header.MaterialHeader (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A header drawing a ring, 40dp high plus padding: an open arc while a refresh runs, a closed
 * ring once it completes. Each refresh that begins draws it in the next colour of the scheme.
 */
public class MaterialHeader extends View implements PtrUIHandler {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float density;
    private int[] colors = {Color.GRAY};
    private int colorIndex = -1;
    private boolean refreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
        colorIndex = -1;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        colorIndex = (colorIndex + 1) % colors.length;
        refreshing = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        refreshing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 10 * density;
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(colors[Math.max(colorIndex, 0)]);
        // Draws a still arc while refreshing and a full ring otherwise; the library's header
        // instead animates a spinning arc that also follows the pull distance, and this stub does
        // neither.
        canvas.drawArc(ring, -90, refreshing ? 270 : 360, false, paint);
    }
}
