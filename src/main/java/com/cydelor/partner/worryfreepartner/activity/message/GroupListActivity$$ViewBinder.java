/*
 * Connects GroupListActivity's annotated fields and handlers to the views of its layout, and can
 * later undo that. bind looks up each id, casts the view into the target field, and attaches click
 * or item-click listeners that forward to onViewClicked or OnItemClicked. The InnerUnbinder it
 * returns keeps the views that received listeners, so that unbind can detach them.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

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

public class GroupListActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing, so every
    // id here must exist in activity_friend_list.
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
    target.kefu = (LinearLayout) finder.castView(view, R.id.kefu, "field 'kefu'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is typed as a plain View, so no cast is needed.
    target.view = view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.mRightIvView = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap on the
    // right icon starts CreateGroupActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'OnItemClicked'");
    target.friendList = (ListView) finder.castView(view, R.id.friend_list, "field 'friendList'");
    unbinder.friendListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and row id are dropped.
        target.OnItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (ImageView) finder.castView(view, R.id.null_view, "field 'nullView'");
    // m_back_iv has a handler but no field, so this view is held only by the unbinder.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupListActivity> implements Unbinder {
    private T target;

    View mRightIvView;

    View friendListView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields and detaches the listeners from the saved views. The back button has no
     * field, so only its listener is cleared.
     */
    protected void unbind(T target) {
      target.kefu = null;
      target.view = null;
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      ((AdapterView<?>) friendListView).setOnItemClickListener(null);
      target.friendList = null;
      target.nullView = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
