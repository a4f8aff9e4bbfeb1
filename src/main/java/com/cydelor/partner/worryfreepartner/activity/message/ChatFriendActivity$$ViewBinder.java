/*
 * Connects ChatFriendActivity's fields to its layout and routes taps to its onViewClicked. bind()
 * looks up each view by id and casts it into the matching field. For the seven clickable views it
 * also installs a debouncing listener that forwards the tapped view. The description strings name
 * the field or method in the error raised when a view is missing. The clickable views are also
 * kept in an InnerUnbinder, whose unbind() detaches the listeners and nulls the fields; it may be
 * called only once, since a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class ChatFriendActivity$$ViewBinder<T extends ChatFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.mRightIvView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. All seven listeners
    // call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv' and method 'onViewClicked'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    unbinder.voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv, "field 'voiceTv'");
    target.voiceTv = finder.castView(view, R.id.voice_tv, "field 'voiceTv'");
    view = finder.findRequiredView(source, R.id.m_message_et, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.m_message_et, "field 'mMessageEt'");
    unbinder.mMessageEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_iv, "field 'expressionIv' and method 'onViewClicked'");
    target.expressionIv = finder.castView(view, R.id.expression_iv, "field 'expressionIv'");
    unbinder.expressionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
    unbinder.photoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = finder.castView(view, R.id.send_tv, "field 'sendTv'");
    unbinder.sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_viewPage, "field 'imgViewpager'");
    target.imgViewpager = finder.castView(view, R.id.img_viewPage, "field 'imgViewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back button has no field. It is looked up only to attach its listener, and the unbinder
    // keeps it so that listener can later be removed.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatFriendActivity> implements Unbinder {
    /**
     * Nulled after the first unbind so that a repeat call is detected.
     */
    private T target;

    /**
     * Clickable views are kept only so unbind can clear their listeners, including the back
     * button, which has no field on the target.
     */
    View mRightIvView;

    View voiceIvView;

    View mMessageEtView;

    View expressionIvView;

    View photoIvView;

    View sendTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener through the stored view before nulling the field, so views that outlive
     * the activity no longer hold the listener, which captures the target.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      mRightIvView.setOnClickListener(null);
      target.mRightIv = null;
      voiceIvView.setOnClickListener(null);
      target.voiceIv = null;
      target.voiceTv = null;
      mMessageEtView.setOnClickListener(null);
      target.mMessageEt = null;
      expressionIvView.setOnClickListener(null);
      target.expressionIv = null;
      photoIvView.setOnClickListener(null);
      target.photoIv = null;
      sendTvView.setOnClickListener(null);
      target.sendTv = null;
      target.imgViewpager = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      backIvView.setOnClickListener(null);
    }
  }
}
