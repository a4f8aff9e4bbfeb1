/*
 * Looks up the five views of a PaymentDetailAdapter.ViewHolder by id, casts each one to its field
 * type and assigns it, then returns an unbinder that sets those fields back to null. The unbinder
 * is created first and keeps the holder until unbind is called. The first call clears the fields
 * and drops the holder, and any later call throws IllegalStateException.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class PaymentDetailAdapter$ViewHolder$$ViewBinder<T extends PaymentDetailAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name appears in the error when the id is missing or the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv'");
    target.mMonthTv = finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.m_money_tv, "field 'mMoneyTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentDetailAdapter.ViewHolder>  implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same five fields that bind assigned, so the holder keeps no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mMonthTv = null;
      target.mPicIv = null;
      target.mTipTv = null;
      target.mTimeTv = null;
      target.mMoneyTv = null;
    }
  }
}
