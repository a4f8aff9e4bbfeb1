/*
 * Looks up the thirteen views of a course row by id and stores them in MainViewHolder's fields. It
 * returns an Unbinder that sets those same fields back to null. bind runs inside MainViewHolder's
 * constructor, before ClassroomAdapter reads status_textView's drawables, so every field has to be
 * filled at that point. A missing id fails with an error naming the field, and the unbinder can be
 * used once, after which it throws IllegalStateException.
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

public class ClassroomAdapter$MainViewHolder$$ViewBinder<T extends ClassroomAdapter.MainViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required, so the course row layout must contain all thirteen ids. The quoted
    // field names only appear in the error raised when a lookup fails.
    view = finder.findRequiredView(source, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    target.motherClassroom_layout = finder.castView(view, R.id.motherClassroom_layout, "field 'motherClassroom_layout'");
    view = finder.findRequiredView(source, R.id.change_layout, "field 'change_layout'");
    target.change_layout = finder.castView(view, R.id.change_layout, "field 'change_layout'");
    view = finder.findRequiredView(source, R.id.createTime_textView, "field 'createTime_textView'");
    target.createTime_textView = finder.castView(view, R.id.createTime_textView, "field 'createTime_textView'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
    target.edit_layout = finder.castView(view, R.id.edit_layout, "field 'edit_layout'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'delete_layout'");
    target.delete_layout = finder.castView(view, R.id.delete_layout, "field 'delete_layout'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    // line_view is declared as a plain View, so it is assigned without the castView type check the
    // other fields go through.
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.status_textView, "field 'status_textView'");
    // status_textView must resolve here, because MainViewHolder reads its compound drawables
    // straight after binding.
    target.status_textView = finder.castView(view, R.id.status_textView, "field 'status_textView'");
    view = finder.findRequiredView(source, R.id.icon_imageView, "field 'icon_imageView'");
    target.icon_imageView = finder.castView(view, R.id.icon_imageView, "field 'icon_imageView'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.unit_textView, "field 'unit_textView'");
    target.unit_textView = finder.castView(view, R.id.unit_textView, "field 'unit_textView'");
    view = finder.findRequiredView(source, R.id.number_textView, "field 'number_textView'");
    target.number_textView = finder.castView(view, R.id.number_textView, "field 'number_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    return unbinder;
  }

  /**
   * Hook so a subclass can return an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind, then drops it so the holder is no longer referenced from
   * here.
   */
  protected static class InnerUnbinder<T extends ClassroomAdapter.MainViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. The exception makes a second call an error rather
      // than a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all thirteen fields in the order bind set them. A view added to or removed from bind
     * needs the same change here.
     */
    protected void unbind(T target) {
      target.motherClassroom_layout = null;
      target.change_layout = null;
      target.createTime_textView = null;
      target.edit_layout = null;
      target.delete_layout = null;
      target.line_view = null;
      target.status_textView = null;
      target.icon_imageView = null;
      target.courseName_textView = null;
      target.name_textView = null;
      target.unit_textView = null;
      target.number_textView = null;
      target.time_textView = null;
    }
  }
}
