/*
 * Binds the question RecyclerView and the empty-state LinearLayout of a SelectQuestionFragment to
 * its fields. bind returns an unbinder that nulls both fields once, and a repeated unbind throws
 * IllegalStateException.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SelectQuestionFragment$$ViewBinder<T extends SelectQuestionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.questionList, "field 'questionList'");
    target.questionList = finder.castView(view, R.id.questionList, "field 'questionList'");
    // The field is nullView while the id is null_view; the quoted text names the field in the
    // error for a missing view.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectQuestionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind is what lets this check catch a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.questionList = null;
      target.nullView = null;
    }
  }
}
