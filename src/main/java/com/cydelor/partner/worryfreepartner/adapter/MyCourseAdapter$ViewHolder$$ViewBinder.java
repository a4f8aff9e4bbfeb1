/*
 * Connects the view fields of a MyCourseAdapter.ViewHolder to the views of one row and can clear
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * type, and stores it in the target. It then returns an InnerUnbinder for the same holder. Calling
 * unbind on that object nulls every field that bind set. The quoted text passed with each lookup
 * names the field in any error the Finder reports for that id.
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

public class MyCourseAdapter$ViewHolder$$ViewBinder<T extends MyCourseAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup, but it reaches the caller only if every required
        // view is found and cast.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
        target.motherClassroom_layout = finder.castView(view, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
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
        // The field is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.unit_textView, "field 'unitTv'");
        target.unitTv = finder.castView(view, R.id.unit_textView, "field 'unitTv'");
        return viewBinding;
    }

    /**
     * This is protected so that a subclass binder can return its own InnerUnbinder, which can
     * clear further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }


    protected static class InnerUnbinder<T extends MyCourseAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call target is null, so a second call throws instead of clearing the
            // holder again. Nulling target also drops this object's reference to the holder.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * This nulls the same eleven fields that bind assigns. A field added to bind needs a
         * matching line here.
         */
        protected void unbind(T target) {
            target.motherClassroom_layout = null;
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
