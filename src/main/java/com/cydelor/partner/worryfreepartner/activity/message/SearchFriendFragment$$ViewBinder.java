/*
 * Connects a SearchFriendFragment's view fields and handlers to views in a layout source, and
 * returns an Unbinder that undoes the connection. bind looks up each required view by resource id
 * through the Finder and casts it into the matching fragment field. For the send button and the
 * list, bind also installs listeners that forward to onViewClicked and onItemClicked. Both of
 * those views are kept on the InnerUnbinder so unbind can remove their listeners as well as null
 * every field, and unbind works once per bind.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFriendFragment$$ViewBinder<T extends SearchFriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the two views that get listeners can be recorded on it as
    // they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depended on this view.
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'sendView' and method 'onViewClicked'");
    target.sendView = finder.castView(view, R.id.send_imageView, "field 'sendView'");
    unbinder.sendImageView = view;
    // ButterKnife's debouncing listener suppresses clicks arriving in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_list, "field 'newList' and method 'onItemClicked'");
    target.newList = finder.castView(view, R.id.new_list, "field 'newList'");
    unbinder.newListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind; a null target is how a repeated unbind is
   * detected.
   */
  protected static class InnerUnbinder<T extends SearchFriendFragment> implements Unbinder {
    private T target;

    /**
     * Reference to the send button kept so its click listener can be detached during unbind.
     */
    View sendImageView;

    View newListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every bound field is set to null so the fragment keeps no references to the unbound views.
     */
    protected void unbind(T target) {
      target.keyword = null;
      sendImageView.setOnClickListener(null);
      target.sendView = null;
      ((AdapterView<?>) newListView).setOnItemClickListener(null);
      target.newList = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
