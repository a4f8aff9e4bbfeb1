/*
 * Binds GroupAnnouncementActivity's title, right icon and list to its fields, and routes clicks on
 * the right icon to onViewClicked. Only the right icon gets a listener, so InnerUnbinder keeps
 * just that view in order to detach it when the bindings are cleared.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class GroupAnnouncementActivity$$ViewBinder<T extends GroupAnnouncementActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The same view fills mRightIv and carries the click handler, so it is looked up only once.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightView = view;
    // Debouncing collapses repeat taps that arrive before the next frame into a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.announce_list, "field 'announceList'");
    target.announceList = finder.castView(view, R.id.announce_list, "field 'announceList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GroupAnnouncementActivity> implements Unbinder {
    private T target;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listener and drops every field reference, leaving the activity with no
     * bound views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.announceList = null;
    }
  }
}
