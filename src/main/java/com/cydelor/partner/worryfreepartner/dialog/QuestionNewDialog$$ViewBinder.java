/*
 * Wires the views of a QuestionNewDialog to its fields and clears that wiring again. bind looks up
 * each view by id in source, casts it into the matching target field, and gives the back image a
 * debounced click handler that calls target.onClicked. The returned InnerUnbinder keeps the back
 * view so that unbind can detach its listener and null every bound field.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class QuestionNewDialog$$ViewBinder<T extends QuestionNewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout. The
    // description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back' and method 'onClicked'");
    target.back = finder.castView(view, R.id.back_imageView, "field 'back'");
    // Kept so unbind can remove the click listener. The other views get no listener, so only this
    // one is stored.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goodsGrid'");
    target.goodsGrid = finder.castView(view, R.id.goods_gridView, "field 'goodsGrid'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionNewDialog> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the reset makes a second unbind throw instead of touching the dialog
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.back = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.goodsGrid = null;
    }
  }
}
