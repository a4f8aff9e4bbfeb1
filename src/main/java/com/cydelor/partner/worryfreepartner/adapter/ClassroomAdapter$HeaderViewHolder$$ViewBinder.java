/*
 * Looks up the header row's container, banner and category grid by id and assigns them to
 * HeaderViewHolder's fields. It hands back an Unbinder that nulls them again. A missing id stops
 * binding with an error naming the field. The unbinder works once only and throws
 * IllegalStateException if called after its target has been cleared.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class ClassroomAdapter$HeaderViewHolder$$ViewBinder<T extends ClassroomAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The three lookups run in declaration order. The first absent id ends bind before the later
    // fields are set.
    view = finder.findRequiredView(source, R.id.header_layout, "field 'header_layout'");
    target.header_layout = finder.castView(view, R.id.header_layout, "field 'header_layout'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.type_gridView, "field 'type_gridView'");
    target.type_gridView = finder.castView(view, R.id.type_gridView, "field 'type_gridView'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can supply an InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassroomAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the already-unbound flag. Clearing it at the end makes a repeat call
      // fail fast instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same three fields that bind sets. Keep both lists in step when the header
     * layout changes.
     */
    protected void unbind(T target) {
      target.header_layout = null;
      target.convenientBanner = null;
      target.type_gridView = null;
    }
  }
}
