/*
 * Wires the address screen's views into AddressActivity's fields and sends clicks on two of them
 * to its onViewClicked handler. bind looks up each id in the source, casts the view into the
 * matching field, and gives the add and back views a debouncing click listener that forwards to
 * the activity. Those two views are stored on the returned unbinder so that unbind can later
 * detach their listeners. unbind may run only once, because the target is nulled after the first
 * call.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.weavey.loading.lib.LoadingLayout;

public class AddressActivity$$ViewBinder<T extends AddressActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This view is both a field and a click source, so the description names both; if the id is
    // missing from the layout, findRequiredView fails the bind with this text.
    view = finder.findRequiredView(source, R.id.m_add_addr_tv, "field 'mAddAddrTv' and method 'onViewClicked'");
    target.mAddAddrTv = finder.castView(view, R.id.m_add_addr_tv, "field 'mAddAddrTv'");
    unbinder.addAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv'");
    target.mAddressLv = finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    // The back view has no field on the activity and is used only for clicks, so the unbinder
    // holds the only reference to it.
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

  /**
   * Overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    View addAddrView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already detached target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four fields and removes the listeners from the two stored views, but keeps the
     * stored view references themselves.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      addAddrView.setOnClickListener(null);
      target.mAddAddrTv = null;
      target.mAddressLv = null;
      target.loading = null;
      backView.setOnClickListener(null);
    }
  }
}
