/*
 * Binds the seven views of an ImLiveRoomAdapter.ViewHolder from a chat-message row and returns an
 * Unbinder that later clears them. bind looks up each id in source through the Finder and stores
 * the view on the target. The returned InnerUnbinder keeps the target until unbind nulls the same
 * fields, and calling unbind twice throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImLiveRoomAdapter$ViewHolder$$ViewBinder<T extends ImLiveRoomAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing required id makes findRequiredView fail, with the quoted field text naming the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    // like_layout is declared as a plain View, so the found view is stored without a castView
    // call.
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ImLiveRoomAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what lets the check above reject a second unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.logo_imageView = null;
      target.name_textView = null;
      target.question_imageView = null;
      target.message_textView = null;
      target.time = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
