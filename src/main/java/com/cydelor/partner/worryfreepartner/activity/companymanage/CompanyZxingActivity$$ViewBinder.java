/*
 * Connects CompanyZxingActivity to its layout: bind finds the title, refresh layout, list and
 * empty placeholder, stores them in the activity's fields, and routes taps on the placeholder and
 * back button to onViewClicked. The returned InnerUnbinder remembers the two clickable views so
 * unbind can remove their listeners and null the fields bind set.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyZxingActivity$$ViewBinder<T extends CompanyZxingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_zxing_lv, "field 'zxingLv'");
    target.zxingLv = finder.castView(view, R.id.m_zxing_lv, "field 'zxingLv'");
    // null_view is both a field and a click target, so it is stored in the activity and also kept
    // in the unbinder.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    unbinder.nullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    // Taps go through a DebouncingOnClickListener, which filters out repeated taps in quick
    // succession.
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

  protected static class InnerUnbinder<T extends CompanyZxingActivity> implements Unbinder {
    private T target;

    View nullView;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, so nulling target.nullView
     * does not keep its listener from being cleared.
     */
    protected void unbind(T target) {
      target.mTitle = null;

      target.refreshLayout = null;

      target.zxingLv = null;

      nullView.setOnClickListener(null);
      target.nullView = null;

      backIv.setOnClickListener(null);
    }
  }
}
