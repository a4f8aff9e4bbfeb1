/*
 * Connects CreateCourseActivity's annotated fields and click handler to its inflated layout. bind
 * looks up each view id in the source, checks that the view exists and has the field's type, and
 * stores it on the target. The five click ids get a listener that forwards to onViewClicked. The
 * returned unbinder keeps those five views, so unbind can clear every field and detach the
 * listeners; it refuses to run a second time.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

/**
 * Every assignment goes through target of type T, so a subclass of the activity can be bound by
 * the same code.
 */
public class CreateCourseActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.CreateCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so each click view can be recorded on it as it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, and castView does the same when the view has another type. A layout missing any of
    // these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = (TextView) finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.account_textView, "field 'account_textView'");
    target.account_textView = (TextView) finder.castView(view, R.id.account_textView, "field 'account_textView'");
    view = finder.findRequiredView(source, R.id.courseName_editText, "field 'courseName_editText'");
    target.courseName_editText = (EditText) finder.castView(view, R.id.courseName_editText, "field 'courseName_editText'");
    view = finder.findRequiredView(source, R.id.labe_textView, "field 'labe_textView'");
    target.labe_textView = (TextView) finder.castView(view, R.id.labe_textView, "field 'labe_textView'");
    view = finder.findRequiredView(source, R.id.addLabe_imageView, "field 'addLabe_imageView'");
    target.addLabe_imageView = (ImageView) finder.castView(view, R.id.addLabe_imageView, "field 'addLabe_imageView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.single_radioButton, "field 'single_radioButton'");
    target.single_radioButton = (RadioButton) finder.castView(view, R.id.single_radioButton, "field 'single_radioButton'");
    view = finder.findRequiredView(source, R.id.more_radilButton, "field 'more_radilButton'");
    target.more_radilButton = (RadioButton) finder.castView(view, R.id.more_radilButton, "field 'more_radilButton'");
    view = finder.findRequiredView(source, R.id.good_layout, "field 'good_layout'");
    target.good_layout = (LinearLayout) finder.castView(view, R.id.good_layout, "field 'good_layout'");
    view = finder.findRequiredView(source, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    target.addGoods_imageView = (ImageView) finder.castView(view, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    // The cast is to GridViewForScrollView, so the layout must use that widget and not a plain
    // GridView.
    target.goods_gridView = (GridViewForScrollView) finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'time_layout'");
    target.time_layout = (LinearLayout) finder.castView(view, R.id.time_layout, "field 'time_layout'");
    view = finder.findRequiredView(source, R.id.series_layout, "field 'series_layout'");
    target.series_layout = (LinearLayout) finder.castView(view, R.id.series_layout, "field 'series_layout'");
    view = finder.findRequiredView(source, R.id.addSeries_imageView, "field 'addSeries_imageView'");
    target.addSeries_imageView = (ImageView) finder.castView(view, R.id.addSeries_imageView, "field 'addSeries_imageView'");
    view = finder.findRequiredView(source, R.id.startTime_layout, "field 'startTime_layout'");
    target.startTime_layout = (LinearLayout) finder.castView(view, R.id.startTime_layout, "field 'startTime_layout'");
    view = finder.findRequiredView(source, R.id.startTime_imageView, "field 'startTime_imageView'");
    target.startTime_imageView = (ImageView) finder.castView(view, R.id.startTime_imageView, "field 'startTime_imageView'");
    view = finder.findRequiredView(source, R.id.startTime_textView, "field 'startTime_textView'");
    target.startTime_textView = (TextView) finder.castView(view, R.id.startTime_textView, "field 'startTime_textView'");
    view = finder.findRequiredView(source, R.id.duration_layout, "field 'duration_layout'");
    target.duration_layout = (LinearLayout) finder.castView(view, R.id.duration_layout, "field 'duration_layout'");
    view = finder.findRequiredView(source, R.id.duration_imageView, "field 'duration_imageView'");
    target.duration_imageView = (ImageView) finder.castView(view, R.id.duration_imageView, "field 'duration_imageView'");
    view = finder.findRequiredView(source, R.id.duration_textView, "field 'duration_textView'");
    target.duration_textView = (TextView) finder.castView(view, R.id.duration_textView, "field 'duration_textView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = (Button) finder.castView(view, R.id.button, "field 'button'");
    // From here the field names differ from the ids, for example priceTv for price_textView and
    // youhuiShow for youhui_show. Renaming either side means updating both the field and the
    // quoted description.
    view = finder.findRequiredView(source, R.id.price_textView, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.price_textView, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = (LinearLayout) finder.castView(view, R.id.discount1, "field 'discount1'");
    view = finder.findRequiredView(source, R.id.discount1_day, "field 'discount1Day'");
    target.discount1Day = (EditText) finder.castView(view, R.id.discount1_day, "field 'discount1Day'");
    view = finder.findRequiredView(source, R.id.discount1_num, "field 'discount1Num'");
    target.discount1Num = (EditText) finder.castView(view, R.id.discount1_num, "field 'discount1Num'");
    view = finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = (LinearLayout) finder.castView(view, R.id.discount2, "field 'discount2'");
    view = finder.findRequiredView(source, R.id.discount2_day, "field 'discount2Day'");
    target.discount2Day = (EditText) finder.castView(view, R.id.discount2_day, "field 'discount2Day'");
    view = finder.findRequiredView(source, R.id.discount2_num, "field 'discount2Num'");
    target.discount2Num = (EditText) finder.castView(view, R.id.discount2_num, "field 'discount2Num'");
    view = finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = (LinearLayout) finder.castView(view, R.id.discount3, "field 'discount3'");
    view = finder.findRequiredView(source, R.id.discount3_day, "field 'discount3Day'");
    target.discount3Day = (EditText) finder.castView(view, R.id.discount3_day, "field 'discount3Day'");
    view = finder.findRequiredView(source, R.id.discount3_num, "field 'discount3Num'");
    target.discount3Num = (EditText) finder.castView(view, R.id.discount3_num, "field 'discount3Num'");
    view = finder.findRequiredView(source, R.id.youhui_show, "field 'youhuiShow'");
    target.youhuiShow = (LinearLayout) finder.castView(view, R.id.youhui_show, "field 'youhuiShow'");
    view = finder.findRequiredView(source, R.id.youhui_1, "field 'youhui1'");
    target.youhui1 = (TextView) finder.castView(view, R.id.youhui_1, "field 'youhui1'");
    view = finder.findRequiredView(source, R.id.youhui_2, "field 'youhui2'");
    target.youhui2 = (TextView) finder.castView(view, R.id.youhui_2, "field 'youhui2'");
    view = finder.findRequiredView(source, R.id.youhui_3, "field 'youhui3'");
    target.youhui3 = (TextView) finder.castView(view, R.id.youhui_3, "field 'youhui3'");
    // Click views are not stored on the activity; only the unbinder keeps them, so it can remove
    // the listeners later.
    view = finder.findRequiredView(source, R.id.addPrice_imageView, "method 'onViewClicked'");
    unbinder.addPriceView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // delivered. doClick passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding for the add-discount button; all five ids share one handler.
    view = finder.findRequiredView(source, R.id.discount, "method 'onViewClicked'");
    unbinder.discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The three delete buttons also share the handler, and the id picks which discount row is
    // hidden and emptied.
    view = finder.findRequiredView(source, R.id.discount1_delete, "method 'onViewClicked'");
    unbinder.discount1DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount2_delete, "method 'onViewClicked'");
    unbinder.discount2DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount3_delete, "method 'onViewClicked'");
    unbinder.discount3DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder; until unbind is called, the activity's fields keep their
    // views.
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, along with the five click views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.CreateCourseActivity> implements Unbinder {
    private T target;

    View addPriceView;

    View discountView;

    View discount1DeleteView;

    View discount2DeleteView;

    View discount3DeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing lets the activity be released even if the unbinder
      // itself is kept.
      target = null;
    }

    /**
     * Nulls every field assigned in bind, so no view stays reachable through the activity.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.account_textView = null;
      target.courseName_editText = null;
      target.labe_textView = null;
      target.addLabe_imageView = null;
      target.radioGroup = null;
      target.single_radioButton = null;
      target.more_radilButton = null;
      target.good_layout = null;
      target.addGoods_imageView = null;
      target.goods_gridView = null;
      target.time_layout = null;
      target.series_layout = null;
      target.addSeries_imageView = null;
      target.startTime_layout = null;
      target.startTime_imageView = null;
      target.startTime_textView = null;
      target.duration_layout = null;
      target.duration_imageView = null;
      target.duration_textView = null;
      target.recyclerView = null;
      target.button = null;
      target.priceTv = null;
      target.discount1 = null;
      target.discount1Day = null;
      target.discount1Num = null;
      target.discount2 = null;
      target.discount2Day = null;
      target.discount2Num = null;
      target.discount3 = null;
      target.discount3Day = null;
      target.discount3Num = null;
      target.youhuiShow = null;
      target.youhui1 = null;
      target.youhui2 = null;
      target.youhui3 = null;

      // Each of these listeners holds the target. Detaching them stops the views from keeping the
      // activity reachable after unbind.
      addPriceView.setOnClickListener(null);
      discountView.setOnClickListener(null);
      discount1DeleteView.setOnClickListener(null);
      discount2DeleteView.setOnClickListener(null);
      discount3DeleteView.setOnClickListener(null);
    }
  }
}
