/*
 * Fills IncomeRuleActivity's titleTv and backIv from the layout and clears them later. bind looks
 * up both ids as required views and casts them; it attaches no listeners, so the activity sets the
 * back click itself. The unbinder only nulls the two fields and can run once.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class IncomeRuleActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.IncomeRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in the inflated layout, naming the field in the
    // error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.m_back_iv, "field 'backIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.IncomeRuleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null after the first call, so unbinding twice throws rather than silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleTv = null;
      target.backIv = null;
    }
  }
}
