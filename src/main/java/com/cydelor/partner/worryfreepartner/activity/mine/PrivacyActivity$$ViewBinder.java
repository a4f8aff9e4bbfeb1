/*
 * Wires PrivacyActivity's title and three SwitchButton fields for ButterKnife, and attaches a
 * debouncing click listener to the back button that calls onViewClicked. The returned unbinder
 * keeps the back view so that unbind can null the four fields and detach that listener.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");
    target.mCheckAccountBtn = finder.castView(view, R.id.m_check_account_btn, "field 'mCheckAccountBtn'");
    view = finder.findRequiredView(source, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");
    target.mCheckRuleBtn = finder.castView(view, R.id.m_check_rule_btn, "field 'mCheckRuleBtn'");
    view = finder.findRequiredView(source, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");
    target.mCheckGoodsBtn = finder.castView(view, R.id.m_check_goods_btn, "field 'mCheckGoodsBtn'");
    // Only the back button gets a listener here, because the switches' change listeners are set by
    // the activity itself. onViewClicked takes no argument, so the clicked view p0 is dropped.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrivacyActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target is cleared after the first unbind.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound fields and then detaches the back listener; the switch listeners set in
     * initView are left in place.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCheckAccountBtn = null;
      target.mCheckRuleBtn = null;
      target.mCheckGoodsBtn = null;

      backView.setOnClickListener(null);
    }
  }
}
