/*
 * Binds GroupDetailActivity's annotated fields to their views and sends clicks on the clickable
 * ones to onViewClicked. bind looks up each view by id, casts it and stores it in the target, and
 * attaches a DebouncingOnClickListener wherever a click is bound. The InnerUnbinder it returns
 * keeps each clickable view, so that unbind can detach the listeners and null the fields. The back
 * arrow and the members row are bound only for clicks; they get no field and exist only in the
 * unbinder.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over the activity type, so subclasses of GroupDetailActivity can be bound with the same
 * code.
 */
public class GroupDetailActivity$$ViewBinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the text names
    // the field or method for that error. castView reuses the same text when the view has the
    // wrong type.
    view = (View) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = (TextView) finder.castView(view, R.id.add, "field 'add'");
    // Kept so that unbind can remove this listener later. The field alone cannot serve, because
    // unbind nulls it.
    unbinder.addView = view;
    // DebouncingOnClickListener ignores a second click delivered before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = (CircleImageView) finder.castView(view, R.id.icon, "field 'icon'");
    unbinder.iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.change_name, "field 'changeName' and method 'onViewClicked'");
    target.changeName = (LinearLayout) finder.castView(view, R.id.change_name, "field 'changeName'");
    unbinder.changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_zxing, "field 'groupZxing' and method 'onViewClicked'");
    target.groupZxing = (LinearLayout) finder.castView(view, R.id.group_zxing, "field 'groupZxing'");
    unbinder.groupZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.number, "field 'number'");
    view = (View) finder.findRequiredView(source, R.id.group_manage, "field 'groupManage' and method 'onViewClicked'");
    target.groupManage = (LinearLayout) finder.castView(view, R.id.group_manage, "field 'groupManage'");
    unbinder.groupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_announcement, "field 'groupAnnouncement' and method 'onViewClicked'");
    target.groupAnnouncement = (LinearLayout) finder.castView(view, R.id.group_announcement, "field 'groupAnnouncement'");
    unbinder.groupAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.announcement_tv, "field 'announcementTv'");
    target.announcementTv = (TextView) finder.castView(view, R.id.announcement_tv, "field 'announcementTv'");
    view = (View) finder.findRequiredView(source, R.id.nick_name_ll, "field 'nickNameLl'");
    target.nickNameLl = (LinearLayout) finder.castView(view, R.id.nick_name_ll, "field 'nickNameLl'");
    view = (View) finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = (TextView) finder.castView(view, R.id.exit, "field 'exit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and the members row have no field; only their listener is wired here and
    // their view is kept for unbinding.
    view = (View) finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.group_people, "method 'onViewClicked'");
    unbinder.groupPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object to release the bindings later.
    return unbinder;
  }

  /**
   * Factory hook that lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a click listener, for use by unbind.
   */
  protected static class InnerUnbinder<T extends com.cydelor.partner.worryfreepartner.activity.message.GroupDetailActivity> implements Unbinder {
    private T target;

    View addView;

    View iconView;

    View changeNameView;

    View groupZxingView;

    View groupManageView;

    View groupAnnouncementView;

    View exitView;

    View backView;

    View groupPeopleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on the saved views and nulls every bound field, covering the same ids
     * that bind set up, so the activity no longer references its views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      addView.setOnClickListener(null);
      target.add = null;
      iconView.setOnClickListener(null);
      target.icon = null;
      target.name = null;
      changeNameView.setOnClickListener(null);
      target.changeName = null;
      groupZxingView.setOnClickListener(null);
      target.groupZxing = null;
      target.number = null;
      groupManageView.setOnClickListener(null);
      target.groupManage = null;
      groupAnnouncementView.setOnClickListener(null);
      target.groupAnnouncement = null;
      target.announcementTv = null;
      target.nickNameLl = null;
      exitView.setOnClickListener(null);
      target.exit = null;
      backView.setOnClickListener(null);
      groupPeopleView.setOnClickListener(null);
    }
  }
}
