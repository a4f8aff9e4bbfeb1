/*
 * Connects DownloadZxingDialog to its layout: bind looks up the code_img image and the cancal,
 * download and share views inside the source. It stores the image in the dialog's codeImg field
 * and routes clicks on all three views to onViewClick. The returned InnerUnbinder keeps the three
 * clickable views so that unbind can later detach their listeners and clear codeImg, and it may be
 * used only once.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class DownloadZxingDialog$$ViewBinder<T extends DownloadZxingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception quoting this description if the id is absent, so
    // each of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg'");
    target.codeImg = finder.castView(view, R.id.code_img, "field 'codeImg'");
    view = finder.findRequiredView(source, R.id.cancal, "method 'onViewClick'");
    unbinder.cancalView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so one burst of taps runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "method 'onViewClick'");
    unbinder.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownloadZxingDialog> implements Unbinder {
    private T target;

    View cancalView;

    View downloadView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding can be released just once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.codeImg = null;

      cancalView.setOnClickListener(null);
      downloadView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}
