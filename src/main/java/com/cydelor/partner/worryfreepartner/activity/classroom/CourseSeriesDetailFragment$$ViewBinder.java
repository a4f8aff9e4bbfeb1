/*
 * Binds the sixteen view fields of CourseSeriesDetailFragment to views in its layout, and clears
 * them again later. bind looks up each id in the given source through the Finder, casts the view
 * to the field's type and assigns it to the target. It then returns an InnerUnbinder that holds
 * the same target. Calling unbind on that object nulls the same sixteen fields, so the fragment
 * stops holding references to those views.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife's ViewBinder for the fragment. The bound type parameter lets a subclass of the
 * fragment reuse these bindings.
 */
public class CourseSeriesDetailFragment$$ViewBinder<T extends CourseSeriesDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and is returned only after all sixteen fields are
    // assigned.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in the source. The quoted field
    // description is only used to name the field in that error.
    view = (View) finder.findRequiredView(source, R.id.m_course_tv, "field 'mCourseTv'");
    // castView converts the found view to the field's declared type. A layout whose view has a
    // different class fails here rather than later in the fragment.
    target.mCourseTv = (TextView) finder.castView(view, R.id.m_course_tv, "field 'mCourseTv'");
    view = (View) finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = (TextView) finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = (View) finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = (TextView) finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = (View) finder.findRequiredView(source, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    target.enrolNumber_textView = (TextView) finder.castView(view, R.id.enrolNumber_textView, "field 'enrolNumber_textView'");
    view = (View) finder.findRequiredView(source, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    target.onlineNumber_textView = (TextView) finder.castView(view, R.id.onlineNumber_textView, "field 'onlineNumber_textView'");
    view = (View) finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = (CircleImageView) finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = (View) finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = (TextView) finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = (View) finder.findRequiredView(source, R.id.organization_textView, "field 'organization_textView'");
    target.organization_textView = (TextView) finder.castView(view, R.id.organization_textView, "field 'organization_textView'");
    view = (View) finder.findRequiredView(source, R.id.individualResume_textView, "field 'individualResume_textView'");
    target.individualResume_textView = (TextView) finder.castView(view, R.id.individualResume_textView, "field 'individualResume_textView'");
    view = (View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (ScrollView) finder.castView(view, R.id.scroll, "field 'scroll'");
    view = (View) finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = (LinearLayout) finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = (View) finder.findRequiredView(source, R.id.price_discount, "field 'priceDiscount'");
    target.priceDiscount = (LinearLayout) finder.castView(view, R.id.price_discount, "field 'priceDiscount'");
    view = (View) finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = (TextView) finder.castView(view, R.id.discount1, "field 'discount1'");
    view = (View) finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = (TextView) finder.castView(view, R.id.discount2, "field 'discount2'");
    view = (View) finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = (TextView) finder.castView(view, R.id.discount3, "field 'discount3'");
    view = (View) finder.findRequiredView(source, R.id.more_list, "field 'moreList'");
    target.moreList = (ListViewForScrollView) finder.castView(view, R.id.more_list, "field 'moreList'");
    return viewBinding;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until it is unbound. A null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends CourseSeriesDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: after the first call target is null, so a repeat call
      // throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable per-field clearing runs before the target reference is dropped.
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so that no view is kept alive after unbind.
     */
    protected void unbind(T target) {
      target.mCourseTv = null;
      target.title_textView = null;
      target.time_textView = null;
      target.enrolNumber_textView = null;
      target.onlineNumber_textView = null;
      target.circleImageView = null;
      target.name_textView = null;
      target.organization_textView = null;
      target.individualResume_textView = null;
      target.scroll = null;
      target.mPicLl = null;
      target.priceDiscount = null;
      target.discount1 = null;
      target.discount2 = null;
      target.discount3 = null;
      target.moreList = null;
    }
  }
}
