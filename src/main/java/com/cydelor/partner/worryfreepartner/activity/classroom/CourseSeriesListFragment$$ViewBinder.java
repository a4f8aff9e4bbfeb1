/*
 * Assigns the fragment's two bound views by resource id and returns an unbinder that later clears
 * them. bind looks up each required view in source, casts it and stores it into the target's
 * package-visible fields, which is why those fields cannot be private.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CourseSeriesListFragment$$ViewBinder<T extends CourseSeriesListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; each instance can be used only once.
   */
  protected static class InnerUnbinder<T extends CourseSeriesListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, because target was nulled the
      // first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the target's references to its views after unbinding.
     */
    protected void unbind(T target) {
      target.title_textView = null;
      target.recyclerView = null;
    }
  }
}
