/*
 * Binds the work-bench fragment's views with ButterKnife. It finds each view by id in the source,
 * casts it into the matching field of the fragment, and gives six views a debounced click listener
 * that forwards to onViewClicked. It returns an InnerUnbinder that remembers those six views, so a
 * later unbind can null the fields and detach the listeners. bind must run before unbind, and the
 * unbinder accepts only one unbind.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.MyViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WorkBenchFragment$$ViewBinder<T extends WorkBenchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // in it as soon as the listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no such id. The description string only names the
    // field or method in that error message.
    view = (View) finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = (View) finder.findRequiredView(source, R.id.question_lv, "field 'questionLv'");
    target.questionLv = (ListViewForScrollView) finder.castView(view, R.id.question_lv, "field 'questionLv'");
    view = (View) finder.findRequiredView(source, R.id.m_todo_vp, "field 'mTodoVp'");
    target.mTodoVp = (MyViewPager) finder.castView(view, R.id.m_todo_vp, "field 'mTodoVp'");
    view = (View) finder.findRequiredView(source, R.id.no_viewpager, "field 'noViewPager'");
    target.noViewPager = (TextView) finder.castView(view, R.id.no_viewpager, "field 'noViewPager'");
    // m_company is both a field and a click target, so its view goes into the fragment's field and
    // into the unbinder.
    view = (View) finder.findRequiredView(source, R.id.m_company, "field 'mCompanyLl' and method 'onViewClicked'");
    target.mCompanyLl = (LinearLayout) finder.castView(view, R.id.m_company, "field 'mCompanyLl'");
    unbinder.mCompanyView = view;
    // The anonymous listener captures target, so it keeps the fragment reachable from the view
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ListenerScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The remaining five ids carry only a click listener and no field. Their views are kept solely
    // so unbind can detach the listener.
    view = (View) finder.findRequiredView(source, R.id.m_invite, "method 'onViewClicked'");
    unbinder.mInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_classroom_ll, "method 'onViewClicked'");
    unbinder.mClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_question_ll, "method 'onViewClicked'");
    unbinder.mQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.movements_ll, "method 'onViewClicked'");
    unbinder.mMovementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.m_manage_ll, "method 'onViewClicked'");
    unbinder.mManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass with extra
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus the six views that received listeners. A non-null target means
   * the bindings are still live.
   */
  protected static class InnerUnbinder<T extends WorkBenchFragment> implements Unbinder {
    private T target;

    View mCompanyView;

    View mInviteView;

    View mClassroomView;

    View mQuestionView;

    View mMovementsView;

    View mManageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // an already cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes every listener set in bind, so neither the views nor
     * the fragment keeps the other reachable.
     */
    protected void unbind(T target) {
      target.refreshPtr = null;
      target.questionLv = null;
      target.mTodoVp = null;
      target.noViewPager = null;
      mCompanyView.setOnClickListener(null);
      target.mCompanyLl = null;
      target.scrollview = null;
      mInviteView.setOnClickListener(null);
      mClassroomView.setOnClickListener(null);
      mQuestionView.setOnClickListener(null);
      mMovementsView.setOnClickListener(null);
      mManageView.setOnClickListener(null);
    }
  }
}
