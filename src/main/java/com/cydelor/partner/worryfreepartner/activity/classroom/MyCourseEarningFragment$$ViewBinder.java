/*
 * Wires MyCourseEarningFragment's five view fields to views found in the inflated layout, and
 * clears them again. bind looks up each id as a required view, casts it to the field's type and
 * assigns it, then returns an unbinder holding the target. unbind nulls all five fields and then
 * drops the target, so it works once and a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class MyCourseEarningFragment$$ViewBinder<T extends MyCourseEarningFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.teacher_money, "field 'teacherMoney'");
    target.teacherMoney = finder.castView(view, R.id.teacher_money, "field 'teacherMoney'");
    view = finder.findRequiredView(source, R.id.member, "field 'member'");
    target.member = finder.castView(view, R.id.member, "field 'member'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyCourseEarningFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A cleared target means unbind already ran, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only field references are cleared, since this binder installs no listeners.
     */
    protected void unbind(T target) {
      target.peopleList = null;
      target.nullView = null;
      target.totalMoney = null;
      target.teacherMoney = null;
      target.member = null;
    }
  }
}
