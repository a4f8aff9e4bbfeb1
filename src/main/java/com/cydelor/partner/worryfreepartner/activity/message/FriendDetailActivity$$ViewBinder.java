/*
 * Connects FriendDetailActivity's fields and click handler to its layout. bind looks up each
 * required view by id from source, casts it into the matching field, and wraps each clickable view
 * in a DebouncingOnClickListener that forwards to onViewClicked. The returned InnerUnbinder keeps
 * those clickable views so it can detach their listeners and clear the fields, and it works only
 * once.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

public class FriendDetailActivity$$ViewBinder<T extends FriendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be recorded on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id; the quoted text names the field, or the
    // field and method, for that error message.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    unbinder.addView = view;
    // The debouncing wrapper drops a second tap that arrives before the first has been handled, so
    // a double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onViewClicked'");
    target.sendMsg = finder.castView(view, R.id.send_msg, "field 'sendMsg'");
    unbinder.sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_friend, "field 'deleteFriend' and method 'onViewClicked'");
    target.deleteFriend = finder.castView(view, R.id.delete_friend, "field 'deleteFriend'");
    unbinder.deleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_show, "field 'nickShow'");
    target.nickShow = finder.castView(view, R.id.nick_show, "field 'nickShow'");
    view = finder.findRequiredView(source, R.id.show_switch, "field 'showSwitch'");
    target.showSwitch = finder.castView(view, R.id.show_switch, "field 'showSwitch'");
    view = finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switchButton, "field 'switchButton'");
    // The back icon has no field and is only a click target, so it is held only by the unbinder
    // for later listener removal.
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
   * Kept separate and protected so a subclass can supply its own InnerUnbinder with extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FriendDetailActivity> implements Unbinder {
    private T target;

    View addView;

    View sendMsgView;

    View deleteFriendView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of failing on
      // null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind in the same order: each recorded clickable view loses its listener, and every
     * bound field on the activity is set to null.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.icon = null;
      target.name = null;
      target.nickName = null;
      target.address = null;
      addView.setOnClickListener(null);
      target.add = null;
      sendMsgView.setOnClickListener(null);
      target.sendMsg = null;
      deleteFriendView.setOnClickListener(null);
      target.deleteFriend = null;
      target.nickShow = null;
      target.showSwitch = null;
      target.switchButton = null;
      backView.setOnClickListener(null);
    }
  }
}
