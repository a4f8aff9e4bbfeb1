/*
 * Connects the fields and click handling of MineFragment to an inflated layout, and provides the
 * means to undo that link. bind looks up each required view by id in source, casts it and assigns
 * it to the target's field. For clickable ids it installs a debouncing listener that forwards to
 * target.onViewClicked. Every view that gets a listener is also kept in an InnerUnbinder, so
 * unbind can later detach the listeners and null the target's fields. Call unbind once after bind;
 * a second call throws.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the id is absent from source, and the
   * description string names the field or method in that message. So every id listed here must
   * exist in the inflated layout, or binding stops at the first missing one.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_iv, "field 'mNameIv'");
    target.mNameIv = finder.castView(view, R.id.m_name_iv, "field 'mNameIv'");
    // The description names both the field and the method because this view is assigned to myMoney
    // and also receives the click listener.
    view = finder.findRequiredView(source, R.id.my_money, "field 'myMoney' and method 'onViewClicked'");
    target.myMoney = finder.castView(view, R.id.my_money, "field 'myMoney'");
    // The unbinder keeps its own reference to the view. This lets it remove the listener even
    // after the target field has been nulled.
    unbinder.myMoneyView = (View) view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start two
    // activities. Every listener in this method forwards to the same onViewClicked, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
    target.balanceMoney = finder.castView(view, R.id.balance_money, "field 'balanceMoney'");
    view = finder.findRequiredView(source, R.id.m_service_phone_ll, "field 'mServicePhoneLl' and method 'onViewClicked'");
    target.mServicePhoneLl = finder.castView(view, R.id.m_service_phone_ll, "field 'mServicePhoneLl'");
    unbinder.servicePhoneView = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_company_ll, "field 'mCompanyLl' and method 'onViewClicked'");
    target.mCompanyLl = finder.castView(view, R.id.m_company_ll, "field 'mCompanyLl'");
    unbinder.companyView = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mNocompanyLl is bound as a field only and gets no listener, so the unbinder keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    target.mNocompanyLl = finder.castView(view, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    view = finder.findRequiredView(source, R.id.m_change_psw_ll, "field 'mChangePswLl' and method 'onViewClicked'");
    target.mChangePswLl = finder.castView(view, R.id.m_change_psw_ll, "field 'mChangePswLl'");
    unbinder.changePswView = (View) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is bound for its click method only and has no target field, so there is no castView
    // step. The unbinder reference is the only handle kept for removing its listener.
    view = finder.findRequiredView(source, R.id.m_head_ll, "method 'onViewClicked'");
    unbinder.headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_order_ll, "method 'onViewClicked'");
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_pay, "method 'onViewClicked'");
    unbinder.wantPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_get, "method 'onViewClicked'");
    unbinder.wantGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_success, "method 'onViewClicked'");
    unbinder.successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_record, "method 'onViewClicked'");
    unbinder.recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_set, "method 'onViewClicked'");
    unbinder.setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    unbinder.ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subtype with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that have listeners. bind fills the package-private view fields
   * directly after construction.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View myMoneyView;

    View servicePhoneView;

    View companyView;

    View changePswView;

    View headLayoutView;

    View orderView;

    View wantPayView;

    View wantGetView;

    View successView;

    View addressView;

    View recordView;

    View setView;

    View ruleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that have already been cleared, so repeated unbind calls are
      // rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns. If that call throws, the unbinder
      // still holds the target.
      target = null;
    }

    /**
     * Nulls each of the nine target fields assigned in bind and removes the listener from each of
     * the thirteen views that were given one. The order does not matter because no step reads a
     * value that another step clears.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mNameIv = null;
      myMoneyView.setOnClickListener(null);
      target.myMoney = null;
      target.money = null;
      target.balanceMoney = null;
      servicePhoneView.setOnClickListener(null);
      target.mServicePhoneLl = null;
      companyView.setOnClickListener(null);
      target.mCompanyLl = null;
      target.mNocompanyLl = null;
      changePswView.setOnClickListener(null);
      target.mChangePswLl = null;
      // From here on, the views had only a click method, so there is no target field to null.
      headLayoutView.setOnClickListener(null);
      orderView.setOnClickListener(null);
      wantPayView.setOnClickListener(null);
      wantGetView.setOnClickListener(null);
      successView.setOnClickListener(null);
      addressView.setOnClickListener(null);
      recordView.setOnClickListener(null);
      setView.setOnClickListener(null);
      ruleView.setOnClickListener(null);
    }
  }
}
