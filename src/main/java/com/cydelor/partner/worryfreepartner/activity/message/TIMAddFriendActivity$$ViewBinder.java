package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class TIMAddFriendActivity$$ViewBinder<T extends TIMAddFriendActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds every view that gets a listener, so it can detach them later even after
    // the fields are nulled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This view is both a field and a click source, so it is stored in the target and also in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on the confirm text starts only
    // one addFriend call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_work_et, "field 'mWorkEt'");
    target.mWorkEt = finder.castView(view, R.id.m_work_et, "field 'mWorkEt'");
    // The back icon has no field; only the unbinder keeps a reference to it, for clearing its
    // listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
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

  protected static class InnerUnbinder<T extends TIMAddFriendActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is nulled after the first unbind, so a second call fails here instead of touching
      // detached views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields and listeners so the released views can no longer call back into the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mWorkEt = null;
      backIvView.setOnClickListener(null);
    }
  }
}
