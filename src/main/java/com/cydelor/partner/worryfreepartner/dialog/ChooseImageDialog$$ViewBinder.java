/*
 * Connects ChooseImageDialog's three Button fields to views in the bound source, and undoes this
 * on unbind. bind resolves each id as a required view, casts it to the field type and stores it.
 * It returns an InnerUnbinder that keeps the target until unbind nulls those fields.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChooseImageDialog$$ViewBinder<T extends ChooseImageDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in source, and the quoted field name goes into
    // the message.
    view = finder.findRequiredView(source, R.id.take_photo_button, "field 'take_photo_button'");
    target.take_photo_button = finder.castView(view, R.id.take_photo_button, "field 'take_photo_button'");
    view = finder.findRequiredView(source, R.id.choose_from_album_button, "field 'choose_from_album_button'");
    target.choose_from_album_button = finder.castView(view, R.id.choose_from_album_button, "field 'choose_from_album_button'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancel_button'");
    target.cancel_button = finder.castView(view, R.id.cancel_button, "field 'cancel_button'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseImageDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.take_photo_button = null;
      target.choose_from_album_button = null;
      target.cancel_button = null;
    }
  }
}
