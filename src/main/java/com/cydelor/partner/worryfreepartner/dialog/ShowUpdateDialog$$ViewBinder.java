/*
 * Connects a ShowUpdateDialog's four views to its fields and points both clickable views at
 * onViewClicked, passing the clicked view so the dialog can tell them apart by id. The description
 * text and the divider line are only stored. The cancel and upgrade views also get listeners and
 * are kept in InnerUnbinder, which on unbind removes those two listeners and nulls all four
 * fields. unbind works once; a second call throws.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ShowUpdateDialog$$ViewBinder<T extends ShowUpdateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.m_cancle_tv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = finder.castView(view, R.id.m_cancle_tv, "field 'mCancleTv'");
    unbinder.cancleView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0
              ) {
                // The clicked view p0 is passed on so onViewClicked can switch on its id; the
                // upgrade listener below does the same.
                target.onViewClicked(p0
                );
              }
            });
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.m_line_view, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.m_upgrade_tv, "field 'mUpgradeTv' and method 'onViewClicked'");
    target.mUpgradeTv = finder.castView(view, R.id.m_upgrade_tv, "field 'mUpgradeTv'");
    unbinder.upgradeView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0
              ) {
                target.onViewClicked(p0
                );
              }
            });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the views that received listeners; the text and divider fields just need nulling,
   * so they are not stored here.
   */
  protected static class InnerUnbinder<T extends ShowUpdateDialog> implements Unbinder {
    private T target;

    View cancleView;

    View upgradeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so calling unbind again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, because the matching target fields are being
     * cleared in the same pass.
     */
    protected void unbind(final T target) {
      target.mDescTv = null;

      cancleView.setOnClickListener(null);
      target.mCancleTv = null;
      target.line = null;

      upgradeView.setOnClickListener(null);
      target.mUpgradeTv = null;
    }
  }
}
