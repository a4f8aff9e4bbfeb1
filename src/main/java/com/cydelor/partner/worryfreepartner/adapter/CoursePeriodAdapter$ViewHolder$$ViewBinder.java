/*
 * Binds the five view fields of a CoursePeriodAdapter view holder. For each one it looks up a
 * required view id in the source and casts the view to the field's type. It then returns an
 * unbinder that later nulls those same fields. A missing id or a view of the wrong type fails
 * inside the Finder calls at bind time, and the quoted field text names the field in that failure.
 * The returned unbinder works once; a second unbind throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CoursePeriodAdapter$ViewHolder$$ViewBinder<T extends CoursePeriodAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return an InnerUnbinder subclass that also
   * clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CoursePeriodAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so this check makes unbind one-shot: a repeat
      // throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind filled, so the holder no longer keeps those views
     * reachable.
     */
    protected void unbind(T target) {
      target.layout = null;
      target.delete_layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.time_textView = null;
    }
  }
}
