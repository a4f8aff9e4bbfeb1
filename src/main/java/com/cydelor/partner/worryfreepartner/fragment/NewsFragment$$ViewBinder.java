/*
 * Binds NewsFragment's article list, pull-to-refresh frame and loading layout from the fragment's
 * inflated view, and routes list item clicks to the fragment's OnItemClick with the clicked
 * position. bind looks up each required view by id, casts it into the target's field and keeps the
 * list view in the returned unbinder. unbind detaches the click listener, nulls the three fields,
 * and may run only once.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv' and method 'OnItemClick'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    // The list view is kept so unbind can later clear the click listener it is about to receive.
    unbinder.view = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment uses it directly as an index into its own
        // item list.
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already nulled below and throws instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener before the fields, using the view saved during bind rather than the
     * field it is about to null.
     */
    protected void unbind(T target) {
      ((AdapterView<?>) view).setOnItemClickListener(null);
      target.mNewsLv = null;
      target.refreshPtr = null;
      target.loading = null;
    }
  }
}
