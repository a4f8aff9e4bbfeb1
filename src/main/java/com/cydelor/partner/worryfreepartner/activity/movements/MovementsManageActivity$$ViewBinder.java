/*
 * Connects MovementsManageActivity's title, right button, tab layout and pager fields to views
 * found in source. Clicks on m_right_tv and m_back_iv both go to the single onViewClicked, which
 * tells them apart by view id. Every id is required, so a layout missing one fails at bind time.
 * The returned unbinder nulls the four fields and removes both click listeners.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MovementsManageActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.movements.MovementsManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This view is both the mRightTv field and a click source. It is cast into the field and also
    // kept in the unbinder so its listener can be removed after the field is cleared.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap opens
    // AddMovementsActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back button has no field on the target, so this saved reference is the only way unbind
    // can reach it.
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.movements.MovementsManageActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightTv = null;
      target.tabLayout = null;
      target.viewPager = null;

      // The listeners are removed through the unbinder's own references, because the target's
      // fields were set to null just above.
      rightTvView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
    }
  }
}
