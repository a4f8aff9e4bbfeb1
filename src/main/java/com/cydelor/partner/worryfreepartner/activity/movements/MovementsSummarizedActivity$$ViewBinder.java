/*
 * Wires MovementsSummarizedActivity's views: each required view is looked up by id, the title,
 * save-text and grid fields are assigned, and taps on the save text, back icon and select-photo
 * view are routed to onViewClicked through debouncing listeners. The three clickable views are
 * kept in an InnerUnbinder so unbind can detach their listeners and null the activity's fields.
 * findRequiredView fails if an id is absent, and its message names the field or method.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class MovementsSummarizedActivity$$ViewBinder<T extends MovementsSummarizedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    // This view is both the rightTv field and a click target; keeping it lets unbind remove the
    // listener.
    unbinder.rightView = view;
    // The debouncing listener filters repeated taps arriving together, so a double tap on save
    // does not start two upload rounds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_gv, "field 'photoGV'");
    target.photoGV = finder.castView(view, R.id.photo_gv, "field 'photoGV'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    unbinder.selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MovementsSummarizedActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    View selectPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; after the first call target is null and a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed and fields nulled so the views stop holding on to the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      target.photoGV = null;
      backView.setOnClickListener(null);
      selectPhotoView.setOnClickListener(null);
    }
  }
}
