/*
 * Binds the home fragment's views and click handlers to a layout root and returns an object that
 * later detaches them. bind looks up each required view by id and casts it into the matching
 * target field. On the category grid, the featured list, the cart icon and the search bar it
 * installs listeners that pass the clicked position or view on to the fragment. Those four views
 * are kept in the unbinder so their listeners can be cleared later. Unbinding works once; a second
 * call throws.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable method, so a subclass binder can return an extended
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the exception that findRequiredView throws when this id is
    // missing from the layout, so this method never sees a null view.
    view = finder.findRequiredView(source, R.id.m_product_categories, "field 'mToolGv' and method 'OnItemsClick'");
    target.mToolGv = (GridView) finder.castView(view, R.id.m_product_categories, "field 'mToolGv'");
    // Kept here because unbind must clear this view's listener after the target field has already
    // been nulled.
    unbinder.productCategoriesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position (p2) is passed on, and the fragment uses it to index its own
          // category list.
          target.OnItemsClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_remind_lv, "field 'mRemindLv' and method 'OnGoodsItemsClick'");
    target.mRemindLv = (ListViewForScrollView) finder.castView(view, R.id.m_remind_lv, "field 'mRemindLv'");
    unbinder.remindListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.OnGoodsItemsClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.m_status_ll, "field 'mTopLl'");
    target.mTopLl = (LinearLayout) finder.castView(view, R.id.m_status_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.m_cart_iv, "field 'mCartLl' and method 'onViewClicked'");
    target.mCartLl = (ImageView) finder.castView(view, R.id.m_cart_iv, "field 'mCartLl'");
    unbinder.cartView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the target, so the unbinder's reference is the only handle used to
    // remove its listener.
    view = finder.findRequiredView(source, R.id.m_search_ll, "method 'onViewClicked'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View productCategoriesView;

    View remindListView;

    View cartView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared: the first call nulls it, so any later
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Views with listeners have them removed before or beside the field nulling; refreshPtr,
     * scrollview, convenientBanner and mTopLl only have their fields cleared.
     */
    protected void unbind(T target) {
      ((AdapterView<?>) productCategoriesView).setOnItemClickListener(null);
      target.mToolGv = null;
      target.refreshPtr = null;
      ((AdapterView<?>) remindListView).setOnItemClickListener(null);
      target.mRemindLv = null;
      target.scrollview = null;
      target.convenientBanner = null;
      target.mTopLl = null;
      cartView.setOnClickListener(null);
      target.mCartLl = null;
      searchView.setOnClickListener(null);
    }
  }
}
