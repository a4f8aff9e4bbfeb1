/*
 * Looks up each view of a ChatListAdapter.ViewHolder by resource id in a source object through a
 * Finder, casts it to the field's type and stores it in the matching holder field. It then returns
 * an unbinder that clears those same eleven fields. bind and InnerUnbinder.unbind mirror each
 * other field for field, so a field added to one must also be added to the other. The returned
 * unbinder can be used once, and a second unbind call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChatListAdapter$ViewHolder$$ViewBinder<T extends ChatListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so the error raised for a missing view or a
    // view of the wrong type says which holder field failed.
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
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the reset makes this a one-shot call: a second call finds null and
      // throws instead of touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null, so the holder no longer references the row's
     * views.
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
