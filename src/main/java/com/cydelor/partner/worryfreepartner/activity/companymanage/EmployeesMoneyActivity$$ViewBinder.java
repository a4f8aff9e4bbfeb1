/*
 * Connects EmployeesMoneyActivity's annotated fields and its click handler to the layout views.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. The two
 * month tabs, the back arrow and the change button also get a DebouncingOnClickListener that
 * forwards to onViewClicked. The returned InnerUnbinder keeps those four clickable views, so
 * unbind can clear their listeners and null every field that bind set.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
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

public class EmployeesMoneyActivity$$ViewBinder<T extends EmployeesMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_account_tv, "field 'mAccountTv'");
    target.mAccountTv = (TextView) finder.castView(view, R.id.m_account_tv, "field 'mAccountTv'");
    view = finder.findRequiredView(source, R.id.m_billing_lv, "field 'mBillingLv'");
    target.mBillingLv = (ListViewForScrollView) finder.castView(view, R.id.m_billing_lv, "field 'mBillingLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // mMonthTv is both a field and a click target, so the same view is stored on the target,
    // recorded for unbinding and given a listener.
    view = finder.findRequiredView(source, R.id.m_month_tv, "field 'mMonthTv' and method 'onViewClicked'");
    target.mMonthTv = (TextView) finder.castView(view, R.id.m_month_tv, "field 'mMonthTv'");
    unbinder.monthTvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_last_month_tv, "field 'mLastMonthTv' and method 'onViewClicked'");
    target.mLastMonthTv = (TextView) finder.castView(view, R.id.m_last_month_tv, "field 'mLastMonthTv'");
    unbinder.lastMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_top_ll, "field 'mTopLl'");
    target.mTopLl = (LinearLayout) finder.castView(view, R.id.m_top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.show_ll, "field 'showLL'");
    target.showLL = (LinearLayout) finder.castView(view, R.id.show_ll, "field 'showLL'");
    // The back arrow and the change button have no field; they are looked up only to attach the
    // listener and are kept on the unbinder for cleanup.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change, "method 'onViewClicked'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, along with the views whose listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends EmployeesMoneyActivity> implements Unbinder {
    private T target;

    View monthTvView;

    View lastMonthTvView;

    View backView;

    View changeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAccountTv = null;
      target.mBillingLv = null;
      target.refreshPtr = null;
      target.scrollView = null;
      // Each listener is removed because it captures the target activity through its onViewClicked
      // call.
      monthTvView.setOnClickListener(null);
      target.mMonthTv = null;
      lastMonthTvView.setOnClickListener(null);
      target.mLastMonthTv = null;
      target.mTopLl = null;
      target.loading = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.showLL = null;
      backView.setOnClickListener(null);
      changeView.setOnClickListener(null);
    }
  }
}
