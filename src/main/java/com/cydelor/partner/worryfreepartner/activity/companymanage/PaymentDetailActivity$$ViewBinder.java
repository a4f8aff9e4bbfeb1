/*
 * Connects PaymentDetailActivity to its layout: each annotated field is looked up by id through
 * Finder, cast to its declared type and assigned on the target. The back view gets a debouncing
 * click listener that calls onViewClicked. bind returns an InnerUnbinder that keeps the target and
 * the back view; unbinding nulls every bound field and removes the listener, and the cleared
 * target makes a second unbind throw.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PaymentDetailActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.PaymentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every id, and the description string names the field or method
    // that needs the view.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_payment_lv, "field 'mPaymentLv'");
    target.mPaymentLv = (ListViewForScrollView) finder.castView(view, R.id.m_payment_lv, "field 'mPaymentLv'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept on the unbinder so unbind can later detach the click listener from this exact view.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.PaymentDetailActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; clearing it after the field reset makes the call
      // one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets all six bound view fields and removes the back view's listener; the target is passed
     * in because the final unbind nulls its own reference.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPaymentLv = null;
      target.scrollview = null;
      target.text = null;
      target.refreshPtr = null;
      target.loading = null;
      backView.setOnClickListener(null);
    }
  }
}
