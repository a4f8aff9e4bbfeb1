/*
 * Fills the nine view fields of a CommunityAnswerAdapter row holder from a source view. It does
 * one required lookup by id and one cast per field. It then returns an InnerUnbinder that sets
 * each of those fields back to null. The unbinder keeps the target only until its first unbind,
 * and after that unbind throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

/**
 * The type parameter lets the same binder serve the holder class or any subclass of it.
 */
public class CommunityAnswerAdapter$ViewHolder$$ViewBinder<T extends CommunityAnswerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair first finds the view for an id, failing if it is absent, then casts it to the
    // field's declared type. The quoted text names the field in the failure message.
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'm_company_tv'");
    target.m_company_tv = finder.castView(view, R.id.m_company_tv, "field 'm_company_tv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answer_tv'");
    target.answer_tv = finder.castView(view, R.id.answer_tv, "field 'answer_tv'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'tv_countReply'");
    target.tv_countReply = finder.castView(view, R.id.tv_countReply, "field 'tv_countReply'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'tv_countLike'");
    target.tv_countLike = finder.castView(view, R.id.tv_countLike, "field 'tv_countLike'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.linear_dz, "field 'linear_dz'");
    target.linear_dz = finder.castView(view, R.id.linear_dz, "field 'linear_dz'");
    return unbinder;
  }

  /**
   * bind calls this first to build the object it returns. A subclass may override it to return an
   * unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommunityAnswerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first call, so the holder fields are cleared only once and
      // a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind set them, releasing the holder's references to the
     * row views.
     */
    protected void unbind(T target) {
      target.img_Head = null;
      target.tv_name = null;
      target.m_company_tv = null;
      target.tv_time = null;
      target.answer_tv = null;
      target.tv_countReply = null;
      target.tv_countLike = null;
      target.img_dz = null;
      target.linear_dz = null;
    }
  }
}
