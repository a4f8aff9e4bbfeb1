/*
 * Binds the four CompanyZxingAdapter row holder fields from a source view by id. Each field gets a
 * required lookup and then a cast. It returns an InnerUnbinder that later sets those fields to
 * null. The unbinder holds its target until the first unbind, and any second call throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CompanyZxingAdapter$ViewHolder$$ViewBinder<T extends CompanyZxingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Id code_img fills the codeImage field, so the quoted name follows the field, not the id. A
    // missing id fails the lookup with that name.
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImage'");
    target.codeImage = finder.castView(view, R.id.code_img, "field 'codeImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.touch, "field 'touch'");
    target.touch = finder.castView(view, R.id.touch, "field 'touch'");
    return unbinder;
  }

  /**
   * bind calls this before any lookup to create the object it returns. It is overridable so a
   * subclass can clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompanyZxingAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so the holder fields are nulled once and a
      // repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.codeImage = null;
      target.name = null;
      target.checkBox = null;
      target.touch = null;
    }
  }
}
