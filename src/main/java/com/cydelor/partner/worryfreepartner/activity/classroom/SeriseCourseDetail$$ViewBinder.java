/*
 * Binds each view field of the course detail activity to its layout view and clears them again.
 * bind looks up each id as a required view, which in ButterKnife throws if the id is absent, then
 * casts it to the field's type and returns an unbinder holding the activity. The unbinder nulls
 * the same twelve fields once and refuses a second call.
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

public class SeriseCourseDetail$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseDetail> implements ViewBinder<T> {
  /**
   * The description strings name the target field and appear only in ButterKnife's error messages
   * when a lookup or cast fails.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
    target.share_layout = finder.castView(view, R.id.share_layout, "field 'share_layout'");
    view = finder.findRequiredView(source, R.id.enrol_textView, "field 'enrol_textView'");
    target.enrol_textView = finder.castView(view, R.id.enrol_textView, "field 'enrol_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.m_money_tv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target activity until unbind and releases it afterwards so the views are no longer
   * referenced.
   */
  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseDetail> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must list exactly the fields assigned in bind, or a view would stay referenced after
     * unbinding.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.imageView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.layout = null;
      target.share_layout = null;
      target.enrol_textView = null;
      target.mRightIv = null;
      target.mMoneyTv = null;
      target.number = null;
      target.totalMoney = null;
    }
  }
}
