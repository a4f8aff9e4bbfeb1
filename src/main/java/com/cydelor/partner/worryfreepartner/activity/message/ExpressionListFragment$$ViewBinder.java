/*
 * Looks up the grid in the fragment's inflated view and stores it on imageGrid. The returned
 * unbinder clears that field once and throws if it is asked to unbind again.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ExpressionListFragment$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.ExpressionListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id must be present in the view passed as source; otherwise the lookup throws an error
    // naming the field imageGrid.
    view = finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.image_grid, "field 'imageGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.ExpressionListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageGrid = null;
    }
  }
}
