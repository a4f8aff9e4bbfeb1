/*
 * Connects PayCourseDialog to its layout: bind finds eight required views in the source and casts
 * each into the matching dialog field. Clicks on the close icon and on the WeChat and Alipay rows
 * are sent to onViewClicked. The returned InnerUnbinder keeps those three clickable views so that
 * unbind can detach their listeners and null every bound field, and it can run only once.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class PayCourseDialog$$ViewBinder<T extends PayCourseDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing m_close_iv reports
    // both uses in the exception message.
    view = finder.findRequiredView(source, R.id.m_close_iv, "field 'mCloseIv' and method 'onViewClicked'");
    // castView fails with an exception if the found view is not of the field's declared type, for
    // example an m_close_iv that is not an ImageView.
    target.mCloseIv = finder.castView(view, R.id.m_close_iv, "field 'mCloseIv'");
    unbinder.closeView = view;
    // Debouncing drops clicks that follow closely on one already being handled, so a burst of taps
    // enters the dismissing handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, price, speaker, time and catalogue views are bound as fields only and get no
    // listener, so the unbinder does not need to keep them.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    target.mSpeakerTv = finder.castView(view, R.id.m_speaker_tv, "field 'mSpeakerTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_catalog_lv, "field 'mCatalogLv'");
    target.mCatalogLv = finder.castView(view, R.id.m_catalog_lv, "field 'mCatalogLv'");
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "field 'mWechatLl' and method 'onViewClicked'");
    target.mWechatLl = finder.castView(view, R.id.m_wechat_ll, "field 'mWechatLl'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_alipay_ll, "field 'mAlipayLl' and method 'onViewClicked'");
    target.mAlipayLl = finder.castView(view, R.id.m_alipay_ll, "field 'mAlipayLl'");
    unbinder.alipayView = view;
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

  protected static class InnerUnbinder<T extends PayCourseDialog> implements Unbinder {
    private T target;

    View closeView;

    View wechatView;

    View alipayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been cleared, a repeat unbind throws rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Runs while the target is still set; afterwards every bound field of the dialog is null, so
     * any later use of them inside the dialog throws NullPointerException.
     */
    protected void unbind(T target) {
      closeView.setOnClickListener(null);
      target.mCloseIv = null;
      target.mTitleTv = null;
      target.mPriceTv = null;
      target.mSpeakerTv = null;
      target.mTimeTv = null;
      target.mCatalogLv = null;
      wechatView.setOnClickListener(null);
      target.mWechatLl = null;
      alipayView.setOnClickListener(null);
      target.mAlipayLl = null;
    }
  }
}
