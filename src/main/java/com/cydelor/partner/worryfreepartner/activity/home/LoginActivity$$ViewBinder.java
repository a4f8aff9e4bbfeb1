/*
 * Binds LoginActivity's layout views to its fields and sends clicks on eight views to its
 * onViewClicked method, using ButterKnife's Finder to look each view up in the given source. bind
 * looks up each required view, casts it and stores it in the target. For each clickable view it
 * also records the view in an InnerUnbinder and attaches a debouncing listener. The returned
 * unbinder holds the target and those eight views, so unbind can detach every listener and null
 * every bound field. It can run once only and throws on any later call.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is missing from the layout, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Keeping the view here lets unbind detach its listener after the target's own field has been
    // nulled.
    unbinder.view2131296567 = view;
    // The debouncing base class filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    unbinder.view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = finder.castView(view, R.id.forget_tv, "field 'mForgetTv'");
    unbinder.view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_tv, "field 'mVerifyTv' and method 'onViewClicked'");
    target.mVerifyTv = finder.castView(view, R.id.verify_tv, "field 'mVerifyTv'");
    unbinder.view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
    target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
    unbinder.view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_clear_psd_iv, "field 'mClearPsdIv' and method 'onViewClicked'");
    target.mClearPsdIv = finder.castView(view, R.id.m_clear_psd_iv, "field 'mClearPsdIv'");
    unbinder.view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv' and method 'onViewClicked'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    unbinder.view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 and line2 are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    // register has no field on the target, only a click handler, so it is kept only in the
    // unbinder and unbind nulls no field for it.
    view = finder.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    unbinder.view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own unbinder for the same bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and each view that got a click listener; the fields are named by number
   * and read only by unbind.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View view2131296459;

    View view2131296547;

    View view2131296567;

    View view2131296592;

    View view2131296594;

    View view2131296718;

    View view2131296879;

    View view2131297087;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // freed fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target after the per-view work is what makes any later call throw.
      target = null;
    }

    /**
     * Listeners are removed because each anonymous listener captures the target, so a view that
     * kept one would keep the activity reachable.
     */
    protected void unbind(T target) {
      view2131296567.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mMobileEt = null;
      target.mPasswordEt = null;
      view2131296547.setOnClickListener(null);
      target.mLoginBtn = null;
      view2131296459.setOnClickListener(null);
      target.mForgetTv = null;
      view2131297087.setOnClickListener(null);
      target.mVerifyTv = null;
      view2131296592.setOnClickListener(null);
      target.mClearAccountIv = null;
      view2131296594.setOnClickListener(null);
      target.mClearPsdIv = null;
      view2131296718.setOnClickListener(null);
      target.mStatusIv = null;
      target.line1 = null;
      target.line2 = null;
      view2131296879.setOnClickListener(null);
    }
  }
}
