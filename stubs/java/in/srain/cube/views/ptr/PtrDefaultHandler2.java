// Stand-in for in.srain.cube.views.ptr.PtrDefaultHandler2 (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

import android.view.View;

/** Also allows a load-more when the content can't scroll further down. */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
