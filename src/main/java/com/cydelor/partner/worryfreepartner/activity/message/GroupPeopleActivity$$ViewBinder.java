/*
 * Attaches GroupPeopleActivity's fields to the layout's views and connects the search icon and
 * back button to onViewClicked. It returns an unbinder that later clears the fields and removes
 * those two listeners. The grid and list item clicks are set up by the activity itself, not here.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class GroupPeopleActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = (GridView) finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = (ListView) finder.castView(view, R.id.people_list, "field 'peopleList'");
    // Every id looked up must exist in the layout, or binding fails with an error naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    // search is both a field and a click target, so its view is also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = (ImageView) finder.castView(view, R.id.search, "field 'search'");
    unbinder.searchView = view;
    // Debounced, so a burst of taps on the search icon runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (ImageView) finder.castView(view, R.id.null_view, "field 'nullView'");
    // m_back_iv has a handler but no field.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupPeopleActivity> implements Unbinder {
    private T target;

    View searchView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the fields to null and removes the listeners from the two saved views. The adapters and
     * the text watcher added by the activity are left in place.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.peopleGrid = null;
      target.peopleList = null;
      target.searchEt = null;
      searchView.setOnClickListener(null);
      target.search = null;
      target.nullView = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
