/*
 * Binds seven view fields of an EmployeesAdapter view holder, six text views and the income image.
 * For each one it finds a required view by id in the source and casts it to the field's type. It
 * then hands back an unbinder that clears the same seven fields. A missing view or a type mismatch
 * fails during bind, and the quoted field text appears in that failure. The unbinder may be used
 * only once.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class EmployeesAdapter$ViewHolder$$ViewBinder<T extends EmployeesAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and it holds the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_label1_tv, "field 'mLabel1Tv'");
    target.mLabel1Tv = finder.castView(view, R.id.m_label1_tv, "field 'mLabel1Tv'");
    view = finder.findRequiredView(source, R.id.m_label2_tv, "field 'mLabel2Tv'");
    target.mLabel2Tv = finder.castView(view, R.id.m_label2_tv, "field 'mLabel2Tv'");
    view = finder.findRequiredView(source, R.id.m_label3_tv, "field 'mLabel3Tv'");
    target.mLabel3Tv = finder.castView(view, R.id.m_label3_tv, "field 'mLabel3Tv'");
    view = finder.findRequiredView(source, R.id.m_income_iv, "field 'mIncomeIv'");
    target.mIncomeIv = finder.castView(view, R.id.m_income_iv, "field 'mIncomeIv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.m_address_tv, "field 'mAddressTv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can supply an InnerUnbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // the holder twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns; any field left out here would keep its view
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mLabel1Tv = null;
      target.mLabel2Tv = null;
      target.mLabel3Tv = null;
      target.mIncomeIv = null;
      target.mMobileTv = null;
      target.mAddressTv = null;
    }
  }
}
