/*
 * Wires FriendListActivity's views and listeners to the activity. bind looks up each required view
 * in source, casts it into the matching target field, and attaches click and item-click handlers
 * that call back into the activity. The views that carry listeners are kept in InnerUnbinder so
 * unbind can detach them and null the fields. Bindings can be cleared only once, and a second
 * unbind throws.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each id here must exist.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'OnItemClicked'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
    unbinder.friendListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, the row view and the row id are dropped.
        target.OnItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClick'");
    unbinder.backView = view;
    // Debouncing collapses repeat clicks that arrive before the next frame into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu, "method 'onViewClicked'");
    unbinder.kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the views with listeners so the bindings can be cleared later.
   */
  protected static class InnerUnbinder<T extends FriendListActivity> implements Unbinder {
    private T target;

    View friendListView;
    View backView;
    View kefuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, which is how a repeat call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      ((AdapterView<?>) friendListView).setOnItemClickListener(null);
      target.friendList = null;
      target.icon = null;
      target.name = null;
      backView.setOnClickListener(null);
      kefuView.setOnClickListener(null);
    }
  }
}
