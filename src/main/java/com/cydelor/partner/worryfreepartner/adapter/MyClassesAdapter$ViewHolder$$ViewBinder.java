/*
 * Binds the eight fields of MyClassesAdapter.ViewHolder to views found by id in a course row, and
 * returns an Unbinder that sets those fields back to null. bind looks each id up through the
 * Finder, casts the view to the field's type and assigns it. The InnerUnbinder keeps the holder
 * only until its first unbind.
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

public class MyClassesAdapter$ViewHolder$$ViewBinder<T extends MyClassesAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Any id missing from source makes findRequiredView fail, so the bound layout must contain all
     * eight ids. The quoted field names are used only in those failure messages.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon_imageView, "field 'icon'");
        view = finder.findRequiredView(source, R.id.status_textView, "field 'status'");
        target.status = finder.castView(view, R.id.status_textView, "field 'status'");
        view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName'");
        target.courseName = finder.castView(view, R.id.courseName_textView, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.name_textView, "field 'name'");
        target.name = finder.castView(view, R.id.name_textView, "field 'name'");
        view = finder.findRequiredView(source, R.id.number_textView, "field 'number'");
        target.number = finder.castView(view, R.id.number_textView, "field 'number'");
        view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
        target.time = finder.castView(view, R.id.time_textView, "field 'time'");
        view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
        target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
        view = finder.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
        target.change_layout = finder.castView(view, R.id.change_layout, "field 'change_layout'");
        return unbinder;
    }

    /**
     * Overridable hook so a subclass can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MyClassesAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after clearing, which makes a repeated call throw
         * IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned, in the same order, so the holder releases
         * every bound view.
         */
        protected void unbind(T target) {
            target.icon = null;
            target.status = null;
            target.courseName = null;
            target.name = null;
            target.number = null;
            target.time = null;
            target.delete_layout = null;
            target.change_layout = null;
        }
    }
}
