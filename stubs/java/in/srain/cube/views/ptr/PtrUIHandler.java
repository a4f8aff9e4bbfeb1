// Stand-in for in.srain.cube.views.ptr.PtrUIHandler (pull-to-refresh library, fork with load-more).
package in.srain.cube.views.ptr;

/** Told when a refresh or load-more starts and when refreshComplete ends it. */
public interface PtrUIHandler {
    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
