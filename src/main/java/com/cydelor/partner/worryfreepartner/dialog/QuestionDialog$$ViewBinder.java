/*
 * Looks up seven views by resource id in a source object and assigns each one, cast to the field's
 * declared type, to the matching field of a QuestionDialog. It then returns an unbinder that
 * clears the same seven fields. bind creates the unbinder first, fills the fields, and returns it.
 * A single unbind call nulls every field and drops the dialog reference, so any later call throws.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class QuestionDialog$$ViewBinder<T extends QuestionDialog> implements ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must be present and casts it to the target field's type.
   * The quoted field name is the label the finder uses in its error messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    target.selected_recyclerView = finder.castView(view, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    view = finder.findRequiredView(source, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    target.wait_recyclerView = finder.castView(view, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.select_show, "field 'selectShow'");
    target.selectShow = finder.castView(view, R.id.select_show, "field 'selectShow'");
    view = finder.findRequiredView(source, R.id.unselect_show, "field 'unselectShow'");
    target.unselectShow = finder.castView(view, R.id.unselect_show, "field 'unselectShow'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can override it to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference doubles as the used flag. Null means unbind already ran, so a repeat
      // call throws instead of touching the dialog again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_imageView = null;
      target.selected_recyclerView = null;
      target.wait_recyclerView = null;
      target.goods_gridView = null;
      target.selectShow = null;
      target.unselectShow = null;
      target.nullView = null;
    }
  }
}
