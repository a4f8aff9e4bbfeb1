/*
 * Connects UserinfoActivity to its layout. bind looks up the title, avatar image, head row, info
 * list and back icon, and stores the needed views in the activity's fields. Head-row and back
 * clicks go to onViewClicked, and list item clicks go to OnItemClick. Views carrying listeners are
 * remembered in InnerUnbinder, so unbind can remove the listeners and null the fields. Every
 * lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class UserinfoActivity$$ViewBinder<T extends UserinfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_head_ll, "field 'mHeadLl' and method 'onViewClicked'");
    target.mHeadLl = finder.castView(view, R.id.m_head_ll, "field 'mHeadLl'");
    unbinder.mHeadLlView = view;
    // Head-row and back clicks share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_info_lv, "field 'mInfoLv' and method 'OnItemClick'");
    target.mInfoLv = finder.castView(view, R.id.m_info_lv, "field 'mInfoLv'");
    unbinder.mInfoLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    // Debouncing drops a click that follows another too quickly, so a rapid double tap finishes
    // the activity once.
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

  protected static class InnerUnbinder<T extends UserinfoActivity> implements Unbinder {
    private T target;

    View mHeadLlView;

    View mInfoLvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * mTitleTv and mHeadIv had no listeners, so only their fields are cleared.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mHeadIv = null;
      mHeadLlView.setOnClickListener(null);
      target.mHeadLl = null;
      ((AdapterView<?>) mInfoLvView).setOnItemClickListener(null);
      target.mInfoLv = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
