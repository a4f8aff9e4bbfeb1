/*
 * Connects CompanyManageActivity to its layout: bind looks up the title view and the four tappable
 * rows, stores the title in the activity and sends every row tap to onViewClicked. The returned
 * InnerUnbinder keeps the row views so unbind can later clear their listeners and the title field.
 * A missing id makes findRequiredView fail while bind runs, and the error names the field or
 * method.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CompanyManageActivity$$ViewBinder<T extends CompanyManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    // DebouncingOnClickListener filters out repeated taps in quick succession, so a fast double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_ll, "method 'onViewClicked'");
    unbinder.employeesLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_earnings_ll, "method 'onViewClicked'");
    unbinder.earningsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_zxing_ll, "method 'onViewClicked'");
    unbinder.zxingLl = view;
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

  /**
   * Holds the target and the views whose listeners it set, so they can be detached later without
   * looking them up again.
   */
  protected static class InnerUnbinder<T extends CompanyManageActivity> implements Unbinder {
    private T target;

    View backIv;

    View employeesLl;

    View earningsLl;

    View zxingLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only what bind set: the title field on the activity and the click listeners on the
     * four rows.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;

      backIv.setOnClickListener(null);

      employeesLl.setOnClickListener(null);

      earningsLl.setOnClickListener(null);

      zxingLl.setOnClickListener(null);
    }
  }
}
