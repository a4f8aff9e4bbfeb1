/*
 * Connects EditAddressActivity's bound fields and its onViewClicked handler to views in the
 * inflated layout, and later undoes that. bind looks up each id as a required view and casts it
 * into its field. For the five clickable ids it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked. Those clickable views are kept in InnerUnbinder so their listeners
 * can be removed. unbind may run only once: it nulls the fields, clears the listeners and drops
 * the target.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class EditAddressActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.EditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = (EditText) finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = (EditText) finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = (TextView) finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    unbinder.addrView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_detail_et, "field 'mDetailEt'");
    target.mDetailEt = (EditText) finder.castView(view, R.id.m_detail_et, "field 'mDetailEt'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = (ImageView) finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    unbinder.choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = (TextView) finder.castView(view, R.id.m_delete_tv, "field 'mDeleteTv'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = (TextView) finder.castView(view, R.id.m_save_tv, "field 'mSaveTv'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has a click handler but no field, so only its view is stored, for clearing
    // its listener later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected method so that a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clickable views because unbind nulls their fields on the target (and back has no
   * field at all), yet their listeners still need removing.
   */
  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.mine.EditAddressActivity> implements Unbinder {
    private T target;

    View addrView;

    View choiceView;

    View deleteView;

    View saveView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is null after the first unbind, so a second call throws instead of touching stale
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes every click listener, so the views no longer call back
     * into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mNameEt = null;
      target.mMobileEt = null;
      addrView.setOnClickListener(null);
      target.mAddrTv = null;
      target.mDetailEt = null;
      choiceView.setOnClickListener(null);
      target.mChoiceIv = null;
      deleteView.setOnClickListener(null);
      target.mDeleteTv = null;
      saveView.setOnClickListener(null);
      target.mSaveTv = null;
      backView.setOnClickListener(null);
    }
  }
}
