/*
 * Wires the six view fields of LiveRoomAdapter.ViewHolder to views found by id in a row, and
 * returns an Unbinder that nulls those same fields again. bind looks up each id through the
 * Finder, casts the view to the field's type and stores it on the holder. The InnerUnbinder keeps
 * the holder until unbind clears it, so a second unbind is rejected.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomAdapter$ViewHolder$$ViewBinder<T extends LiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Each id is resolved with findRequiredView, which fails when the id is absent from source, so
     * the row must contain all six ids. The quoted field names only feed those failure messages.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the one returned holds the same target
        // whose fields are set below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.account_imageView, "field 'account_imageView'");
        target.account_imageView = finder.castView(view, R.id.account_imageView, "field 'account_imageView'");
        view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
        target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
        view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
        target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
        view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
        target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
        view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
        target.like_layout = finder.castView(view, R.id.like_layout, "field 'like_layout'");
        view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
        target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
        return unbinder;
    }

    /**
     * A subclass can override this to return an InnerUnbinder subclass that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends LiveRoomAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target afterwards marks the bindings as cleared, so a second call throws
         * IllegalStateException instead of touching the holder again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.account_imageView = null;
            target.name_textView = null;
            target.message_textView = null;
            target.question_imageView = null;
            target.like_layout = null;
            target.likeCount_textView = null;
        }
    }
}
