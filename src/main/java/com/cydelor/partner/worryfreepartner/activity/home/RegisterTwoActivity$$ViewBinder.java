/*
 * Connects a RegisterTwoActivity to its inflated layout. bind looks up each required view by id in
 * the source, casts it and stores it in the activity's fields. Six of the views get a
 * DebouncingOnClickListener, and every one of them forwards to the activity's single onViewClicked
 * handler. Those clickable views are also recorded in an InnerUnbinder, which bind returns so the
 * caller can later detach the listeners and null the fields. bind must run before unbind, and
 * unbind may run only once.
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

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is called first so each clickable view can be recorded as soon as it is
    // found; a subclass can override it to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the string only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    // This view both fills a field and receives a click listener, so it is cast for the field and
    // also kept in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.m_clear_psd_iv, "field 'mClearPsdIv' and method 'onViewClicked'");
    target.mClearPsdIv = finder.castView(view, R.id.m_clear_psd_iv, "field 'mClearPsdIv'");
    unbinder.clearPsdIv = view;
    // Each listener forwards to the same onViewClicked, which tells the views apart by their id;
    // the debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_iv, "field 'mStatusIv' and method 'onViewClicked'");
    target.mStatusIv = finder.castView(view, R.id.m_status_iv, "field 'mStatusIv'");
    unbinder.statusIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 and line2 are declared as plain View in the activity, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.next_password_et, "field 'mNextPasswordEt'");
    target.mNextPasswordEt = finder.castView(view, R.id.next_password_et, "field 'mNextPasswordEt'");
    view = finder.findRequiredView(source, R.id.m_clear_psds_iv, "field 'mClearPsdsIv' and method 'onViewClicked'");
    target.mClearPsdsIv = finder.castView(view, R.id.m_clear_psds_iv, "field 'mClearPsdsIv'");
    unbinder.clearPsdsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_status_to_iv, "field 'mStatusToIv' and method 'onViewClicked'");
    target.mStatusToIv = finder.castView(view, R.id.m_status_to_iv, "field 'mStatusToIv'");
    unbinder.statusToIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mCompeleteBtn' and method 'onViewClicked'");
    target.mCompeleteBtn = finder.castView(view, R.id.login_btn, "field 'mCompeleteBtn'");
    unbinder.loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity; it is looked up only to attach the click
    // listener, and the unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and each view that received a listener, so unbind can remove the listeners
   * without looking the views up again.
   */
  protected static class InnerUnbinder<T extends RegisterTwoActivity> implements Unbinder {
    private T target;

    View clearPsdIv;

    View statusIv;

    View clearPsdsIv;

    View statusToIv;

    View loginBtn;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind has already run, so a second call throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the protected unbind is what makes any later call fail the check
      // above.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before the matching field is nulled; the
     * back icon only loses its listener because it has no field.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mPasswordEt = null;
      clearPsdIv.setOnClickListener(null);
      target.mClearPsdIv = null;
      statusIv.setOnClickListener(null);
      target.mStatusIv = null;
      target.line1 = null;
      target.line2 = null;
      target.mNextPasswordEt = null;
      clearPsdsIv.setOnClickListener(null);
      target.mClearPsdsIv = null;
      statusToIv.setOnClickListener(null);
      target.mStatusToIv = null;
      loginBtn.setOnClickListener(null);
      target.mCompeleteBtn = null;
      backIv.setOnClickListener(null);
    }
  }
}
