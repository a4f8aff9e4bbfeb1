/*
 * Connects MyCourseActivity's seven view fields to the views in its content layout and returns an
 * Unbinder that later clears them. bind looks up each resource id as a required view, casts it to
 * the field's declared type and stores it on the target. InnerUnbinder keeps the target until
 * unbind, and unbind may run only once. Field names and ids differ for the header views:
 * back_imageView maps to m_back_iv, title_textView to m_title_tv and mRightIv to m_right_iv.
 * Renaming a field or id on one side therefore needs the matching change here.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MyCourseActivity$$ViewBinder<T extends MyCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The descriptive text names the field, so a missing or wrongly typed view is reported by
    // field name rather than only by id.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = (TextView) finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the activity so that unbind can clear the same fields that bind assigned.
   */
  protected static class InnerUnbinder<T extends MyCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling it again throws rather than clearing a
      // second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all seven fields set in bind, which drops the activity's references to its views.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.back_imageView = null;
      target.title_textView = null;
      target.mRightIv = null;
      target.imageView = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
