/*
 * Connects each of the fourteen fields of the reply-row holder to its view in the inflated row
 * layout, and clears them again later. bind looks up every id through the Finder, casts the view
 * to the field's type and assigns it. It then returns an unbinder that keeps the target. That
 * unbinder nulls the same fourteen fields and works only once.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class InterlocutionDetailsAdapter$ViewHolder$$ViewBinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source. The quoted field text only names the
    // field in that failure message; the later lookups never run.
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    // castView turns the found View into the declared field type, here an ImageView, and fails
    // with the same field text if the types do not match.
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.m_company_tv, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_prepare_rl, "field 'mPrepareRl'");
    target.mPrepareRl = finder.castView(view, R.id.m_prepare_rl, "field 'mPrepareRl'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.m_play_status_tv, "field 'mPlayStatusTv'");
    target.mPlayStatusTv = finder.castView(view, R.id.m_play_status_tv, "field 'mPlayStatusTv'");
    view = finder.findRequiredView(source, R.id.m_play_rl, "field 'mPlayRl'");
    target.mPlayRl = finder.castView(view, R.id.m_play_rl, "field 'mPlayRl'");
    view = finder.findRequiredView(source, R.id.m_media_tv, "field 'mMediaTv'");
    target.mMediaTv = finder.castView(view, R.id.m_media_tv, "field 'mMediaTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_reply_count_tv, "field 'mReplyCountTv'");
    target.mReplyCountTv = finder.castView(view, R.id.m_reply_count_tv, "field 'mReplyCountTv'");
    view = finder.findRequiredView(source, R.id.m_reply_ll, "field 'mReplyLl'");
    target.mReplyLl = finder.castView(view, R.id.m_reply_ll, "field 'mReplyLl'");
    view = finder.findRequiredView(source, R.id.m_thumbs_count_tv, "field 'mThumbsCountTv'");
    target.mThumbsCountTv = finder.castView(view, R.id.m_thumbs_count_tv, "field 'mThumbsCountTv'");
    view = finder.findRequiredView(source, R.id.m_thumbs_ll, "field 'mThumbsLl'");
    target.mThumbsLl = finder.castView(view, R.id.m_thumbs_ll, "field 'mThumbsLl'");
    return unbinder;
  }

  /**
   * Hook for subclasses that also bind extra fields and need an unbinder that clears them.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind runs. Nulling target afterwards marks the bindings as
   * spent.
   */
  protected static class InnerUnbinder<T extends InterlocutionDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference here is what makes the check above fire on any repeat call.
      target = null;
    }

    /**
     * Must clear exactly the fields bind set. A field added to bind but left out here would keep
     * its view after unbinding.
     */
    protected void unbind(T target) {
      target.mPicIv = null;
      target.mNameTv = null;
      target.mCompanyTv = null;
      target.mTimeTv = null;
      target.mPrepareRl = null;
      target.progressBar = null;
      target.mPlayStatusTv = null;
      target.mPlayRl = null;
      target.mMediaTv = null;
      target.mStatusTv = null;
      target.mReplyCountTv = null;
      target.mReplyLl = null;
      target.mThumbsCountTv = null;
      target.mThumbsLl = null;
    }
  }
}
