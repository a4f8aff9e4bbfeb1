/*
 * Connects RegisterInformationActivity's annotated fields and click handler to views found in a
 * source. bind looks up each required id, casts the view into the target's field, and routes
 * clicks on the address, photo, back and next views to onViewClicked through debouncing listeners.
 * The returned InnerUnbinder keeps the clickable views so unbind can detach their listeners and
 * null the target's fields. It drops its target afterwards, so a second unbind throws.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterInformationActivity$$ViewBinder<T extends RegisterInformationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_rg, "field 'sexRg'");
    target.sexRg = finder.castView(view, R.id.sex_rg, "field 'sexRg'");
    view = finder.findRequiredView(source, R.id.sex_man, "field 'sex_man'");
    target.sex_man = finder.castView(view, R.id.sex_man, "field 'sex_man'");
    view = finder.findRequiredView(source, R.id.sex_woman, "field 'sex_woman'");
    target.sex_woman = finder.castView(view, R.id.sex_woman, "field 'sex_woman'");
    view = finder.findRequiredView(source, R.id.m_birth_tv, "field 'mBirthTv'");
    target.mBirthTv = finder.castView(view, R.id.m_birth_tv, "field 'mBirthTv'");
    view = finder.findRequiredView(source, R.id.card_et, "field 'cardEt'");
    target.cardEt = finder.castView(view, R.id.card_et, "field 'cardEt'");
    // The address text is both a bound field and a click source, so its view is also kept in the
    // unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.m_address_tv, "field 'mAddressTv' and method 'onViewClicked'");
    target.mAddressTv = finder.castView(view, R.id.m_address_tv, "field 'mAddressTv'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_card_left_iv, "field 'mCardLeftIv' and method 'onViewClicked'");
    target.mCardLeftIv = finder.castView(view, R.id.m_card_left_iv, "field 'mCardLeftIv'");
    unbinder.cardLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_card_right_iv, "field 'mCardRightIv' and method 'onViewClicked'");
    target.mCardRightIv = finder.castView(view, R.id.m_card_right_iv, "field 'mCardRightIv'");
    unbinder.cardRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_job_iv, "field 'mJobIv' and method 'onViewClicked'");
    target.mJobIv = finder.castView(view, R.id.m_job_iv, "field 'mJobIv'");
    unbinder.jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and next have no field on the activity; they are bound only for clicks, so the unbinder
    // is the only holder of these views.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and each view that received a click listener, because unbind needs them after
   * the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends RegisterInformationActivity> implements Unbinder {
    private T target;

    View addressView;

    View cardLeftView;

    View cardRightView;

    View jobView;

    View backView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling it twice throws instead of touching
      // already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, since back
     * and next have no field and the others are nulled here too.
     */
    protected void unbind(final T target) {
      target.mTitleTv = null;
      target.name = null;
      target.sexRg = null;
      target.sex_man = null;
      target.sex_woman = null;
      target.mBirthTv = null;
      target.cardEt = null;
      addressView.setOnClickListener(null);
      target.mAddressTv = null;
      cardLeftView.setOnClickListener(null);
      target.mCardLeftIv = null;
      cardRightView.setOnClickListener(null);
      target.mCardRightIv = null;
      jobView.setOnClickListener(null);
      target.mJobIv = null;
      backView.setOnClickListener(null);
      nextView.setOnClickListener(null);
    }
  }
}
