/*
 * Binds AccountActivity's four annotated views and routes taps on five views to its onViewClicked
 * through debouncing listeners. The returned unbinder keeps every view that got a listener, so
 * unbind can detach them and null the fields. It can be used only once.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each click view can be stored in it as soon as its listener is
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing, so the layout must define every id bound here.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    // The last-month row is both a field and a click source, so it is stored in the target and in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthTvView = view;
    // Each listener forwards the tapped view, and onViewClicked chooses its action by that view's
    // id; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, withdrawal, payment and billing views have no fields; the unbinder holds the only
    // reference to them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_outmoney_tv, "method 'onViewClicked'");
    unbinder.outmoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_payment_tv, "method 'onViewClicked'");
    unbinder.paymentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_billing_tv, "method 'onViewClicked'");
    unbinder.billingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when the activity's views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    private T target;

    View lastMonthTvView;

    View backIvView;

    View outmoneyTvView;

    View paymentTvView;

    View billingTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared as well as fields, so detached views cannot call into the activity
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mMonthTv = null;
      // The listener is removed through the unbinder's own reference, so this step does not depend
      // on the target's field.
      lastMonthTvView.setOnClickListener(null);
      target.mLastMonthTv = null;
      backIvView.setOnClickListener(null);
      outmoneyTvView.setOnClickListener(null);
      paymentTvView.setOnClickListener(null);
      billingTvView.setOnClickListener(null);
    }
  }
}
