/*
 * Connects the seven view fields of NearContactAdapter.ViewHolder to a row's views and clears them
 * again. bind looks up each required id through the Finder, casts the view where the field has a
 * narrower type, and stores it. It then returns an InnerUnbinder for that holder. The unbinder
 * nulls the fields on its first unbind and throws on any later one. groupRequest is not a view
 * field, so this class leaves it alone.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class NearContactAdapter$ViewHolder$$ViewBinder<T extends NearContactAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built first and returned only after every lookup has succeeded.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.show_new_message, "field 'showNewMessage'");
        // showNewMessage is declared as a plain View, so no cast is needed.
        target.showNewMessage = view;
        view = finder.findRequiredView(source, R.id.group_manage, "field 'groupManage'");
        target.groupManage = finder.castView(view, R.id.group_manage, "field 'groupManage'");
        view = finder.findRequiredView(source, R.id.at_show, "field 'atShow'");
        target.atShow = finder.castView(view, R.id.at_show, "field 'atShow'");
        return viewBinding;
    }

    /**
     * This is protected so that a subclass can return an InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }


    protected static class InnerUnbinder<T extends NearContactAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once unbind has run, target is null, so calling it again throws rather than clearing
            // twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * This must match the seven fields that bind assigns.
         */
        protected void unbind(T target) {
            target.icon = null;
            target.name = null;
            target.text = null;
            target.time = null;
            target.showNewMessage = null;
            target.groupManage = null;
            target.atShow = null;
        }
    }
}
