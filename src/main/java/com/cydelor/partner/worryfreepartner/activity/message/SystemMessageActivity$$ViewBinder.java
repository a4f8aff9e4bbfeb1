/*
 * Connects SystemMessageActivity to its layout: the title text view and the swipe list are looked
 * up by id and assigned to the activity's fields, and the back button gets a debouncing click
 * listener that calls onViewClicked. The returned unbinder clears both fields and removes that
 * listener.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cydelor.partner.worryfreepartner.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.system_lv, "field 'systemLv'");
    target.systemLv = finder.castView(view, R.id.system_lv, "field 'systemLv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The back button has no field in the activity, so the unbinder keeps it in order to detach
    // the listener later.
    unbinder.mBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageActivity> implements Unbinder {
    private T target;

    View mBackIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once; a second call throws because target was set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.systemLv = null;
      mBackIv.setOnClickListener(null);
    }
  }
}
