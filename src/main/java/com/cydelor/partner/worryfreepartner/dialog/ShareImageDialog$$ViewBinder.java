/*
 * Connects a ShareImageDialog's grid and cancel views to its fields and handlers, and returns an
 * object that undoes this. bind looks up each view by id in the source and stores it on the
 * target. It sends a grid item click's position to onShareClick and a cancel click to
 * onViewClicked. The returned InnerUnbinder keeps both views so that unbind can detach their
 * listeners and clear the fields, and it may be used only once.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ShareImageDialog$$ViewBinder<T extends ShareImageDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the mShareGv field and the item-click handler, so the same view is
    // cast, stored on the target and remembered by the unbinder.
    view = finder.findRequiredView(source, R.id.share_gv, "field 'mShareGv' and method 'onShareClick'");
    target.mShareGv = finder.castView(view, R.id.share_gv, "field 'mShareGv'");
    unbinder.shareGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(
                      AdapterView<?> p0,
                      View p1,
                      int p2,
                      long p3
              ) {
                // Only the clicked position p2 is forwarded; the row view p1 and row id p3 are
                // dropped, so onShareClick chooses the platform purely by grid index.
                target.onShareClick(p2
                );
              }
            });
    view = finder.findRequiredView(source, R.id.share_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.share_cancle_tv, "field 'mCancleTv'");
    unbinder.cancleView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap on cancel calls
    // onViewClicked once.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0
              ) {
                target.onViewClicked(
                );
              }
            });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareImageDialog> implements Unbinder {
    /**
     * Set to null after the first unbind, and unbind uses that to detect a repeated call.
     */
    private T target;

    View shareGvView;

    View cancleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching listeners and fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Uses the views saved at bind time rather than the target's fields, because those fields are
     * nulled in these same steps.
     */
    protected void unbind(final T target) {
      ((AdapterView<?>) shareGvView).setOnItemClickListener(null);
      target.mShareGv = null;

      cancleView.setOnClickListener(null);
      target.mCancleTv = null;
    }
  }
}
