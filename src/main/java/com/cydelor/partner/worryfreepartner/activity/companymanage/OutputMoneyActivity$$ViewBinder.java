/*
 * Connects OutputMoneyActivity's four view fields and its click handler to views found in a
 * source, and returns an unbinder that reverses this. bind looks up each id as required, then
 * casts and assigns the text fields. It puts a debouncing click listener on four views, and all of
 * them call onViewClicked, which tells them apart by view id. The unbinder keeps the target and
 * the clickable views so it can null the fields and detach the listeners, and it works only once.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class OutputMoneyActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.OutputMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = (TextView) finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (EditText) finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (TextView) finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBinding.backIvView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap on the withdraw button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_out_btn, "method 'onViewClicked'");
    viewBinding.outBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    viewBinding.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_bank_ll, "method 'onViewClicked'");
    viewBinding.bankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected, so a subclass binder may return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.OutputMoneyActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what makes a second call throw.
     */
    private T target;

    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    View backIvView;

    View outBtnView;

    View allView;

    View bankLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails with IllegalStateException rather than running the clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the activity's view fields first, then detaches every click listener, so the views no
     * longer call back into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.bankName = null;
      target.money = null;
      target.totalMoney = null;

      backIvView.setOnClickListener(null);

      outBtnView.setOnClickListener(null);

      allView.setOnClickListener(null);

      bankLlView.setOnClickListener(null);
    }
  }
}
