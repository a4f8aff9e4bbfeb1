/*
 * Wires ArticleActivity's views and click handlers. bind looks up each required view by id and
 * casts it into the matching field. For the back, like and share views, it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. It returns an InnerUnbinder that keeps
 * those three views, so unbind can later remove their listeners and clear the fields.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.widget.X5WebView;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first, so each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_article_title_tv, "field 'mArticleTitleTv'");
    target.mArticleTitleTv = finder.castView(view, R.id.m_article_title_tv, "field 'mArticleTitleTv'");
    view = finder.findRequiredView(source, R.id.m_logo_iv, "field 'mLogoIv'");
    target.mLogoIv = finder.castView(view, R.id.m_logo_iv, "field 'mLogoIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_read_tv, "field 'mReadTv'");
    target.mReadTv = finder.castView(view, R.id.m_read_tv, "field 'mReadTv'");
    view = finder.findRequiredView(source, R.id.m_goods_tv, "field 'mGoodsTv'");
    target.mGoodsTv = finder.castView(view, R.id.m_goods_tv, "field 'mGoodsTv'");
    view = finder.findRequiredView(source, R.id.m_good_ll, "field 'mGoodLl' and method 'onViewClicked'");
    target.mGoodLl = finder.castView(view, R.id.m_good_ll, "field 'mGoodLl'");
    // The view is kept in the unbinder so that unbind can detach the listener even after the
    // mGoodLl field is set to null.
    unbinder.goodLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_goods_iv, "field 'mGoodIv'");
    target.mGoodIv = finder.castView(view, R.id.m_goods_iv, "field 'mGoodIv'");
    view = finder.findRequiredView(source, R.id.m_share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.m_share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.m_share_ll, "field 'mShareLl' and method 'onViewClicked'");
    target.mShareLl = finder.castView(view, R.id.m_share_ll, "field 'mShareLl'");
    unbinder.shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // The back button has only a click handler and no field, so the unbinder's reference is the
    // only one kept to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The caller holds on to this unbinder to undo the bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Clears the views and click listeners set up by {@code bind()}.
   */
  protected static class InnerUnbinder<T extends ArticleActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which makes this field the guard against clearing twice.
     */
    private T target;

    View goodLlView;

    View shareLlView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, because the back button has no target field
     * to reach it by.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mArticleTitleTv = null;
      target.mLogoIv = null;
      target.mNameTv = null;
      target.mTimeTv = null;
      target.mContentTv = null;
      target.mPicIv = null;
      target.mReadTv = null;
      target.mGoodsTv = null;
      goodLlView.setOnClickListener(null);
      target.mGoodLl = null;
      target.mGoodIv = null;
      target.mShareIv = null;
      shareLlView.setOnClickListener(null);
      target.mShareLl = null;
      target.webview = null;
      backIvView.setOnClickListener(null);
    }
  }
}
