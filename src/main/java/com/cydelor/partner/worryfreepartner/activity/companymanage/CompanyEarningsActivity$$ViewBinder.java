/*
 * Binds CompanyEarningsActivity's three text fields and routes four click targets to its
 * onViewClicked through ButterKnife. bind resolves each id in the source and stores the text views
 * in the activity's fields. It gives the back, m_outmoney_tv, payment and billing views debouncing
 * listeners that forward the clicked view. The InnerUnbinder keeps those four views so unbind can
 * detach their listeners and null the fields, and it refuses a second unbind.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CompanyEarningsActivity$$ViewBinder<T extends CompanyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before the lookups so that each click view can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_profit_tv, "field 'mProfitTv'");
    target.mProfitTv = finder.castView(view, R.id.m_profit_tv, "field 'mProfitTv'");
    // Click-only views have no activity field, so the unbinder's copy is the only reference kept
    // for clearing the listener later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The forwarded p0 is the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CompanyEarningsActivity> implements Unbinder {
    private T target;

    View backView;

    View outmoneyView;

    View paymentView;

    View billingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind again throws instead of touching
      // released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three text fields and removes the four listeners, so the views stop referencing
     * the activity once it is gone.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mProfitTv = null;
      backView.setOnClickListener(null);
      outmoneyView.setOnClickListener(null);
      paymentView.setOnClickListener(null);
      billingView.setOnClickListener(null);
    }
  }
}
