/*
 * Looks up the four views of an address row by resource id and stores them in the
 * ChooseAddrAdapter.ViewHolder fields. It returns an Unbinder that later nulls those same fields.
 * bind has to run before the fields are read. The unbinder clears them once, and a second unbind
 * throws IllegalStateException because its target is set to null after the first.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChooseAddrAdapter$ViewHolder$$ViewBinder<T extends ChooseAddrAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error when the id is absent from the row layout. The quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    return unbinder;
  }

  /**
   * createUnbinder is an overridable hook, so a subclass can return its own InnerUnbinder with
   * extra fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAddrAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigns. A view added to bind must be cleared here too.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mMobileTv = null;
      target.mChoiceIv = null;
      target.mAddrTv = null;
    }
  }
}
