/*
 * Connects a ChatMessageFragment to its inflated views. bind finds each required view by id, casts
 * it into the matching target field, and adds click and item-click listeners that call back into
 * the fragment. The returned InnerUnbinder keeps the two views that carry listeners, so unbind can
 * remove those listeners and null every bound field. bind must run before unbind, and unbind may
 * succeed only once per bind.
 */
package com.cydelor.partner.worryfreepartner.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatMessageFragment$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.fragment.ChatMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.near_rfl, "field 'nearRfl'");
    target.nearRfl = finder.castView(view, R.id.near_rfl, "field 'nearRfl'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    target.mBackgrounLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgrounLl'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // This view is kept so unbind can detach its listener after the target's field has been set to
    // null.
    unbinder.rightIvView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one doClick call, so onViewClicked
    // is not fired twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
        // Only the adapter position is forwarded; the fragment uses it to index its own contact
        // list.
        target.onItemClicked(p2);
      }
    });
    return unbinder;
  }

  /**
   * This is a hook: an override can return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.fragment.ChatMessageFragment> implements Unbinder {
    private T target;

    View rightIvView;

    View nearLvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All six fields are cleared. The two stored views lose their listeners first, so no callback
     * can reach a fragment whose fields are null.
     */
    protected void unbind(T target) {
      target.nearRfl = null;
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
