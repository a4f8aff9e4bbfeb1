/*
 * Binds the views of a MainActivity layout to its fields and wires five tab containers to one
 * click handler. bind looks up each view by id, assigns it to the activity, attaches click
 * listeners and returns an Unbinder. The InnerUnbinder remembers the activity and the five
 * clickable views so that unbind can later null every bound field and remove each listener. Calls
 * must go bind, then unbind once.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.message_iv, "field 'mMessageIv'");
    target.mMessageIv = finder.castView(view, R.id.message_iv, "field 'mMessageIv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'mCartIv'");
    target.mCartIv = finder.castView(view, R.id.cart_iv, "field 'mCartIv'");
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'mCartTv'");
    target.mCartTv = finder.castView(view, R.id.cart_tv, "field 'mCartTv'");
    view = finder.findRequiredView(source, R.id.company_iv, "field 'mCompanyIv'");
    target.mCompanyIv = finder.castView(view, R.id.company_iv, "field 'mCompanyIv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.company_tv, "field 'mCompanyTv'");
    // The shop_iv and shop_tv ids feed the mHomeIv and mHomeTv fields.
    view = finder.findRequiredView(source, R.id.shop_iv, "field 'mHomeIv'");
    target.mHomeIv = finder.castView(view, R.id.shop_iv, "field 'mHomeIv'");
    view = finder.findRequiredView(source, R.id.shop_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.shop_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.mine_iv, "field 'mMineIv'");
    target.mMineIv = finder.castView(view, R.id.mine_iv, "field 'mMineIv'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mMineTv'");
    target.mMineTv = finder.castView(view, R.id.mine_tv, "field 'mMineTv'");
    // messageShow is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.message_show, "field 'messageShow'");
    target.messageShow = view;
    // All five *_ll containers call the same onViewClicked, which receives the clicked view and
    // must tell the tabs apart by it.
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onViewClicked'");
    // Kept on the unbinder so unbind can detach this listener later.
    unbinder.messageLlView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_ll, "method 'onViewClicked'");
    unbinder.cartLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_ll, "method 'onViewClicked'");
    unbinder.companyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_ll, "method 'onViewClicked'");
    unbinder.shopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll, "method 'onViewClicked'");
    unbinder.mineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View messageLlView;

    View cartLlView;

    View companyLlView;

    View shopLlView;

    View mineLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after unbinding makes unbind usable only once.
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields drops the activity's references to the views.
      target.mMessageIv = null;
      target.mMessageTv = null;
      target.mCartIv = null;
      target.mCartTv = null;
      target.mCompanyIv = null;
      target.mCompanyTv = null;
      target.mHomeIv = null;
      target.mHomeTv = null;
      target.mMineIv = null;
      target.mMineTv = null;
      target.messageShow = null;

      // Removing the listeners releases the anonymous listeners that captured the target; bind
      // sets all five views, so none is null here.
      messageLlView.setOnClickListener(null);
      cartLlView.setOnClickListener(null);
      companyLlView.setOnClickListener(null);
      shopLlView.setOnClickListener(null);
      mineLlView.setOnClickListener(null);

    }
  }
}
