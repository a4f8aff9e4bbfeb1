/*
 * Connects a ShareDialog's layout to its fields and handlers. bind resolves the grid and the
 * cancel text by id and stores them in the target. It forwards a grid item's position to
 * onShareClick and a debounced cancel click to onViewClicked. InnerUnbinder keeps both views so
 * that unbind can detach the two listeners and null the fields.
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

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.share_gv, "field 'mShareGv' and method 'onShareClick'");
    target.mShareGv = finder.castView(view, R.id.share_gv, "field 'mShareGv'");
    unbinder.shareGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onShareClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.share_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.share_cancle_tv, "field 'mCancleTv'");
    unbinder.cancelView = view;
    // Repeated taps that arrive together fire onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply an InnerUnbinder of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareDialog> implements Unbinder {
    private T target;

    View shareGridView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((AdapterView<?>) shareGridView).setOnItemClickListener(null);
      target.mShareGv = null;
      cancelView.setOnClickListener(null);
      target.mCancleTv = null;
    }
  }
}
