/*
 * Generated ButterKnife binder for SeriseCourseActivity that fills the title, tab and pager fields
 * and attaches click listeners for the back icon and textView, both of which forward to
 * onViewClicked. InnerUnbinder keeps the target and the two clicked views. On unbind it nulls the
 * fields and removes both click listeners, and a repeated unbind throws.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SeriseCourseActivity$$ViewBinder<T extends SeriseCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The description names the method rather than a field, because this view is looked up only to
    // attach a click handler.
    view = (View) finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The view is kept so unbind can remove the listener later, since no field on the target holds
    // it.
    unbinder.mBackIvView = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops further clicks arriving
    // in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    unbinder.textViewView = view;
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

  protected static class InnerUnbinder<T extends SeriseCourseActivity> implements Unbinder {
    private T target;

    /**
     * Kept only to detach the back icon's listener on unbind.
     */
    View mBackIvView;

    View textViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is refused, because target was cleared by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      // Removing the listeners stops the retained views from holding the anonymous listeners,
      // which reference the target activity.
      mBackIvView.setOnClickListener(null);
      textViewView.setOnClickListener(null);
    }
  }
}
