/*
 * Assigns the activity's close button and list by resource id and returns an unbinder that later
 * clears them. bind looks up each required view in source, casts it to the field type and stores
 * it in the package-visible fields of the target. A missing id fails at bind time rather than
 * later.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CourseTagActivity$$ViewBinder<T extends CourseTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.close_imageView, "field 'close_imageView'");
    target.close_imageView = finder.castView(view, R.id.close_imageView, "field 'close_imageView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target only until unbind; an instance is single-use.
   */
  protected static class InnerUnbinder<T extends CourseTagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of doing nothing, because target was set to null on the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling both fields releases the activity's references to its views.
     */
    protected void unbind(T target) {
      target.close_imageView = null;
      target.recyclerView = null;
    }
  }
}
