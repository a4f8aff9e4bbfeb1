/*
 * Fills QuestionDetailsActivity's twelve annotated view fields and wires the m_right_iv and
 * m_back_iv clicks to onViewClicked through DebouncingOnClickListener. It keeps those two views in
 * the unbinder so unbind can remove their listeners. Each lookup uses findRequiredView, so a
 * missing id throws, and the message names the field or method bound to it.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

public class QuestionDetailsActivity$$ViewBinder<T extends QuestionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // m_right_iv is both a field and a click target; the same view is stored on the target and
    // kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on share opens only
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener keeps a reference to target, which is why unbind has to detach it
        // later.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.m_pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.m_price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.m_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.m_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.m_pic_gv, "field 'mPicGv'");
    target.mPicGv = finder.castView(view, R.id.m_pic_gv, "field 'mPicGv'");
    view = finder.findRequiredView(source, R.id.m_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.m_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.m_opencount_tv, "field 'mOpencountTv'");
    target.mOpencountTv = finder.castView(view, R.id.m_opencount_tv, "field 'mOpencountTv'");
    view = finder.findRequiredView(source, R.id.m_appoint_tv, "field 'mAppointTv'");
    target.mAppointTv = finder.castView(view, R.id.m_appoint_tv, "field 'mAppointTv'");
    view = finder.findRequiredView(source, R.id.m_answer_lv, "field 'mAnswerLv'");
    target.mAnswerLv = finder.castView(view, R.id.m_answer_lv, "field 'mAnswerLv'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    // m_back_iv has no field, only a click handler, so the unbinder holds the only reference this
    // binder keeps to it.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionDetailsActivity> implements Unbinder {
    private T target;

    /**
     * The two views with listeners are kept only so unbind can clear those listeners.
     */
    View rightIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: the first call clears target, and any later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mRightIv = null;
      target.mPicIv = null;
      target.mNameTv = null;
      target.mPriceTv = null;
      target.mContentTv = null;
      target.mPicGv = null;
      target.mTimeTv = null;
      target.mOpencountTv = null;
      target.mAppointTv = null;
      target.mAnswerLv = null;
      target.noView = null;
      // Clearing the listeners drops the anonymous DebouncingOnClickListener objects, which refer
      // to target, so these views no longer point back at the activity.
      rightIvView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
    }
  }
}
