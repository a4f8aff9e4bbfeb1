/*
 * Fills an AddressAdapter.ViewHolder's six view fields by finding each id in the row view and
 * casting it to the field's type. No listeners are attached here; AddressAdapter.getView sets
 * them, so unbinding only nulls the fields. The ids bound and cleared here must match the holder's
 * annotated fields.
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

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the row layout lacks the id, and its message names the field.
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    view = finder.findRequiredView(source, R.id.m_default_iv, "field 'mDefaultIv'");
    target.mDefaultIv = finder.castView(view, R.id.m_default_iv, "field 'mDefaultIv'");
    view = finder.findRequiredView(source, R.id.m_edit_ll, "field 'mEditLl'");
    target.mEditLl = finder.castView(view, R.id.m_edit_ll, "field 'mEditLl'");
    view = finder.findRequiredView(source, R.id.m_delete_ll, "field 'mDeleteLl'");
    target.mDeleteLl = finder.castView(view, R.id.m_delete_ll, "field 'mDeleteLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings clear once; a second call throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the holder's references to the row's views.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mMobileTv = null;
      target.mAddrTv = null;
      target.mDefaultIv = null;
      target.mEditLl = null;
      target.mDeleteLl = null;
    }
  }
}
