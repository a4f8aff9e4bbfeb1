/*
 * Connects each view field of CreateSeriesActivity to its view in the layout by resource id, and
 * can later clear those fields. bind fills every field and returns an unbinder tied to that same
 * activity. The unbinder can run only once, because it forgets its target after nulling the
 * fields.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class CreateSeriesActivity$$ViewBinder<T extends CreateSeriesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required. The quoted field name is used in the error ButterKnife raises if the
    // id is missing from the layout. castView then assigns the view to the typed field.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.seriesName_editText, "field 'seriesName_editText'");
    target.seriesName_editText = finder.castView(view, R.id.seriesName_editText, "field 'seriesName_editText'");
    view = finder.findRequiredView(source, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    target.addGoods_imageView = finder.castView(view, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.startTime_layout, "field 'startTime_layout'");
    target.startTime_layout = finder.castView(view, R.id.startTime_layout, "field 'startTime_layout'");
    view = finder.findRequiredView(source, R.id.startTime_imageView, "field 'startTime_imageView'");
    target.startTime_imageView = finder.castView(view, R.id.startTime_imageView, "field 'startTime_imageView'");
    view = finder.findRequiredView(source, R.id.startTime_textView, "field 'startTime_textView'");
    target.startTime_textView = finder.castView(view, R.id.startTime_textView, "field 'startTime_textView'");
    view = finder.findRequiredView(source, R.id.duration_layout, "field 'duration_layout'");
    target.duration_layout = finder.castView(view, R.id.duration_layout, "field 'duration_layout'");
    view = finder.findRequiredView(source, R.id.duration_imageView, "field 'duration_imageView'");
    target.duration_imageView = finder.castView(view, R.id.duration_imageView, "field 'duration_imageView'");
    view = finder.findRequiredView(source, R.id.duration_textView, "field 'duration_textView'");
    target.duration_textView = finder.castView(view, R.id.duration_textView, "field 'duration_textView'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The caller keeps this unbinder to clear the fields later.
    return unbinder;
  }

  /**
   * Kept separate from bind so that a subclass can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreateSeriesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Setting target to null drops the reference to the activity and marks these bindings as
      // spent.
      target = null;
    }

    /**
     * Clears exactly the thirteen fields that bind set, so the activity no longer refers to its
     * views.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.courseName_textView = null;
      target.seriesName_editText = null;
      target.addGoods_imageView = null;
      target.goods_gridView = null;
      target.startTime_layout = null;
      target.startTime_imageView = null;
      target.startTime_textView = null;
      target.duration_layout = null;
      target.duration_imageView = null;
      target.duration_textView = null;
      target.button = null;
    }
  }
}
