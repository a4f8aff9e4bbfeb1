/*
 * Connects CommunityDetailActivity's annotated fields and click handler to views in its inflated
 * layout. bind looks up each required view by id, casts it into the matching field, and attaches
 * click listeners to the back, share and submit views, all of which forward to onViewClicked. It
 * returns an InnerUnbinder that holds the target and those three views; its unbind sets the fields
 * to null and removes the listeners, and it may run only once.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the field for
    // the error message, and castView then checks the view's type against the field.
    view = finder.findRequiredView(source, R.id.img_Head_details, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head_details, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name_details, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name_details, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
    target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
    view = finder.findRequiredView(source, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    target.m_sub_type_photo = finder.castView(view, R.id.m_sub_type_photo, "field 'm_sub_type_photo'");
    view = finder.findRequiredView(source, R.id.tv_time_remark, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time_remark, "field 'time'");
    view = finder.findRequiredView(source, R.id.number_show, "field 'numberShow'");
    target.numberShow = finder.castView(view, R.id.number_show, "field 'numberShow'");
    view = finder.findRequiredView(source, R.id.wd_qa_list, "field 'answerList'");
    target.answerList = finder.castView(view, R.id.wd_qa_list, "field 'answerList'");
    view = finder.findRequiredView(source, R.id.answer_show, "field 'answerShow'");
    target.answerShow = finder.castView(view, R.id.answer_show, "field 'answerShow'");
    view = finder.findRequiredView(source, R.id.editText, "field 'answerEt'");
    target.answerEt = finder.castView(view, R.id.editText, "field 'answerEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.mRightIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.tvSumbitView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    return unbinder;
  }

  /**
   * Kept separate so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three click views so that unbind can undo exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends CommunityDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    View mRightIvView;

    View tvSumbitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks the bindings as cleared.
      target = null;
    }

    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.tv_contont = null;
      target.m_sub_type_photo = null;
      target.time = null;
      target.numberShow = null;
      target.answerList = null;
      target.answerShow = null;
      target.answerEt = null;
      target.noView = null;
      target.show = null;
      // Removing the listeners stops these views from calling back into the activity after
      // unbinding.
      backIvView.setOnClickListener(null);
      mRightIvView.setOnClickListener(null);
      tvSumbitView.setOnClickListener(null);
    }
  }
}
