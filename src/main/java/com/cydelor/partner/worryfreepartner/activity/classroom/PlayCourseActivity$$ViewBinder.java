/*
 * Binds PlayCourseActivity's title, tab bar and pager fields to views by id, and routes clicks on
 * the back and textView buttons to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The unbinder keeps both clicked
 * views so that unbind can remove their listeners as well as null the fields. It works once, and a
 * second call throws.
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

public class PlayCourseActivity$$ViewBinder<T extends PlayCourseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // A view used only for its click is still required, and its description names the method
    // rather than a field.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept so unbind can detach this listener later.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    unbinder.textViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayCourseActivity> implements Unbinder {
    private T target;

    /**
     * Both views are set during bind, and unbind relies on them being non-null.
     */
    View backIvView;

    View textViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.tabLayout = null;
      target.viewPager = null;

      // Removing the listeners drops their references to the activity.
      backIvView.setOnClickListener(null);

      textViewView.setOnClickListener(null);
    }
  }
}
