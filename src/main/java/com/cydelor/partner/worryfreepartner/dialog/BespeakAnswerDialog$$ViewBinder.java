/*
 * Connects the three TextView fields of BespeakAnswerDialog to views in the bound source, and
 * clears them again on unbind. bind looks up each id as a required view, casts it into the
 * matching field, and returns an InnerUnbinder that holds the target. That unbinder later nulls
 * the same three fields.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class BespeakAnswerDialog$$ViewBinder<T extends BespeakAnswerDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from source, findRequiredView throws, and the quoted field name appears
    // in the error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    target.tv_answer_Later = finder.castView(view, R.id.tv_answer_Later, "field 'tv_answer_Later'");
    view = finder.findRequiredView(source, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    target.tv_answer_Go = finder.castView(view, R.id.tv_answer_Go, "field 'tv_answer_Go'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BespeakAnswerDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once: target is set to null after the first call, so a second call
      // throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_title = null;
      target.tv_answer_Later = null;
      target.tv_answer_Go = null;
    }
  }
}
