/*
 * Binds ProductListActivity's views and click handlers by resource id and returns an unbinder that
 * reverses the binding. bind looks up each required view and casts it into the activity's field.
 * It wires item clicks on the two lists to OnItemsClick and OnGoodsItemsClick with the tapped
 * position. Plain clicks on the search bar and the back and message icons go to onViewClicked
 * through debouncing listeners. Views that get a listener are stored in InnerUnbinder so unbind
 * can detach them.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so dropping
    // a view from the layout breaks binding at startup rather than later.
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv' and method 'OnItemsClick'");
    target.mSubTypeGv = (GridView) finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    unbinder.subTypeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {  target.OnItemsClick(p2); }
      });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnGoodsItemsClick'");
    target.mTypeLv = (ListView) finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {  target.OnGoodsItemsClick(p2); }
      });
    view = finder.findRequiredView(source, R.id.m_search_tv, "field 'mSearchTv'");
    target.mSearchTv = (TextView) finder.castView(view, R.id.m_search_tv, "field 'mSearchTv'");
    view = finder.findRequiredView(source, R.id.m_search_ll, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.m_search_ll, "field 'mSearchLl'");
    unbinder.searchLlView = view;
    // The debouncing listener ignores a click that arrives while a previous debounced click is
    // still pending.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    // The back and message icons have no field. Only the listener is set, and the view is kept so
    // it can be unbound.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
    unbinder.messageIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the views that got listeners. They are stored here because unbind nulls
   * the target's fields before removing listeners, and two of the views have no field at all.
   */
  protected static class InnerUnbinder<T extends ProductListActivity> implements Unbinder {
    private T target;

    View subTypeGvView;

    View typeLvView;

    View searchLlView;

    View backIvView;

    View messageIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Drops the activity's references to the bound views.
      target.mSubTypeGv = null;

      target.refreshPtr = null;

      target.mTypeLv = null;

      target.mSearchTv = null;

      target.mSearchLl = null;

      target.loading = null;

      ((AdapterView<?>) subTypeGvView).setOnItemClickListener(null);

      ((AdapterView<?>) typeLvView).setOnItemClickListener(null);

      searchLlView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
      messageIvView.setOnClickListener(null);
    }
  }
}
