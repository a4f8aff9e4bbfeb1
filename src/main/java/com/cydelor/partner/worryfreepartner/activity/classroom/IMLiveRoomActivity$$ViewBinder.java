/*
 * Connects IMLiveRoomActivity's annotated fields and click handler to its layout. bind looks up
 * each required view by id and casts it into the matching field. For the back arrow, the message
 * input and the send button it also installs a DebouncingOnClickListener that calls onViewClicked.
 * Those three views are kept in an InnerUnbinder, which later removes their listeners and nulls
 * every field, and each unbinder can be used only once.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IMLiveRoomActivity$$ViewBinder<T extends IMLiveRoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView takes a description that goes into the error raised when the id is absent;
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.backView = view;
    // The debouncing listener forwards to onViewClicked, which tells the clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'mMessageEt' and method 'onViewClicked'");
    target.mMessageEt = finder.castView(view, R.id.message_editTview, "field 'mMessageEt'");
    unbinder.messageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.show_live, "field 'showLive'");
    target.showLive = finder.castView(view, R.id.show_live, "field 'showLive'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv'");
    target.voiceIv = finder.castView(view, R.id.voice_iv, "field 'voiceIv'");
    // The send button has no field, so the unbinder's reference is the only one kept for it.
    view = finder.findRequiredView(source, R.id.send_imageView, "method 'onViewClicked'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views with listeners until unbind runs.
   */
  protected static class InnerUnbinder<T extends IMLiveRoomActivity> implements Unbinder {
    private T target;

    View backView;

    View messageEditView;

    View sendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each view's listener before dropping its field, and nulls every bound field so the
     * activity no longer holds any of the views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      backView.setOnClickListener(null);
      target.mBackIv = null;
      target.speaker_textView = null;
      target.logo_imageView = null;
      target.seriesName_textView = null;
      target.time_textView = null;
      target.countdownView = null;
      target.endTime_textView = null;
      target.checkBox = null;
      messageEditView.setOnClickListener(null);
      target.mMessageEt = null;
      target.messageList = null;
      target.display_imageView = null;
      target.showLive = null;
      target.show = null;
      target.voiceIv = null;
      sendView.setOnClickListener(null);
    }
  }
}
