/*
 * Wires AddAnnouncementActivity's views for ButterKnife. bind looks up each required view by id
 * and assigns the title, right button and text fields. It attaches debounced click listeners to
 * the right button and the back icon, and both forward to onViewClicked. InnerUnbinder keeps those
 * two clickable views so that unbind can detach their listeners and null the fields.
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

public class AddAnnouncementActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.AddAnnouncementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // findRequiredView fails the bind if the layout lacks this id. The description string names
    // the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.view2131296704 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the publish
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The back icon has no field on the activity. It is looked up only so its click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.AddAnnouncementActivity> implements Unbinder {
    private T target;

    View view2131296704;

    View view2131296567;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder, not through target fields,
     * because the back icon has no field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      view2131296704.setOnClickListener(null);
      target.mRightTv = null;
      target.text = null;
      view2131296567.setOnClickListener(null);
    }
  }
}
