/*
 * Binds the seven views of a HomeQuestionAdapter.ViewHolder from a row layout and returns an
 * Unbinder that later clears them. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. The returned InnerUnbinder keeps
 * the target until unbind nulls the same seven fields, and a second unbind call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeQuestionAdapter$ViewHolder$$ViewBinder<T extends HomeQuestionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field text names
    // the field in that failure. A missing view therefore stops binding instead of leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.m_question_tv, "field 'mQuestionTv'");
    target.mQuestionTv = finder.castView(view, R.id.m_question_tv, "field 'mQuestionTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.answer_num_tv, "field 'answerNum'");
    target.answerNum = finder.castView(view, R.id.answer_num_tv, "field 'answerNum'");
    view = finder.findRequiredView(source, R.id.show_tv, "field 'showTv'");
    target.showTv = finder.castView(view, R.id.show_tv, "field 'showTv'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can return its own InnerUnbinder, for example one whose unbind(T)
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeQuestionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call is what lets this check reject a repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userLogo = null;
      target.userName = null;
      target.price = null;
      target.mQuestionTv = null;
      target.mTimeTv = null;
      target.answerNum = null;
      target.showTv = null;
    }
  }
}
