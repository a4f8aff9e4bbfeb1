/*
 * Binds the ten fields of MotherClassAdapter.ViewHolder to views found by id in a course-series
 * row, and hands back an Unbinder that nulls them again. bind finds each id through the Finder,
 * casts the view to the field's type and stores it. The InnerUnbinder holds the holder until
 * unbind clears both the fields and its own reference.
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

public class MotherClassAdapter$ViewHolder$$ViewBinder<T extends MotherClassAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing, so the row layout must hold every id listed
     * here. The quoted strings only name the field in that failure.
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
        view = finder.findRequiredView(source, R.id.class_num, "field 'classNum'");
        target.classNum = finder.castView(view, R.id.class_num, "field 'classNum'");
        view = finder.findRequiredView(source, R.id.time_textView, "field 'time'");
        target.time = finder.castView(view, R.id.time_textView, "field 'time'");
        view = finder.findRequiredView(source, R.id.num_show, "field 'numShow'");
        target.numShow = finder.castView(view, R.id.num_show, "field 'numShow'");
        // The field named view is declared as a plain View, so it is stored without a castView
        // step.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.unit_textView, "field 'unitTv'");
        target.unitTv = finder.castView(view, R.id.unit_textView, "field 'unitTv'");
        return unbinder;
    }

    /**
     * Kept as a separate step so a subclass can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MotherClassAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * After the first call target is null, so calling unbind twice throws
         * IllegalStateException rather than clearing an already released holder.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must clear the same ten fields that bind sets, so the holder keeps no views after
         * unbinding.
         */
        protected void unbind(T target) {
            target.icon = null;
            target.status = null;
            target.courseName = null;
            target.name = null;
            target.number = null;
            target.classNum = null;
            target.time = null;
            target.numShow = null;
            target.view = null;
            target.unitTv = null;
        }
    }
}
