/*
 * Binds the four views of a CommonAdapter row holder. bind looks up each required id in the source
 * view and casts the view into the matching holder field. It returns an InnerUnbinder that later
 * sets those same fields to null. The unbinder keeps its target only until the first unbind, and a
 * second call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CommonAdapter$ViewHolder$$ViewBinder<T extends CommonAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair first finds the view for an id, failing if the id is absent, then casts it to the
    // field's declared type. The quoted text names the field in any failure message.
    view = finder.findRequiredView(source, R.id.m_choose_iv, "field 'mChooseIv'");
    target.mChooseIv = finder.castView(view, R.id.m_choose_iv, "field 'mChooseIv'");
    view = finder.findRequiredView(source, R.id.m_transfer_tv, "field 'mTransferTv'");
    target.mTransferTv = finder.castView(view, R.id.m_transfer_tv, "field 'mTransferTv'");
    view = finder.findRequiredView(source, R.id.m_choose_ll, "field 'mChooseLl'");
    target.mChooseLl = finder.castView(view, R.id.m_choose_ll, "field 'mChooseLl'");
    view = finder.findRequiredView(source, R.id.m_tip_tv, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.m_tip_tv, "field 'mTipTv'");
    return unbinder;
  }

  /**
   * bind calls this before any lookup to create the object it returns. A subclass may override it
   * to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeat call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mChooseIv = null;
      target.mTransferTv = null;
      target.mChooseLl = null;
      target.mTipTv = null;
    }
  }
}
