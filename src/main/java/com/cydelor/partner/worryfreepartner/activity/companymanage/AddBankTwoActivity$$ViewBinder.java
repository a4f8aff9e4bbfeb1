/*
 * Binds AddBankTwoActivity's title, name, number and bank-name fields to their layout views.
 * Clicks on the back and confirm views go to onViewClicked through debouncing listeners. The
 * returned InnerUnbinder keeps the two clickable views so unbind can null the fields and remove
 * the listeners. A second call to unbind throws, because target is cleared after the first.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class AddBankTwoActivity$$ViewBinder<T extends AddBankTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind if an id is missing from the layout, and castView converts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_btn, "method 'onViewClicked'");
    unbinder.sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder subtype from here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddBankTwoActivity> implements Unbinder {
    private T target;

    View backView;

    View sureBtnView;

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
     * Protected, so a subclass unbinder returned from createUnbinder can extend the clearing;
     * unbind() runs it once, then drops the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.name = null;
      target.number = null;
      target.bankName = null;
      backView.setOnClickListener(null);
      sureBtnView.setOnClickListener(null);
    }
  }
}
