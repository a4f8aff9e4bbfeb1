/*
 * Binds a RegisterUpDataActivity to its layout. The title view and the mobile row are stored in
 * fields. The mobile row, back icon and next button each get a DebouncingOnClickListener that
 * forwards to onViewClicked. The returned InnerUnbinder keeps those three clickable views so
 * unbind can detach their listeners and clear the fields, and it refuses to run a second time.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterUpDataActivity$$ViewBinder<T extends RegisterUpDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The mobile row is both a field and a click target, so it is cast for the field and also kept
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.m_mobile_ll, "field 'mMobileLl' and method 'onViewClicked'");
    target.mMobileLl = finder.castView(view, R.id.m_mobile_ll, "field 'mMobileLl'");
    unbinder.mobileLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and next button have no activity fields; they are found only to attach
    // listeners, and only the unbinder tracks them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterUpDataActivity> implements Unbinder {
    private T target;

    View mobileLl;

    View backIv;

    View nextBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed from the view stored at bind time, and only the two bound fields
     * are nulled.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mobileLl.setOnClickListener(null);
      target.mMobileLl = null;
      backIv.setOnClickListener(null);
      nextBtn.setOnClickListener(null);
    }
  }
}
