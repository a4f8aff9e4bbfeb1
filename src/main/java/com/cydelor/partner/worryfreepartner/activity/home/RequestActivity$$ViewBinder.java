/*
 * Connects RequestActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field, and gives the back icon a debounced click listener that calls
 * onViewClicked. It returns an unbinder that keeps the back icon view, so unbind can detach that
 * listener and null the activity's view fields. unbind works once, and a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class RequestActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RequestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.request, "field 'mCheckTv'");
    target.mCheckTv = finder.castView(view, R.id.request, "field 'mCheckTv'");
    view = finder.findRequiredView(source, R.id.m_request_lv, "field 'mRequestLv'");
    target.mRequestLv = finder.castView(view, R.id.m_request_lv, "field 'mRequestLv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back icon has no field on the activity, so the unbinder keeps its own reference in order
    // to clear the listener later.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RequestActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Catches a second unbind, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCheckTv = null;
      target.mRequestLv = null;

      backIvView.setOnClickListener(null);
    }
  }
}
