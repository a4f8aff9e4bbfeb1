/*
 * Connects MovementsDetailActivity to its layout: each view id is looked up, cast and stored in
 * the matching field. The join row, back button and right text view get debounced click listeners
 * that all call onViewClicked, which tells them apart by id. InnerUnbinder keeps those three views
 * so unbind can detach their listeners and null the fields, and it may be called only once.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.GridViewClicked;
import com.cydelor.partner.worryfreepartner.widget.ViewPagerForScrollView;

public class MovementsDetailActivity$$ViewBinder<T extends MovementsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the listener views can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.m_right_tv, "field 'rightTv'");
    // Kept so unbind can detach this listener after the field is nulled.
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.join_end, "field 'joinEnd'");
    target.joinEnd = finder.castView(view, R.id.join_end, "field 'joinEnd'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.join_ll, "field 'joinLL' and method 'onViewClicked'");
    target.joinLL = finder.castView(view, R.id.join_ll, "field 'joinLL'");
    unbinder.joinLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.people_grid, "field 'peopleGrid'");
    target.peopleGrid = finder.castView(view, R.id.people_grid, "field 'peopleGrid'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The back button has no field; it is looked up only to attach the click handler and is kept
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MovementsDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a repeat call is detected.
     */
    private T target;

    View joinLLView;

    View backView;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners before their fields so no click can reach onViewClicked with a nulled view;
     * the back button only loses its listener because it has no field.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.logo = null;
      target.title = null;
      target.typeTv = null;
      target.startTime = null;
      target.joinEnd = null;
      target.address = null;
      target.phone = null;
      target.tag = null;
      joinLLView.setOnClickListener(null);
      target.joinLL = null;
      target.peopleGrid = null;
      target.number = null;
      target.tabLayout = null;
      target.viewPager = null;
      backView.setOnClickListener(null);
    }
  }
}
