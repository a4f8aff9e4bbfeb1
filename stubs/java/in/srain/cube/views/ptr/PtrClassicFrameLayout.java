// Stand-in for in.srain.cube.views.ptr.PtrClassicFrameLayout (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The frame as placed in layouts; the app gives it its header. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
