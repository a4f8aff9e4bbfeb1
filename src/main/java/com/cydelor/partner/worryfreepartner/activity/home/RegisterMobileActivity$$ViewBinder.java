/*
 * Connects RegisterMobileActivity to its layout. bind looks up the title, phone field, next
 * button, code field, tip text and code button, and casts each one into the matching activity
 * field. It sends clicks on the next button, tip text, code button and back icon to onViewClicked.
 * The four clicked views are also kept on the InnerUnbinder, because unbind needs them to remove
 * listeners. The back icon has no activity field at all, so the unbinder holds the only reference
 * to it.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterMobileActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RegisterMobileActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.m_phone_et, "field 'mPhoneEt'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
    unbinder.mNextBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.m_code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv' and method 'onViewClicked'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    unbinder.mTipTv = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This is the button that the countdown makes unclickable and restores. Its clicks pass
    // through this debounce and also through Utils.isFastDoubleClick in onViewClicked.
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.mVerifyCodeBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIv = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, so each unbinder serves exactly one bind.
   */
  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RegisterMobileActivity> implements Unbinder {
    private T target;

    View mNextBtn;

    View mTipTv;

    View mVerifyCodeBtn;

    View mBackIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call because the first one set target to null, so views already
      // released are not cleared again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPhoneEt = null;
      // Listeners are removed through the unbinder's own view references, so this works whether it
      // runs before or after the activity fields are nulled. mBackIv only loses its listener,
      // since the activity has no field for it.
      mNextBtn.setOnClickListener(null);
      target.mNextBtn = null;
      target.mCodeEt = null;
      mTipTv.setOnClickListener(null);
      target.mTipTv = null;
      mVerifyCodeBtn.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      mBackIv.setOnClickListener(null);
    }
  }
}
