/*
 * Binds the change-password screen's title, its three password inputs, and its back and confirm
 * controls into ChangePasswordActivity. Clicks on both controls go through debouncing listeners to
 * onViewClicked. bind looks up each id in the source, and a missing view fails the bind with the
 * given description. The back and confirm views are stored on the returned unbinder so unbind can
 * detach their listeners. unbind nulls the four fields and may run only once; a second call
 * throws.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that the two clickable views can be stored on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    target.mOldPwdEt = finder.castView(view, R.id.m_old_pwd_et, "field 'mOldPwdEt'");
    view = finder.findRequiredView(source, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    target.mNewPwdEt = finder.castView(view, R.id.m_new_pwd_et, "field 'mNewPwdEt'");
    view = finder.findRequiredView(source, R.id.m_next_new_et, "field 'mNextNewEt'");
    target.mNextNewEt = finder.castView(view, R.id.m_next_new_et, "field 'mNextNewEt'");
    // The back and confirm views have no fields on the activity, so the unbinder holds the only
    // references to them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    private T target;

    View backView;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the four fields are nulled; the two click views keep their references but lose their
     * listeners.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mOldPwdEt = null;
      target.mNewPwdEt = null;
      target.mNextNewEt = null;
      backView.setOnClickListener(null);
      sureView.setOnClickListener(null);
    }
  }
}
