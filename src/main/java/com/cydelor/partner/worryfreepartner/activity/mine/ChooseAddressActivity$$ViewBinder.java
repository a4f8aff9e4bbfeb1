/*
 * Connects ChooseAddressActivity's annotated fields and handlers to the views in its inflated
 * layout, and undoes that connection later. bind looks up each id through Finder, casts the view
 * and assigns the field. It also installs listeners that send the three clicks to onViewClicked
 * and list item taps to OnItemsClick. Every view that got a listener is remembered in an
 * InnerUnbinder, whose unbind nulls the fields, removes those listeners and may run only once.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChooseAddressActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.ChooseAddressActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field or method that needed it, for the error message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Views carrying listeners are kept in the unbinder, so unbind can reach them without going
    // through the target's fields.
    unbinder.rightView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread has run, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_add_addr_tv, "field 'mAddAddrTv' and method 'onViewClicked'");
    target.mAddAddrTv = (TextView) finder.castView(view, R.id.m_add_addr_tv, "field 'mAddAddrTv'");
    unbinder.addAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv' and method 'OnItemsClick'");
    target.mAddressLv = (ListView) finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    unbinder.addressView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position argument is forwarded; the adapter view, row view and row id are
        // dropped.
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    // The back icon has no field, only a click handler, so it is stored solely so its listener can
    // be removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.ChooseAddressActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View rightView;

    View addAddrView;

    View addressView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching the views of a screen that has already
      // been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Listener removal goes through the stored views, which stay valid even after
      // target.mRightTv is set to null on the next line.
      rightView.setOnClickListener(null);
      target.mRightTv = null;
      addAddrView.setOnClickListener(null);
      target.mAddAddrTv = null;
      ((AdapterView<?>) addressView).setOnItemClickListener(null);
      target.mAddressLv = null;
      target.refreshPtr = null;
      target.loading = null;
      backView.setOnClickListener(null);
    }
  }
}
