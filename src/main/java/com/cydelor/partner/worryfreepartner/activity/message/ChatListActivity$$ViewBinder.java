/*
 * Connects ChatListActivity's annotated fields to the views in its layout and sends clicks on
 * seven of them to onViewClicked. bind finds each view by id and assigns it to the target field.
 * For clickable views it also installs a debounced listener and records the view in InnerUnbinder.
 * unbind later detaches those listeners and clears the fields. Binding must come after
 * setContentView, since the lookups search the inflated layout.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChatListActivity$$ViewBinder<T extends ChatListActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as it is
        // bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so every id here must exist.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
        target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
        unbinder.mRightIvView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
        target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
        unbinder.voiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
        target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
        view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
        target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
        unbinder.messageEtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
        target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
        unbinder.expressionIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
        target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
        unbinder.photoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
        unbinder.sendTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
        target.imgViewpager = finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The back button has no field; only its listener is bound, and the view is kept so the
        // listener can be removed.
        view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        unbinder.backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory so a subclass binder can supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and every view that received a click listener, because the target's fields
     * are cleared while the listeners must be removed from the views themselves.
     */
    protected static class InnerUnbinder<T extends ChatListActivity> implements Unbinder {
        private T target;

        View mRightIvView;

        View voiceIvView;

        View messageEtView;

        View expressionIvView;

        View photoIvView;

        View sendTvView;

        View backIvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every bound field and removes each listener; backIvView has no field, so only its
         * listener is cleared.
         */
        protected void unbind(T target) {
            target.mTitleTv = null;
            mRightIvView.setOnClickListener(null);
            target.mRightIv = null;
            voiceIvView.setOnClickListener(null);
            target.voiceIv = null;
            target.voiceTv = null;
            messageEtView.setOnClickListener(null);
            target.mMessageEt = null;
            expressionIvView.setOnClickListener(null);
            target.expressionIv = null;
            photoIvView.setOnClickListener(null);
            target.photoIv = null;
            sendTvView.setOnClickListener(null);
            target.sendTv = null;
            target.imgViewpager = null;
            target.recyclerView = null;
            target.refreshLayout = null;
            backIvView.setOnClickListener(null);
        }
    }
}
