/*
 * Fills MyInterlocutionActivity's four annotated view fields: it finds each id in the source and
 * casts it to the field's type. It returns an unbinder that later sets those fields back to null.
 * findRequiredView throws when an id is missing, with the field name in the message, so the layout
 * has to contain all four views.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInterlocutionActivity$$ViewBinder<T extends MyInterlocutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.listView_myanswer, "field 'listView_myanswer'");
    target.listView_myanswer = finder.castView(view, R.id.listView_myanswer, "field 'listView_myanswer'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyInterlocutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the first call clears target, and any later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the field references are cleared, because this binder attaches no listeners.
     */
    protected void unbind(T target) {
      target.back_iv = null;
      target.listView_myanswer = null;
      target.nullView = null;
      target.refreshPtr = null;
    }
  }
}
