/*
 * Binds the twelve view fields of LiveWorkSpaceActivity to their layout ids and returns an
 * Unbinder that later clears them. bind looks up each id through the Finder, casts the view and
 * assigns it straight to the activity's package-visible field. createUnbinder can be overridden to
 * supply a different unbinder. InnerUnbinder keeps the target until unbind, which nulls every
 * field once and refuses a second call.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class LiveWorkSpaceActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.LiveWorkSpaceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so it already holds the target, and returned unchanged once every
    // field is assigned.
    LiveWorkSpaceActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id is looked up as required, so each view must exist in the inflated layout. The
    // quoted field name labels any error raised for that id.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'start_imageView'");
    target.start_imageView = finder.castView(view, R.id.m_right_iv, "field 'start_imageView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.number_textView, "field 'number_textView'");
    target.number_textView = finder.castView(view, R.id.number_textView, "field 'number_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.live_layout, "field 'live_layout'");
    target.live_layout = finder.castView(view, R.id.live_layout, "field 'live_layout'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.classroom.LiveWorkSpaceActivity> implements Unbinder {
    /**
     * Non-null until unbind completes; null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails fast instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be released and makes any later
      // call throw.
      target = null;
    }

    /**
     * Mirrors bind by setting each of the twelve fields back to null, so the activity keeps no
     * references to its views. A subclass can override it to clear extra fields.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.start_imageView = null;
      target.logo_imageView = null;
      target.name_textView = null;
      target.number_textView = null;
      target.time_textView = null;
      target.live_layout = null;
      target.courseName_textView = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.noView = null;
    }
  }
}
