/*
 * Assigns the six view fields of a QuestionAdapter.ViewHolder from the row view and returns an
 * unbinder that resets them to null. Each field is found by its id with findRequiredView, which
 * fails with the quoted field description when the id is absent. Typed fields then pass through
 * castView, while like_layout, declared as View, is assigned directly. The unbinder is created
 * before any lookup and keeps the holder until its single allowed unbind call; a repeat call
 * throws IllegalStateException.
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

public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.question_layout, "field 'question_layout'");
    target.question_layout = finder.castView(view, R.id.question_layout, "field 'question_layout'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // Left uncast because the field's declared type is View.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  /**
   * Hook for subclasses that need an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionAdapter.ViewHolder>  implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check turns a repeated unbind into an IllegalStateException instead of a second
     * clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.question_layout = null;
      target.imageView = null;
      target.title_textView = null;
      target.like_layout = null;
      target.time = null;
      target.likeCount_textView = null;
    }
  }
}
