/*
 * Binds the five views of ClassroomActivity by resource id and returns an Unbinder that later
 * clears them. bind looks up each view with findRequiredView, which throws an exception naming the
 * field when the id is absent from the inflated layout. It then casts the view into the matching
 * field. InnerUnbinder keeps the target so that unbind can null those fields exactly once.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ClassroomActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass binder can supply its own InnerUnbinder that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls only the fields that bind assigned; other state in the activity is left as it is.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.textView = null;
    }
  }
}
