/*
 * Binds OutputDetailActivity's three text fields to their layout views and routes clicks on the
 * back arrow and m_sure_btn to onViewClicked through debouncing listeners. The returned
 * InnerUnbinder keeps both clickable views, so unbind can remove their listeners and null the
 * fields. unbind may run only once, because it clears its target and throws on a second call.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class OutputDetailActivity$$ViewBinder<T extends OutputDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (TextView) finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
    // These two views have no field on the activity; they are looked up only to attach the click
    // listener and are recorded on the unbinder for cleanup.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_btn, "method 'onViewClicked'");
    unbinder.sureView = view;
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

  protected static class InnerUnbinder<T extends OutputDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three text fields, then detaches both listeners, which hold the target through
     * their onViewClicked calls.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.bankName = null;
      target.money = null;
      backView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
