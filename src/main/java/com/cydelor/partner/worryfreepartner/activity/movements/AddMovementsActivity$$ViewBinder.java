/*
 * Wires AddMovementsActivity to its layout for ButterKnife. bind finds each required view in
 * source by id, casts it into the activity's matching field, and attaches debounced click
 * listeners that all forward to onViewClicked. Every view given a listener is also stored in an
 * InnerUnbinder. Its unbind call later removes those listeners and nulls the activity's view
 * fields, and a second call is rejected.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;

/**
 * The generic bound lets the same binder serve AddMovementsActivity and any subclass of it.
 */
public class AddMovementsActivity$$ViewBinder<T extends AddMovementsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = finder.castView(view, R.id.clean, "field 'clean'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_desc_tv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.m_desc_tv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_end, "field 'joinEnd' and method 'onViewClicked'");
    target.joinEnd = finder.castView(view, R.id.join_end, "field 'joinEnd'");
    unbinder.joinEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.photo_gv, "field 'photoGV'");
    target.photoGV = finder.castView(view, R.id.photo_gv, "field 'photoGV'");
    // These four views have no field in the activity; they are looked up only to attach the click
    // listener and are kept on the unbinder for later removal.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
    unbinder.typeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_logo, "method 'onViewClicked'");
    unbinder.showLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onViewClicked'");
    unbinder.selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a binder for a subclass can return its own InnerUnbinder that also clears
   * the subclass's bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and every view that received a click listener, because those
   * listeners must be detached on unbind.
   */
  protected static class InnerUnbinder<T extends AddMovementsActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View cleanView;

    View startTimeView;

    View endTimeView;

    View joinEndView;

    View addressView;

    View backView;

    View typeLlView;

    View showLogoView;

    View selectPhotoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind call throws
      // instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached before its field is nulled, and every bound field is set to null,
     * so the activity keeps no view references after unbinding.
     */
    protected void unbind(final T target) {
      target.mTitle = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.logo = null;
      target.title = null;
      target.typeTv = null;
      cleanView.setOnClickListener(null);
      target.clean = null;
      target.mDescTv = null;
      target.phone = null;
      startTimeView.setOnClickListener(null);
      target.startTime = null;
      endTimeView.setOnClickListener(null);
      target.endTime = null;
      joinEndView.setOnClickListener(null);
      target.joinEnd = null;
      addressView.setOnClickListener(null);
      target.address = null;
      target.addressEt = null;
      target.photoGV = null;
      backView.setOnClickListener(null);
      typeLlView.setOnClickListener(null);
      showLogoView.setOnClickListener(null);
      selectPhotoView.setOnClickListener(null);
    }
  }
}
