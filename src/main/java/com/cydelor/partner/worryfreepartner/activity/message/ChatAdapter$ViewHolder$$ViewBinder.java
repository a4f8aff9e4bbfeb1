/*
 * Binds the eleven fields of ChatAdapter.ViewHolder for ButterKnife. bind looks up each required
 * view in the row by id and casts it into the matching field, and InnerUnbinder clears all of them
 * on unbind. No click listeners are attached here, because the adapter sets them itself on every
 * bind, so the unbinder keeps no views of its own.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.ChatAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps only the target, because this binder attaches no listeners that would
    // later need removing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails the bind if the row layout lacks that id. The description string
    // names the field that needed the view.
    view = finder.findRequiredView(source, R.id.chat_left_ll, "field 'chatLeftLl'");
    target.chatLeftLl = finder.castView(view, R.id.chat_left_ll, "field 'chatLeftLl'");
    view = finder.findRequiredView(source, R.id.chat_right_ll, "field 'chatRightLl'");
    target.chatRightLl = finder.castView(view, R.id.chat_right_ll, "field 'chatRightLl'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'myIcon'");
    target.myIcon = finder.castView(view, R.id.my_icon, "field 'myIcon'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    // ViewHolder's constructor calls ButterKnife.bind, so all these fields are set before the
    // adapter first binds the row.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.ChatAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the holder's fields are nulled. The views themselves, and any listeners the adapter set
     * on them, are left as they are.
     */
    protected void unbind(T target) {
      target.chatLeftLl = null;
      target.chatRightLl = null;
      target.leftTv = null;
      target.leftIv = null;
      target.leftName = null;
      target.leftIcon = null;
      target.rightTv = null;
      target.rightIv = null;
      target.myIcon = null;
      target.time = null;
      target.tips = null;
    }
  }
}
