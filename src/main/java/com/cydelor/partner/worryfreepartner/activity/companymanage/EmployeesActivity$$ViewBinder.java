/*
 * Connects EmployeesActivity's annotated fields and its click handler to views found in the given
 * source. Each required view is looked up and cast into its field. The back and right views also
 * get debouncing click listeners that forward to onViewClicked. InnerUnbinder keeps those two
 * views so their listeners can be removed and the fields cleared when unbind is called.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployeesActivity$$ViewBinder<T extends EmployeesActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing, and the description strings name the field or
   * method for that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Kept on the unbinder because the field on the target is nulled during unbind while its
    // listener must still be cleared.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_lv, "field 'mEmployeesLv'");
    target.mEmployeesLv = finder.castView(view, R.id.m_employees_lv, "field 'mEmployeesLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_keyword_et, "field 'mKeywordEt'");
    target.mKeywordEt = finder.castView(view, R.id.m_keyword_et, "field 'mKeywordEt'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each bound field and removes both click listeners so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.mEmployeesLv = null;
      target.refreshPtr = null;
      target.mKeywordEt = null;
      backView.setOnClickListener(null);
    }
  }
}
