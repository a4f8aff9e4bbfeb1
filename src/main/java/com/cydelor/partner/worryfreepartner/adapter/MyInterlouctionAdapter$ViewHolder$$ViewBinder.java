/*
 * Connects the five annotated view fields of MyInterlouctionAdapter.ViewHolder to views in a row,
 * and clears them later. bind finds each required view by id, casts it to the field's type and
 * stores it. It then returns an InnerUnbinder tied to that holder. Its unbind nulls the fields
 * once and rejects any second call.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MyInterlouctionAdapter$ViewHolder$$ViewBinder<T extends MyInterlouctionAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder exists from the start but is handed back only after all five lookups
        // succeed.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
        target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
        view = finder.findRequiredView(source, R.id.tv_contont, "field 'tv_contont'");
        target.tv_contont = finder.castView(view, R.id.tv_contont, "field 'tv_contont'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_Status, "field 'tv_Status'");
        target.tv_Status = finder.castView(view, R.id.tv_Status, "field 'tv_Status'");
        view = finder.findRequiredView(source, R.id.Relative_meaia, "field 'Relative_meaia'");
        target.Relative_meaia = finder.castView(view, R.id.Relative_meaia, "field 'Relative_meaia'");
        return viewBinding;
    }

    /**
     * This is protected so that a subclass can supply an InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }


    protected static class InnerUnbinder<T extends MyInterlouctionAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeat call throws
            // IllegalStateException.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * This must list every field that bind assigns. There are five here.
         */
        protected void unbind(T target) {
            target.tv_remark = null;
            target.tv_contont = null;
            target.tv_time = null;
            target.tv_Status = null;
            target.Relative_meaia = null;
        }
    }
}
