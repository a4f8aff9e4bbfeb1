/*
 * Binds GroupManageActivity's title field and routes clicks on the delete view to onViewClicked.
 * It returns an unbinder that undoes both.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class GroupManageActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // delete has a handler but no field, so the view is kept in the unbinder for later detaching.
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    unbinder.deleteView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens
    // DeletePeopleActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupManageActivity> implements Unbinder {
    private T target;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the title field and removes the delete listener. deleteView itself stays referenced by
     * this unbinder.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      deleteView.setOnClickListener(null);
    }
  }
}
