/*
 * Binds the single photo field of the question-photo row holder and clears it again. bind finds
 * img_ptoto in the source through the Finder, which fails if it is absent. It then casts and
 * assigns the view and returns an unbinder that nulls the field.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class InterlocutionDetailsQuertionAdapter$ViewHolder$$ViewBinder<T extends InterlocutionDetailsQuertionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_ptoto, "field 'img_ptoto'");
    target.img_ptoto = finder.castView(view, R.id.img_ptoto, "field 'img_ptoto'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable so a subclass can supply an unbinder that also clears its own fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionDetailsQuertionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The field is cleared once. A repeat call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img_ptoto = null;
    }
  }
}
