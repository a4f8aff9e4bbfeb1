/*
 * Connects CommunityAnswerDetail's fields and click handler to its layout and returns an object
 * that undoes this. bind looks up each view by id, casts it into the matching field, and for the
 * four clickable ids installs a listener that forwards to onViewClicked. Those four views are kept
 * in the InnerUnbinder so their listeners can be removed later. unbind may be called only once: it
 * clears the fields, detaches the listeners and drops the target, and a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class CommunityAnswerDetail$$ViewBinder<T extends CommunityAnswerDetail> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks the id, and the description string names the
   * field or method in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.img_Head, "field 'headIcon'");
    target.headIcon = finder.castView(view, R.id.img_Head, "field 'headIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'company'");
    target.company = finder.castView(view, R.id.m_company_tv, "field 'company'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'countReply'");
    target.countReply = finder.castView(view, R.id.tv_countReply, "field 'countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'countLike'");
    target.countLike = finder.castView(view, R.id.tv_countLike, "field 'countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'imgDz'");
    target.imgDz = finder.castView(view, R.id.img_dz, "field 'imgDz'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'");
    target.commentsList = finder.castView(view, R.id.comments_list, "field 'commentsList'");
    view = finder.findRequiredView(source, R.id.editText, "field 'commentsEt'");
    target.commentsEt = finder.castView(view, R.id.editText, "field 'commentsEt'");
    view = finder.findRequiredView(source, R.id.no_view, "field 'noView'");
    target.noView = finder.castView(view, R.id.no_view, "field 'noView'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // Kept so unbind can detach this listener later.
    unbinder.backIv = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables clicks, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_iv, "method 'onViewClicked'");
    unbinder.rightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_dz, "method 'onViewClicked'");
    unbinder.linearDz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumbit, "method 'onViewClicked'");
    unbinder.tvSumbit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityAnswerDetail> implements Unbinder {
    private T target;

    View backIv;

    View rightIv;

    View linearDz;

    View tvSumbit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target releases the activity and marks the bindings as cleared.
      target = null;
    }

    /**
     * Fields are nulled and listeners removed so the views no longer reach the activity.
     */
    protected void unbind(T target) {
      target.headIcon = null;
      target.tvName = null;
      target.company = null;
      target.time = null;
      target.answerTv = null;
      target.countReply = null;
      target.countLike = null;
      target.imgDz = null;
      target.number = null;
      target.commentsList = null;
      target.commentsEt = null;
      target.noView = null;

      backIv.setOnClickListener(null);
      rightIv.setOnClickListener(null);
      linearDz.setOnClickListener(null);
      tvSumbit.setOnClickListener(null);
    }
  }
}
