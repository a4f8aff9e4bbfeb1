/*
 * Fills BankListActivity's view fields from the source and sends clicks on the right title text,
 * back and add views to onViewClicked through debouncing listeners. Each clickable view is also
 * kept in InnerUnbinder, so unbind can detach its listener after the fields are nulled, and unbind
 * may be called only once.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankListActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.BankListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    // m_right_tv is both a field and a click target, so it is cast into rightTv and also kept as
    // rightView.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.bank_list, "field 'bankList'");
    target.bankList = finder.castView(view, R.id.bank_list, "field 'bankList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // back and add have no field, but the lookup still fails at bind time if either id is missing.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.BankListActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The kept views let each listener be removed even though the matching fields are set to null
     * in the same pass.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      target.refreshLayout = null;
      target.bankList = null;
      target.nullView = null;
      backView.setOnClickListener(null);
      addView.setOnClickListener(null);
    }
  }
}
