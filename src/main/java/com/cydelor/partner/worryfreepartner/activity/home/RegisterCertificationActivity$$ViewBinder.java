/*
 * Connects RegisterCertificationActivity's annotated fields and click handler to views in its
 * inflated layout, and can undo that connection later. bind looks up each required view by id,
 * casts it into the matching field, and routes clicks on the back and next views through
 * debouncing listeners to onViewClicked. It returns an InnerUnbinder that keeps those two views so
 * their listeners can be removed.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterCertificationActivity$$ViewBinder<T extends RegisterCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.z_type_rg, "field 'zTypeRg'");
    target.zTypeRg = finder.castView(view, R.id.z_type_rg, "field 'zTypeRg'");
    view = finder.findRequiredView(source, R.id.z_type_ys, "field 'zTypeYs'");
    target.zTypeYs = finder.castView(view, R.id.z_type_ys, "field 'zTypeYs'");
    view = finder.findRequiredView(source, R.id.z_type_gz, "field 'zTypeGz'");
    target.zTypeGz = finder.castView(view, R.id.z_type_gz, "field 'zTypeGz'");
    view = finder.findRequiredView(source, R.id.z_name, "field 'zName'");
    target.zName = finder.castView(view, R.id.z_name, "field 'zName'");
    view = finder.findRequiredView(source, R.id.z_phone, "field 'zPhone'");
    target.zPhone = finder.castView(view, R.id.z_phone, "field 'zPhone'");
    view = finder.findRequiredView(source, R.id.y_type_rg, "field 'yTypeRg'");
    target.yTypeRg = finder.castView(view, R.id.y_type_rg, "field 'yTypeRg'");
    view = finder.findRequiredView(source, R.id.y_type_ys, "field 'yTypeYs'");
    target.yTypeYs = finder.castView(view, R.id.y_type_ys, "field 'yTypeYs'");
    view = finder.findRequiredView(source, R.id.y_type_gz, "field 'yTypeGz'");
    target.yTypeGz = finder.castView(view, R.id.y_type_gz, "field 'yTypeGz'");
    view = finder.findRequiredView(source, R.id.y_name, "field 'yName'");
    target.yName = finder.castView(view, R.id.y_name, "field 'yName'");
    view = finder.findRequiredView(source, R.id.y_phone, "field 'yPhone'");
    target.yPhone = finder.castView(view, R.id.y_phone, "field 'yPhone'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The clickable views are stored on the unbinder because unbind must clear their listeners.
    unbinder.backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid second
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_next_btn, "method 'onViewClicked'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterCertificationActivity> implements Unbinder {
    private T target;

    View backView;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both click listeners, so neither the activity nor the
     * views keep references to each other afterwards.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.zTypeRg = null;
      target.zTypeYs = null;
      target.zTypeGz = null;
      target.zName = null;
      target.zPhone = null;
      target.yTypeRg = null;
      target.yTypeYs = null;
      target.yTypeGz = null;
      target.yName = null;
      target.yPhone = null;

      backView.setOnClickListener(null);
      nextView.setOnClickListener(null);
    }
  }
}
