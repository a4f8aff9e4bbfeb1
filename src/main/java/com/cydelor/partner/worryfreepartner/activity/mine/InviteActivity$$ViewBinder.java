/*
 * Wires InviteActivity's views for ButterKnife. It looks up the title text and the QR image into
 * the activity's fields, and attaches one debouncing click listener per button that forwards the
 * clicked view to onViewClicked, whose id then picks the branch. The returned unbinder keeps those
 * five button views so unbind can later clear the fields and detach every listener.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field or method when the layout lacks the
    // id, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_code_iv, "field 'mCodeIv'");
    target.mCodeIv = finder.castView(view, R.id.m_code_iv, "field 'mCodeIv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept so unbind can remove this listener; the same is done for each button below.
    unbinder.backView = view;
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    private T target;

    View backView;

    View wechatView;

    View qqView;

    View circleView;

    View qzoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target is cleared after the first; the overridable unbind(T)
     * does the actual clearing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls both bound fields and removes the five click listeners, so the activity gets no more
     * clicks through these views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCodeIv = null;

      backView.setOnClickListener(null);
      wechatView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      circleView.setOnClickListener(null);
      qzoneView.setOnClickListener(null);
    }
  }
}
