/*
 * Fills the six view fields of a NewsAdapter.ViewHolder from a row view and returns an unbinder
 * that clears them again. bind creates the InnerUnbinder first, then looks up each id through the
 * Finder, casts the view to the field's type and assigns it. The unbinder holds the holder until
 * unbind runs once; it then drops its reference, so a second call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // row layout must contain all six ids or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.m_read_tv, "field 'mReadTv'");
    target.mReadTv = finder.castView(view, R.id.m_read_tv, "field 'mReadTv'");
    view = finder.findRequiredView(source, R.id.m_goods_tv, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.m_goods_tv, "field 'mGoodsTv'");
    view = finder.findRequiredView(source, R.id.m_share_tv, "field 'mShareTv'");
    target.mShareTv = finder.castView(view, R.id.m_share_tv, "field 'mShareTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsAdapter.ViewHolder>  implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the reference frees the holder and also marks the bindings as cleared for the
      // check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mPicIv = null;
      target.mTitleTv = null;
      target.mTipTv = null;
      target.mReadTv = null;
      target.mGoodsTv = null;
      target.mShareTv = null;
    }
  }
}
