/*
 * Binds the activity's annotated view fields to views in its layout and clears them again later.
 * bind looks up each id in the source through the Finder, which requires the view to exist and
 * names the field in its error otherwise, casts it, and assigns it to the target field. It then
 * returns an InnerUnbinder that holds the target until unbind sets every bound field back to null.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CourseSeriesDetailActivity$$ViewBinder<T extends CourseSeriesDetailActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that subclasses overriding createUnbinder can
    // supply their own.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the activity only until unbind runs; afterwards target is null.
   */
  protected static class InnerUnbinder<T extends CourseSeriesDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the twelve fields that bind assigns; a field added to bind must also be
     * cleared here.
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
