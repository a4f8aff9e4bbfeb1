/*
 * Wires SubdivisionActivity to its layout. It finds the type list and the subcategory grid,
 * assigns them to fields, and routes their item clicks to OnTypeItems and OnSubTypeItems with the
 * clicked position. Clicks on the back, search and message views all go to onViewClicked, which
 * tells them apart by id. Each wired view is kept in InnerUnbinder so unbind can detach the
 * listeners later.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class SubdivisionActivity$$ViewBinder<T extends SubdivisionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnTypeItems'");
    target.mTypeLv = finder.castView(view, R.id.m_type_lv, "field 'mTypeLv'");
    // Kept so unbind can remove the item listener from the view itself, independent of the
    // activity field.
    unbinder.typeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position (p2) is forwarded; the row view and row id are dropped.
          target.OnTypeItems(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.m_sub_type_gv, "field 'mSubTypeGv' and method 'OnSubTypeItems'");
    target.mSubTypeGv = finder.castView(view, R.id.m_sub_type_gv, "field 'mSubTypeGv'");
    unbinder.subTypeGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.OnSubTypeItems(p2);
        }
      });
    // The three buttons have no activity fields; only their views are kept, for unbinding.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_search_ll, "method 'onViewClicked'");
    unbinder.searchLlView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message_iv, "method 'onViewClicked'");
    unbinder.messageIvView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubdivisionActivity> implements Unbinder {
    private T target;

    View typeLvView;

    View subTypeGvView;

    View backIvView;

    View searchLlView;

    View messageIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is one-shot: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time; the buttons are reachable only
     * this way because the activity holds no fields for them.
     */
    protected void unbind(T target) {
      ((AdapterView<?>) typeLvView).setOnItemClickListener(null);
      target.mTypeLv = null;

      ((AdapterView<?>) subTypeGvView).setOnItemClickListener(null);
      target.mSubTypeGv = null;

      backIvView.setOnClickListener(null);
      searchLlView.setOnClickListener(null);
      messageIvView.setOnClickListener(null);
    }
  }
}
