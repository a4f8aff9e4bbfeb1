/*
 * Connects AddBankOneActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link later. bind looks up each required view by id in source and casts it into the
 * target field. For the three clickable views it installs a debouncing listener that forwards to
 * onViewClicked, and it keeps those views in the returned InnerUnbinder. unbind then nulls the
 * fields and detaches the listeners, and it can run only once.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class AddBankOneActivity$$ViewBinder<T extends AddBankOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // verify_code_btn is both a field and a click source, so the same view is cast into the field
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    // Stored so that unbind can still clear its listener after the target field is nulled.
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    // The back and next views are not fields, so afterwards they are reachable only through the
    // unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextBtnView = view;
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

  protected static class InnerUnbinder<T extends AddBankOneActivity> implements Unbinder {
    private T target;

    View verifyCodeBtnView;

    View backView;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second unbind call finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.phone = null;
      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.code = null;
      backView.setOnClickListener(null);
      nextBtnView.setOnClickListener(null);
    }
  }
}
