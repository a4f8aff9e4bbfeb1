/*
 * Attaches SetActivity's views and listeners for Butter Knife. bind looks up each required view in
 * source and stores it in the activity's field. List item clicks go to OnItemClick, and clicks on
 * the logout text and back icon go to onViewClicked. Views that carry listeners are also kept in
 * InnerUnbinder, so unbind can detach those listeners and clear the activity's fields. bind needs
 * the layout already set, since every lookup is required.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnItemClick'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    unbinder.mTypeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_unlogin_tv, "field 'mUnLoginTv' and method 'onViewClicked'");
    target.mUnLoginTv = finder.castView(view, R.id.m_unlogin_tv, "field 'mUnLoginTv'");
    unbinder.mUnLoginTvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // logout runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity; it is fetched only to attach the listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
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

  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    private T target;

    View mTypeLvView;

    View mUnLoginTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is refused because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each bound field and removes each listener, so the views can no longer call back into
     * the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) mTypeLvView).setOnItemClickListener(null);
      target.mTypeLv = null;
      mUnLoginTvView.setOnClickListener(null);
      target.mUnLoginTv = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
