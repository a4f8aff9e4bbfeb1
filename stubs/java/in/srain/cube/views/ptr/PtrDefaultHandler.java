// Stand-in for in.srain.cube.views.ptr.PtrDefaultHandler (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.view.View;

/** Allows a refresh when the content is scrolled to its top. */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
