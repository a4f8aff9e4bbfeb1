/*
 * Binds the six views of a RemindAdapter row holder to its fields and returns an Unbinder that
 * clears them again. bind looks up each required view by resource id in the source and casts it
 * into the matching holder field. The returned InnerUnbinder keeps the holder, so one unbind call
 * nulls all six fields. A second unbind call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class RemindAdapter$ViewHolder$$ViewBinder<T extends RemindAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    T target2 = target;
    // The unbinder is created before any lookup, but it is only handed back once all six views
    // have been assigned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Ids and field names do not line up one to one: m_head_iv fills mArrowIv, and m_name_tv fills
    // mNextTv. The quoted text only names the field for the lookup.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mArrowIv'");
    target2.mArrowIv = finder.castView(view, R.id.m_head_iv, "field 'mArrowIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNextTv'");
    target2.mNextTv = finder.castView(view, R.id.m_name_tv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceNextTv'");
    target2.mPriceNextTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceNextTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mNextRemindTv'");
    target2.mNextRemindTv = finder.castView(view, R.id.m_content_tv, "field 'mNextRemindTv'");
    view = finder.findRequiredView(source, R.id.m_goods_request, "field 'mPriceRequestTv'");
    target2.mPriceRequestTv = finder.castView(view, R.id.m_goods_request, "field 'mPriceRequestTv'");
    view = finder.findRequiredView(source, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    target2.mPriceProcuremenTv = finder.castView(view, R.id.m_goods_procuremen, "field 'mPriceProcuremenTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RemindAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled once unbinding is done, so this check turns a repeated unbind into an
      // IllegalStateException instead of a silent second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned. This drops the holder's references to the
     * row views.
     */
    protected void unbind(T target) {
      target.mArrowIv = null;
      target.mNextTv = null;
      target.mPriceNextTv = null;
      target.mNextRemindTv = null;
      target.mPriceRequestTv = null;
      target.mPriceProcuremenTv = null;
    }
  }
}
