/*
 * Binds LiveRoomVideo's view fields with ButterKnife: bind looks up each required id in source,
 * casts the view to the field's type and stores it in the target's package-private field. It
 * returns an InnerUnbinder holding the target, whose unbind nulls every bound field and may be
 * called only once.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRoomVideo$$ViewBinder<T extends LiveRoomVideo> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field in the error findRequiredView raises if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTv'");
    // castView converts the found view to the declared field type, here TextView.
    target.titleTv = finder.castView(view, R.id.title_textView, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logoIv'");
    target.logoIv = finder.castView(view, R.id.logo_imageView, "field 'logoIv'");
    view = finder.findRequiredView(source, R.id.seriesName_textView, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.seriesName_textView, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.speaker_textView, "field 'speakerTv'");
    target.speakerTv = finder.castView(view, R.id.speaker_textView, "field 'speakerTv'");
    view = finder.findRequiredView(source, R.id.total_time, "field 'totalTimeTv'");
    target.totalTimeTv = finder.castView(view, R.id.total_time, "field 'totalTimeTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.voiceLineView, "field 'voiceLineView'");
    target.voiceLineView = finder.castView(view, R.id.voiceLineView, "field 'voiceLineView'");
    view = finder.findRequiredView(source, R.id.video_list, "field 'videoList'");
    target.videoList = finder.castView(view, R.id.video_list, "field 'videoList'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T>  createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveRoomVideo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and marks the bindings as cleared.
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the target keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.titleTv = null;
      target.logoIv = null;
      target.courseName = null;
      target.speakerTv = null;
      target.totalTimeTv = null;
      target.timeTv = null;
      target.voiceLineView = null;
      target.videoList = null;
    }
  }
}
