/*
 * Binds the icon, nickName, result, text and agree views of a SystemMessageAdapter row holder and
 * returns an Unbinder for them. bind finds each required view by id in the source and casts it
 * into the holder field of the same name. The unbinder stores the holder until unbind nulls those
 * five fields, and it refuses a second call.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    T target2 = target;
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Here each id matches its field name, for example R.id.nick_name fills nickName.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target2.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target2.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target2.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target2.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target2.agree = finder.castView(view, R.id.agree, "field 'agree'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so calling unbind again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind filled, in the same order.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.nickName = null;
      target.result = null;
      target.text = null;
      target.agree = null;
    }
  }
}
