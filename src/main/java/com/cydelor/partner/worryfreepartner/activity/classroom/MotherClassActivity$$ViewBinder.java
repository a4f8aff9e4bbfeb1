/*
 * Links MotherClassActivity's annotated view fields and its onViewClicked handler to the views in
 * its layout, and later removes those links. bind looks up each required view by id, casts it into
 * the matching field, and gives each of the ten click ids a debouncing listener that forwards to
 * onViewClicked. It keeps those clickable views in an InnerUnbinder, whose unbind nulls the fields
 * and removes the listeners, and it can run only once.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherClassActivity$$ViewBinder<T extends MotherClassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the member that needs the view, for use in the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitletv'");
    target.mTitletv = finder.castView(view, R.id.m_title_tv, "field 'mTitletv'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.m_show_ll, "field 'mShowLL'");
    target.mShowLL = finder.castView(view, R.id.m_show_ll, "field 'mShowLL'");
    view = finder.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    unbinder.textView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, which
    // helps stop a double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_class_ll, "method 'onViewClicked'");
    unbinder.myClassLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_play_ll, "method 'onViewClicked'");
    unbinder.noPlayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_ll, "method 'onViewClicked'");
    unbinder.playLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_ll, "method 'onViewClicked'");
    unbinder.classLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_my_class_ll, "method 'onViewClicked'");
    unbinder.mMyClassLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_no_play_ll, "method 'onViewClicked'");
    unbinder.mNoPlayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_play_ll, "method 'onViewClicked'");
    unbinder.mPlayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_class_ll, "method 'onViewClicked'");
    unbinder.mClassLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the ten clicked views so unbind can remove their listeners without
   * looking the views up again.
   */
  protected static class InnerUnbinder<T extends MotherClassActivity> implements Unbinder {
    private T target;

    View textView;

    View mBackIv;

    View myClassLl;

    View noPlayLl;

    View playLl;

    View classLl;

    View mMyClassLl;

    View mNoPlayLl;

    View mPlayLl;

    View mClassLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Setting target to null marks the bindings as cleared and drops this unbinder's reference
      // to the activity.
      target = null;
    }

    protected void unbind(T target) {
      // The view fields are set to null so that the activity no longer references views from its
      // layout.
      target.mTitletv = null;
      target.convenientBanner = null;
      target.listview = null;
      target.refreshLayout = null;
      target.scrollView = null;
      target.mShowLL = null;

      // Removing the listeners releases their references to the target, which each forwarding
      // listener holds through onViewClicked.
      textView.setOnClickListener(null);
      mBackIv.setOnClickListener(null);
      myClassLl.setOnClickListener(null);
      noPlayLl.setOnClickListener(null);
      playLl.setOnClickListener(null);
      classLl.setOnClickListener(null);
      mMyClassLl.setOnClickListener(null);
      mNoPlayLl.setOnClickListener(null);
      mPlayLl.setOnClickListener(null);
      mClassLl.setOnClickListener(null);
    }
  }
}
