/*
 * Finds the question RecyclerView and the empty-state layout by id in a given source and assigns
 * them to a WaitQuestionFragment. It returns an unbinder that nulls the same two fields, so each
 * newly bound view needs a matching line in both bind and unbind.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class WaitQuestionFragment$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.WaitQuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    com.cydelor.partner.worryfreepartner.activity.classroom.WaitQuestionFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = (RecyclerView) finder.castView(view, R.id.questionList, "field 'questionList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that clears extra fields.
   */
  protected com.cydelor.partner.worryfreepartner.activity.classroom.WaitQuestionFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.WaitQuestionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.questionList = null;
      target.nullView = null;
    }
  }
}
