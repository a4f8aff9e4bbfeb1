/*
 * Binds the refresh layout, the list and the empty image of ClassroomFragment by resource id, and
 * returns an Unbinder that clears them. findRequiredView throws an exception naming the field when
 * an id is missing from the inflated view. The view is then cast into the matching field.
 * InnerUnbinder keeps the fragment so that unbind can null those fields once.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassroomFragment$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_imageView, "field 'empty_imageView'");
    target.empty_imageView = finder.castView(view, R.id.empty_imageView, "field 'empty_imageView'");
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass binder can return an InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the three view fields that bind set.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.recyclerView = null;
      target.empty_imageView = null;
    }
  }
}
