/*
 * Connects GroupZxingActivity to its inflated layout. bind looks up each required view by id,
 * casts it, and stores the four display views in the target's fields. It also gives the back
 * button and the four share rows a click listener that forwards to target.onViewClicked. The
 * returned InnerUnbinder keeps those five views so that unbind can later clear the fields and
 * remove every listener. bind has to run before the activity touches any bound field.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class GroupZxingActivity$$ViewBinder<T extends GroupZxingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.m_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
    target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_wechat_ll, "method 'onViewClicked'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_qq_ll, "method 'onViewClicked'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_circle_ll, "method 'onViewClicked'");
    unbinder.circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_qzone_ll, "method 'onViewClicked'");
    unbinder.qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five clickable views; the views are kept here because the target has
   * no fields for them, yet their listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends GroupZxingActivity> implements Unbinder {
    private T target;

    View backView;

    View wechatView;

    View qqView;

    View circleView;

    View qzoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is allowed once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and detaches all five click listeners, so these views no longer
     * reach the activity through them.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.mCodeIv = null;
      target.logo = null;
      target.name = null;

      backView.setOnClickListener(null);

      wechatView.setOnClickListener(null);

      qqView.setOnClickListener(null);

      circleView.setOnClickListener(null);

      qzoneView.setOnClickListener(null);
    }
  }
}
