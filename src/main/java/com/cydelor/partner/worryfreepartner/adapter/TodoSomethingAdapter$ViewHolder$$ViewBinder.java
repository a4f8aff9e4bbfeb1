package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class TodoSomethingAdapter$ViewHolder$$ViewBinder<T extends TodoSomethingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    T target2 = target;
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // These three assignments fill every field that the unbinder clears later.
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target2.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target2.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.tag_text, "field 'tagText'");
    target2.tagText = finder.castView(view, R.id.tag_text, "field 'tagText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TodoSomethingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three fields that bind set, so the holder stops referencing the row views.
     */
    protected void unbind(T target) {
      target.tag = null;
      target.text = null;
      target.tagText = null;
    }
  }
}
