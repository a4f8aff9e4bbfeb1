/*
 * Binds each view field of LiveRoomActivity to its view by resource id and clears those fields
 * again later. bind looks up every required view in source, casts it to the field's type, stores
 * it on the target, and returns an InnerUnbinder that holds the target. That unbinder's unbind
 * nulls every bound field exactly once; a second call throws.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T lets one binder serve LiveRoomActivity and any subclass of it.
 */
public class LiveRoomActivity$$ViewBinder<T extends LiveRoomActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which appears in the error raised
   * when a view id is missing from the layout or the view has the wrong type. The field list here
   * must match the one cleared in InnerUnbinder.unbind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned at the end, so the caller can release these same
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.display_imageView, "field 'display_imageView'");
    target.display_imageView = finder.castView(view, R.id.display_imageView, "field 'display_imageView'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'seriesName_textView'");
    target.seriesName_textView = finder.castView(view, R.id.seriesName_textView, "field 'seriesName_textView'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speaker_textView'");
    target.speaker_textView = finder.castView(view, R.id.speaker_textView, "field 'speaker_textView'");
    view = finder.findRequiredView(source, R.id.auto_checkBox, "field 'auto_checkBox'");
    target.auto_checkBox = finder.castView(view, R.id.auto_checkBox, "field 'auto_checkBox'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'time_textView'");
    target.time_textView = finder.castView(view, R.id.time_textView, "field 'time_textView'");
    view = finder.findRequiredView(source, R.id.middleTime_textView, "field 'middleTime_textView'");
    target.middleTime_textView = finder.castView(view, R.id.middleTime_textView, "field 'middleTime_textView'");
    view = finder.findRequiredView(source, R.id.endTime_textView, "field 'endTime_textView'");
    target.endTime_textView = finder.castView(view, R.id.endTime_textView, "field 'endTime_textView'");
    view = finder.findRequiredView(source, R.id.message_recyclerView, "field 'message_recyclerView'");
    target.message_recyclerView = finder.castView(view, R.id.message_recyclerView, "field 'message_recyclerView'");
    view = finder.findRequiredView(source, R.id.message_editTview, "field 'message_editTview'");
    target.message_editTview = finder.castView(view, R.id.message_editTview, "field 'message_editTview'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.send_imageView, "field 'send_imageView'");
    target.send_imageView = finder.castView(view, R.id.send_imageView, "field 'send_imageView'");
    view = finder.findRequiredView(source, R.id.over_imageView, "field 'over_imageView'");
    target.over_imageView = finder.castView(view, R.id.over_imageView, "field 'over_imageView'");
    view = finder.findRequiredView(source, R.id.icon_live, "field 'iconLive'");
    target.iconLive = finder.castView(view, R.id.icon_live, "field 'iconLive'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdownView'");
    target.countdownView = finder.castView(view, R.id.countdown, "field 'countdownView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind is called. A null target marks that the bindings have
   * already been released.
   */
  protected static class InnerUnbinder<T extends LiveRoomActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot: the first call clears the fields and drops the target. Any later call throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null so the target no longer holds its views. A
     * field bound in bind but missing from this list would keep its view.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.display_imageView = null;
      target.logo_imageView = null;
      target.seriesName_textView = null;
      target.speaker_textView = null;
      target.auto_checkBox = null;
      target.voiceLineView = null;
      target.time_textView = null;
      target.middleTime_textView = null;
      target.endTime_textView = null;
      target.message_recyclerView = null;
      target.message_editTview = null;
      target.checkBox = null;
      target.send_imageView = null;
      target.over_imageView = null;
      target.iconLive = null;
      target.countdownView = null;
    }
  }
}
