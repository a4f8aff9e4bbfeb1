/*
 * Links seven views of one list row to the matching fields of InterlocutionAdapter.ViewHolder,
 * looked up by id. It returns an Unbinder that clears those fields again. bind looks up each view
 * with findRequiredView and casts it to the field's type. The InnerUnbinder it returns keeps the
 * holder until unbind nulls all seven fields. Each InnerUnbinder can be unbound once.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class InterlocutionAdapter$ViewHolder$$ViewBinder<T extends InterlocutionAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first, so it holds the same target whose fields are filled
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup passes a text naming the field, so the library's find and cast errors can
        // say which field failed.
        view = finder.findRequiredView(source, R.id.tv_openCount, "field 'tv_openCount'");
        target.tv_openCount = (TextView) finder.castView(view, R.id.tv_openCount, "field 'tv_openCount'");
        view = finder.findRequiredView(source, R.id.tv_answerCount, "field 'tv_answerCount'");
        target.tv_answerCount = (TextView) finder.castView(view, R.id.tv_answerCount, "field 'tv_answerCount'");
        view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
        target.tv_topic = (TextView) finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_yd, "field 'tv_yd'");
        target.tv_yd = (TextView) finder.castView(view, R.id.tv_yd, "field 'tv_yd'");
        view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
        target.img_Head = (ImageView) finder.castView(view, R.id.img_Head, "field 'img_Head'");
        view = finder.findRequiredView(source, R.id.tv_Price, "field 'tv_Price'");
        target.tv_Price = (TextView) finder.castView(view, R.id.tv_Price, "field 'tv_Price'");
        return unbinder;
    }

    /**
     * Overridable hook that lets a subclass supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends InterlocutionAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder was already used, so a second call throws instead
            // of touching the holder.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the reference after clearing lets the holder be freed and arms the
                // check above.
                this.target = null;
            }
        }

        /**
         * Nulls every field that bind set, so the holder no longer references the row's views.
         */
        protected void unbind(T target) {
            target.tv_openCount = null;
            target.tv_answerCount = null;
            target.tv_topic = null;
            target.tv_name = null;
            target.tv_yd = null;
            target.img_Head = null;
            target.tv_Price = null;
        }
    }
}
