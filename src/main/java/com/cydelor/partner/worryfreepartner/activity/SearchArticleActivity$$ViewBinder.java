/*
 * Binds SearchArticleActivity's views for ButterKnife. bind looks up each required view in source,
 * stores it in the activity's fields and attaches click listeners that call onViewClicked or
 * OnItemClick. Views that received listeners are also kept in an InnerUnbinder, whose unbind
 * removes those listeners and nulls the fields. unbind works only once; a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * FileName: SearchArticleActivity$$ViewBinder
 */
public class SearchArticleActivity$$ViewBinder<T extends SearchArticleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backIvView = view;
    // Both the back and search views route to the same onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_news_lv, "field 'mNewsLv' and method 'OnItemClick'");
    target.mNewsLv = finder.castView(view, R.id.m_news_lv, "field 'mNewsLv'");
    unbinder.newsLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; OnItemClick uses it as an index into items.
        target.OnItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.m_search_et, "field 'mSearchEt'");
    // m_search_tv has no field, only a listener, so the unbinder keeps the view itself to clear
    // the listener later.
    view = finder.findRequiredView(source, R.id.m_search_tv, "method 'onViewClicked'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view given a listener, so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends SearchArticleActivity> implements Unbinder {
    private T target;

    View backIvView;

    View newsLvView;

    View searchTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.mBackIv = null;

      ((AdapterView<?>) newsLvView).setOnItemClickListener(null);
      target.mNewsLv = null;

      // These two views got no listeners, so only their fields are cleared.
      target.refreshPtr = null;
      target.mSearchEt = null;

      searchTvView.setOnClickListener(null);
    }
  }
}
