// Stand-in for in.srain.cube.views.ptr.PtrHandler (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.view.View;

/** Decides whether a pull-down may start and is told when the refresh begins. */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
