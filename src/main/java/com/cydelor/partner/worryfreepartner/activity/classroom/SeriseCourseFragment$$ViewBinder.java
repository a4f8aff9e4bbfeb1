/*
 * Looks up the refresh layout, list view and loading layout by id in a given source and assigns
 * them to the matching fields of a SeriseCourseFragment. It returns an unbinder that later sets
 * those same three fields back to null, so a view added to bind needs a matching line in the inner
 * unbind.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SeriseCourseFragment$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view has this id, and castView throws if the view has the
    // wrong type; the string names the field in either error.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that clears more fields.
   */
  protected com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.SeriseCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call throws rather
      // than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      target.listview = null;
      target.loading = null;
    }
  }
}
