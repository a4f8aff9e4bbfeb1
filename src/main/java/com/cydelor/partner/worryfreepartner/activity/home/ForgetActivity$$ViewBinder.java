/*
 * Binds ForgetActivity's views and click handling. It looks up each required view by id and stores
 * it in the activity's package-visible fields. Every clickable view gets a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked method, which
 * switches on the view id. The clickable views are also kept in an InnerUnbinder, so that a later
 * unbind can detach their listeners and clear the activity's fields.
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

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded in it
        // as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.mobile_et, "field 'mMobileEt'");
        target.mMobileEt = finder.castView(view, R.id.mobile_et, "field 'mMobileEt'");
        // The description string names the field and method that need this view. It serves as the
        // label if the required view cannot be found.
        view = finder.findRequiredView(source, R.id.m_clear_account_iv, "field 'mClearAccountIv' and method 'onViewClicked'");
        target.mClearAccountIv = finder.castView(view, R.id.m_clear_account_iv, "field 'mClearAccountIv'");
        unbinder.clearAccountIv = view;
        // All five clickable views use this same forwarding pattern, so changing which ids react
        // to clicks means changing both this binder and the switch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verify_code_et, "field 'mVerifyCodeEt'");
        target.mVerifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'mVerifyCodeEt'");
        view = finder.findRequiredView(source, R.id.m_clear_code_iv, "field 'mClearCodeIv' and method 'onViewClicked'");
        target.mClearCodeIv = finder.castView(view, R.id.m_clear_code_iv, "field 'mClearCodeIv'");
        unbinder.clearCodeIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn' and method 'onViewClicked'");
        target.mVerifyCodeBtn = finder.castView(view, R.id.verify_code_btn, "field 'mVerifyCodeBtn'");
        unbinder.verifyCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_next_btn, "field 'mNextBtn' and method 'onViewClicked'");
        target.mNextBtn = finder.castView(view, R.id.m_next_btn, "field 'mNextBtn'");
        unbinder.nextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // line1 and line2 are stored as plain Views with no cast and no listener, so the unbinder
        // keeps no reference to them.
        view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = view;
        // The back icon has a click handler but no field in the activity. Its only reference is
        // the unbinder's backIv, which unbind uses to remove the listener.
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

    /**
     * Kept separate and protected so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind and keeps the five views whose click listeners must later be
     * removed.
     */
    protected static class InnerUnbinder<T extends ForgetActivity> implements Unbinder {
        private T target;

        View clearAccountIv;

        View clearCodeIv;

        View verifyCodeBtn;

        View nextBtn;

        View backIv;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is one-shot: target is set to null afterwards, so a second call throws
            // instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets every bound field on the activity back to null and removes the listeners from the
         * stored clickable views. After this, onViewClicked can no longer be reached through these
         * views.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            target.mMobileEt = null;
            clearAccountIv.setOnClickListener(null);
            target.mClearAccountIv = null;
            target.mVerifyCodeEt = null;
            clearCodeIv.setOnClickListener(null);
            target.mClearCodeIv = null;
            verifyCodeBtn.setOnClickListener(null);
            target.mVerifyCodeBtn = null;
            nextBtn.setOnClickListener(null);
            target.mNextBtn = null;
            target.line1 = null;
            target.line2 = null;
            backIv.setOnClickListener(null);
        }
    }
}
