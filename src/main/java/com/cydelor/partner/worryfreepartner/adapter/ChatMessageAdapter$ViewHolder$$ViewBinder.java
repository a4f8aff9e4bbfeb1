/*
 * Binds a ChatMessageAdapter.ViewHolder. Each of its six views is looked up by id in the source
 * through the Finder, cast to its field's type and stored. The returned unbinder later sets the
 * same six fields back to null. That unbinder works once, and calling unbind again throws
 * IllegalStateException.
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

public class ChatMessageAdapter$ViewHolder$$ViewBinder<T extends ChatMessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.logo_imageView, "field 'logo_imageView'");
    target.logo_imageView = finder.castView(view, R.id.logo_imageView, "field 'logo_imageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'name_textView'");
    target.name_textView = finder.castView(view, R.id.name_textView, "field 'name_textView'");
    view = finder.findRequiredView(source, R.id.question_imageView, "field 'question_imageView'");
    target.question_imageView = finder.castView(view, R.id.question_imageView, "field 'question_imageView'");
    view = finder.findRequiredView(source, R.id.message_textView, "field 'message_textView'");
    target.message_textView = finder.castView(view, R.id.message_textView, "field 'message_textView'");
    // Stored without castView because the field is declared as a plain View, so any view type
    // found at that id is accepted.
    view = finder.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    target.like_layout = view;
    view = finder.findRequiredView(source, R.id.likeCount_textView, "field 'likeCount_textView'");
    target.likeCount_textView = finder.castView(view, R.id.likeCount_textView, "field 'likeCount_textView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatMessageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the field reset is what makes a repeated call fail here instead of
      // succeeding silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind. A field bound there but not cleared here would keep its
     * view referenced after unbinding.
     */
    protected void unbind(T target) {
      target.logo_imageView = null;
      target.name_textView = null;
      target.question_imageView = null;
      target.message_textView = null;
      target.like_layout = null;
      target.likeCount_textView = null;
    }
  }
}
