/*
 * Connects RegisterFailedActivity to its layout. bind looks up each required view in source,
 * assigns the title TextView to the activity, and sends clicks on the back icon and the next
 * button to onViewClicked. The returned InnerUnbinder keeps the clicked views so that unbind can
 * detach their listeners and clear the field, and it can be used only once.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterFailedActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RegisterFailedActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout, so
    // removing this id from the layout breaks the screen as soon as it binds.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIv = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks before
    // passing the click on to onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.mNextBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.home.RegisterFailedActivity> implements Unbinder {
    private T target;

    View mBackIv;

    View mNextBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the first call set target to null after clearing the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      mBackIv.setOnClickListener(null);
      mNextBtn.setOnClickListener(null);
    }
  }
}
