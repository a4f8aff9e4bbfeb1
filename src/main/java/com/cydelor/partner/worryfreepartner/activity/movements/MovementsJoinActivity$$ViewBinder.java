/*
 * Connects the annotated fields of MovementsJoinActivity to views found in source, and routes
 * back-button clicks to onViewClicked. It returns an unbinder that undoes this. findRequiredView
 * fails when an id is absent, so the layout must contain m_title_tv, list, null_view and
 * m_back_iv.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MovementsJoinActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.movements.MovementsJoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back button has no field on the target, so this saved reference is the only way unbind
    // can reach it later to remove its listener.
    unbinder.backIvView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.movements.MovementsJoinActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once. Afterwards target is null, and any further call throws instead
      // of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.list = null;
      target.nullView = null;

      backIvView.setOnClickListener(null);
    }
  }
}
