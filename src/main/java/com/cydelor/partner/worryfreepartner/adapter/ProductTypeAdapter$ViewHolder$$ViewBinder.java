/*
 * Binds the three views of a ProductTypeAdapter.ViewHolder by id and returns an unbinder that
 * clears them. The plain View field line takes the found view as is, while the text and layout
 * fields go through castView, which reports the field name if the type does not match. unbind may
 * be called once; after that the holder reference is gone and another call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ProductTypeAdapter$ViewHolder$$ViewBinder<T extends ProductTypeAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed because the field is declared as View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.m_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.m_type_ll, "field 'mTypeLl'");
    target.mTypeLl = finder.castView(view, R.id.m_type_ll, "field 'mTypeLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductTypeAdapter.ViewHolder>  implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets all three fields bound above, in the same set.
     */
    protected void unbind(T target) {
      target.line = null;
      target.mTypeTv = null;
      target.mTypeLl = null;
    }
  }
}
