/*
 * Connects SearchActivity to its layout. bind finds each required view by id, stores the two grids
 * and the edit box in the activity's fields, and installs listeners that forward to the activity's
 * handlers. Grid item clicks pass only the position to OnHistoryItemClick or OnHotItemClick. Both
 * icon clicks call onViewClicked with the clicked view, which the activity switches on by id. The
 * returned unbinder keeps the four views that carry listeners so unbind can detach them and clear
 * the fields, and it refuses a second unbind.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SearchActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.home.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistoryGv' and method 'OnHistoryItemClick'");
    target.searchHistoryGv = finder.castView(view, R.id.search_history, "field 'searchHistoryGv'");
    unbinder.searchHistoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position; the clicked view and the row id are dropped.
        target.OnHistoryItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.search_hot, "field 'searchHotGv' and method 'OnHotItemClick'");
    target.searchHotGv = finder.castView(view, R.id.search_hot, "field 'searchHotGv'");
    unbinder.searchHotView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnHotItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon gets its own listener but calls the same handler as the back icon, passing
    // the clicked view so the handler can tell them apart.
    view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
    unbinder.messageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.home.SearchActivity> implements Unbinder {
    private T target;

    View searchHistoryView;

    View searchHotView;

    View backIvView;

    View messageIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((AdapterView<?>) searchHistoryView).setOnItemClickListener(null);
      target.searchHistoryGv = null;
      ((AdapterView<?>) searchHotView).setOnItemClickListener(null);
      target.searchHotGv = null;
      target.mSearchEt = null;

      // The icons have no activity fields, so their listeners are cleared through the unbinder's
      // own stored views.
      backIvView.setOnClickListener(null);
      messageIvView.setOnClickListener(null);
    }
  }
}
