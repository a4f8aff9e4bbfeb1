// Stand-in for in.srain.cube.views.ptr.PtrHandler2 (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.view.View;

/** A handler that also takes pull-ups at the end of the content. */
public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
