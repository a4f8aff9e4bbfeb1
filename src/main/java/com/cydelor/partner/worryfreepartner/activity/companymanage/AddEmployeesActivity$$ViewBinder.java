/*
 * Connects AddEmployeesActivity's annotated fields to views found in the source, and routes clicks
 * on the job, label, back, address and save views to onViewClicked. bind looks up each id as a
 * required view and casts it into the target field. For each clickable view it installs a
 * DebouncingOnClickListener and keeps the view in the unbinder. The returned InnerUnbinder later
 * nulls the fields and removes those listeners, and it can be used only once.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

public class AddEmployeesActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.AddEmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the source, and the description string
    // names the field or method in the error, so a layout that drops an id fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_province_tv, "field 'mProvinceTv'");
    target.mProvinceTv = finder.castView(view, R.id.m_province_tv, "field 'mProvinceTv'");
    view = finder.findRequiredView(source, R.id.m_city_tv, "field 'mCityTv'");
    target.mCityTv = finder.castView(view, R.id.m_city_tv, "field 'mCityTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_job_tv, "field 'mJobTv' and method 'onViewClicked'");
    target.mJobTv = finder.castView(view, R.id.m_job_tv, "field 'mJobTv'");
    // Kept so that unbind can remove the click listener even after mJobTv has been set to null.
    unbinder.jobView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // adds to the isSend guard on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    // The back, address and save views have no field in the activity, so the unbinder's reference
    // is the only handle on them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_save_btn, "method 'onViewClicked'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.companymanage.AddEmployeesActivity> implements Unbinder {
    private T target;

    View jobView;

    View labelView;

    View backView;

    View addressView;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields so the activity no longer refers to its views, and detaches each listener
     * because those listeners hold the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mProvinceTv = null;
      target.mCityTv = null;
      target.mAreaTv = null;
      target.mNameEt = null;
      jobView.setOnClickListener(null);
      target.mJobTv = null;
      labelView.setOnClickListener(null);
      target.mLabelTv = null;
      target.mMobileEt = null;
      target.mChoiceBtn = null;
      backView.setOnClickListener(null);
      addressView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
