/*
 * Wires MobileLoginActivity's annotated views and its click handler at runtime. bind looks up each
 * required view in the source by id and casts it into the matching target field. It gives the four
 * clickable views a debouncing listener that forwards to onViewClicked. The returned unbinder
 * keeps those four views so unbind can detach their listeners and null the target's fields. It
 * works once; a second unbind throws.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MobileLoginActivity$$ViewBinder<T extends MobileLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as the lookups proceed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field in the error raised when this id is absent from the
    // layout, so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // All four listeners call the same onViewClicked, which tells the views apart by id. The
    // debouncing base drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
    target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
    unbinder.verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, R.id.psd_tv, "field 'mPsdTv' and method 'onViewClicked'");
    target.mPsdTv = finder.castView(view, R.id.psd_tv, "field 'mPsdTv'");
    unbinder.psdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button only gets a listener. No field receives it, so the unbinder is the only
    // holder of this view.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    unbinder.loginBtnView = view;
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

  protected static class InnerUnbinder<T extends MobileLoginActivity> implements Unbinder {
    private T target;

    View backIvView;

    View verifyCodeBtnView;

    View psdTvView;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeat call
      // throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.mTitleTv = null;

      // Listeners are detached through the views kept at bind time, which is the only way to reach
      // the login button since it has no field on the target.
      backIvView.setOnClickListener(null);
      target.mBackIv = null;
      verifyCodeBtnView.setOnClickListener(null);
      target.mVerifyCodeBtn = null;
      target.mMobileEt = null;
      target.mVerifyCodeEt = null;
      psdTvView.setOnClickListener(null);
      target.mPsdTv = null;
      loginBtnView.setOnClickListener(null);
    }
  }
}
