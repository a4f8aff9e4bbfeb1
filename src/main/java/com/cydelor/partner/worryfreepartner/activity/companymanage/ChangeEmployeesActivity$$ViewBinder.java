/*
 * Wires ChangeEmployeesActivity's annotated fields and its click handler to the views of the bound
 * layout through ButterKnife. bind looks up each required view by id and casts it into the
 * matching activity field. For the five clickable views it installs a debouncing listener that
 * forwards the click to onViewClicked. It records those clickable views in an InnerUnbinder, so
 * that unbind can later detach the listeners and null the fields, releasing the activity's
 * references to its views.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

public class ChangeEmployeesActivity$$ViewBinder<T extends ChangeEmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string in its message, if the id is absent
    // from the source, so every field listed here must exist in the layout.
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
    // The job field is both a bound field and a click target, so it is stored on the unbinder and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.m_job_tv, "field 'mJobTv' and method 'onViewClicked'");
    target.mJobTv = finder.castView(view, R.id.m_job_tv, "field 'mJobTv'");
    unbinder.jobView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_label_tv, "field 'mLabelTv' and method 'onViewClicked'");
    target.mLabelTv = finder.castView(view, R.id.m_label_tv, "field 'mLabelTv'");
    unbinder.labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    target.mChoiceBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mChoiceBtn'");
    view = finder.findRequiredView(source, R.id.m_save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = finder.castView(view, R.id.m_save_btn, "field 'mSaveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and address are click-only: no activity field holds them, and the unbinder keeps the
    // only reference used to clear their listeners.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_ll, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends ChangeEmployeesActivity> implements Unbinder {
    private T target;

    View jobView;

    View labelView;

    View saveView;

    View backView;

    View addressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching
      // fields that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each click listener, which holds the target, and nulls every bound field; the views
     * that are not clickable only need nulling.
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
      saveView.setOnClickListener(null);
      target.mSaveBtn = null;
      backView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }
  }
}
