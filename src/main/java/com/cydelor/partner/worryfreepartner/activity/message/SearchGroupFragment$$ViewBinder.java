/*
 * Connects a SearchGroupFragment's fields to views in a layout source and hands back an Unbinder
 * that reverses the connection. bind resolves each required view by id through the Finder, casts
 * it into the fragment field, and wires the send button and list to onViewClicked and
 * onItemClicked. Those two views are also stored on the InnerUnbinder, whose unbind clears both
 * listeners and nulls each field, and which may be called only once.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchGroupFragment$$ViewBinder<T extends SearchGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the listener-bearing views can be stored on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    // The description lists the field and the click method together, so a missing view names both
    // in the failure.
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'sendView' and method 'onViewClicked'");
    target.sendView = finder.castView(view, R.id.send_imageView, "field 'sendView'");
    unbinder.sendImageView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap starts only one group
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_list, "field 'newList' and method 'onItemClicked'");
    target.newList = finder.castView(view, R.id.new_list, "field 'newList'");
    unbinder.newListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; onItemClicked relies on it matching an index into the
        // fragment's group list.
        target.onItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target is cleared after the first unbind, which makes any later call throw.
   */
  protected static class InnerUnbinder<T extends SearchGroupFragment> implements Unbinder {
    private T target;

    View sendImageView;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against cleaning up twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the stored views, and each field is nulled so the fragment
     * stops referencing these views.
     */
    protected void unbind(T target) {
      target.keyword = null;
      sendImageView.setOnClickListener(null);
      target.sendView = null;
      ((AdapterView<?>) newListView).setOnItemClickListener(null);
      target.newList = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
