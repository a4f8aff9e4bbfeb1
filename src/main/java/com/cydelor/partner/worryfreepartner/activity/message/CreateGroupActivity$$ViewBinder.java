/*
 * Wires CreateGroupActivity's views to its fields and its click handler. bind looks up each view
 * in the source, stores it on the target, and routes clicks on the back and create buttons to
 * onViewClicked. The returned InnerUnbinder keeps those two button views so that unbind can null
 * the fields and remove their listeners.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CreateGroupActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the bound layout, and the description
    // string names the field in that error. castView checks that the view matches the field's
    // type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The debouncing listener drops further clicks until the current one has been handled, which
    // adds to the activity's own isTouch guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_group, "method 'onViewClicked'");
    // The button view is kept on the unbinder because unbind must later clear its click listener.
    unbinder.createGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.CreateGroupActivity> implements Unbinder {
    private T target;

    View backView;

    View createGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws. Clearing target after the first unbind drops the reference to the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.groupName = null;
      target.number = null;

      backView.setOnClickListener(null);
      createGroupView.setOnClickListener(null);
    }
  }
}
