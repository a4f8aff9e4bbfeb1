/*
 * Wires NearContactActivity to its layout. bind finds each required view, casts it into the
 * matching target field, routes the more icon's clicks to onViewClicked, and routes the list's
 * item clicks to onItemClicked. The InnerUnbinder it returns remembers those two views so that
 * unbind can detach both listeners and null every bound field. bind must run before the activity
 * uses any of these fields.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class NearContactActivity$$ViewBinder<T extends NearContactActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    target.mBackgrounLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The more icon is both a bound field and a click source, so the same view is stored on the
    // target and on the unbinder.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_to_iv, "field 'mRightToIv'");
    target.mRightToIv = finder.castView(view, R.id.m_right_to_iv, "field 'mRightToIv'");
    view = finder.findRequiredView(source, R.id.near_lv, "field 'nearLv' and method 'onItemClicked'");
    target.nearLv = finder.castView(view, R.id.near_lv, "field 'nearLv'");
    unbinder.nearLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClicked(p2);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target plus the two views that carry listeners, since those listeners have to be
   * cleared on unbind.
   */
  protected static class InnerUnbinder<T extends NearContactActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View nearLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once: target becomes null after the first call, and a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, so neither view keeps a path back to
     * the activity through a listener.
     */
    protected void unbind(T target) {
      target.mBackgrounLl = null;
      target.mBackIv = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mRightToIv = null;
      ((AdapterView<?>) nearLvView).setOnItemClickListener(null);
      target.nearLv = null;
    }
  }
}
