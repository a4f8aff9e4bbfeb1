/*
 * Connects CompanyInfoActivity's five annotated view fields and sends clicks on the back icon, the
 * area row and the files entry to onViewClicked. bind finds each id in the layout, throws for
 * missing ones, assigns the fields and records the three clickable views in an InnerUnbinder. One
 * unbind call on that object clears the fields and detaches the listeners; a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CompanyInfoActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.CompanyInfoActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Views used only as fields get no listener, so they are looked up, cast and assigned but not
    // kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = (TextView) finder.castView(view, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = (TextView) finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = (TextView) finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_label_gv, "field 'mLaberGv'");
    target.mLaberGv = (GridView) finder.castView(view, R.id.m_label_gv, "field 'mLaberGv'");
    // These three views have no field in the activity; the unbinder's references are the only
    // handle for removing their listeners later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // Each click goes through the same debouncing wrapper, so rapid taps on the area row open only
    // one city dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_area_ll, "method 'onViewClicked'");
    unbinder.areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_files_tv, "method 'onViewClicked'");
    unbinder.filesView = view;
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

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.CompanyInfoActivity> implements Unbinder {
    /**
     * Null once unbind has run; unbind() checks it to refuse a second call.
     */
    private T target;

    View backView;

    View areaView;

    View filesView;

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
     * Fields are nulled so the activity stops holding its views, and the listeners are removed
     * too, since each anonymous listener holds the activity as its captured target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCompanyNameTv = null;
      target.mStatusTv = null;
      target.mAreaTv = null;
      target.mLaberGv = null;
      backView.setOnClickListener(null);
      areaView.setOnClickListener(null);
      filesView.setOnClickListener(null);
    }
  }
}
