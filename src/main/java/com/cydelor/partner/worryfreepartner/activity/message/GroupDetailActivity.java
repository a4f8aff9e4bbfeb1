/*
 * Shows one group's profile and lets the current user join or leave it, and, when they own it,
 * rename it, change its logo and edit its announcement. onCreate reads the server group id and the
 * IM group id from the intent and opens a Realm instance that is kept until onDestroy. It then
 * starts two requests: getGroupInfo fills the views and decides which controls show and which are
 * enabled, while getGroupUserList collects the members into userInfos. Every edit goes through
 * upDateGroup, whose success calls getGroupInfo again so the screen matches the server. Joining
 * copies groupInfo and userInfos into Realm, so both requests should have returned first; leaving
 * marks the stored group and deletes its IM conversation.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.InputEdittextDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RealmGroupInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 群资料界面
 */

public class GroupDetailActivity extends BaseActivity {
  @BindView(R.id.m_title_tv) TextView mTitleTv;
  @BindView(R.id.add) TextView add;
  @BindView(R.id.icon) CircleImageView icon;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.change_name) LinearLayout changeName;
  @BindView(R.id.group_zxing) LinearLayout groupZxing;
  @BindView(R.id.number) TextView number;
  @BindView(R.id.group_manage) LinearLayout groupManage;
  @BindView(R.id.group_announcement) LinearLayout groupAnnouncement;
  @BindView(R.id.announcement_tv) TextView announcementTv;
  @BindView(R.id.nick_name_ll) LinearLayout nickNameLl;
  @BindView(R.id.exit) TextView exit;
  /**
   * Server-side group id, sent with every request here and used as the Realm lookup key when
   * leaving.
   */
  String groupId;
  /**
   * Id of the same group in the IM SDK, used only to delete its conversation after leaving.
   */
  String sGroupId;
  /**
   * Latest server response. It stays null until getGroupInfo succeeds, yet several click cases and
   * addInRealm read it directly.
   */
  IMGroupInfo groupInfo;
  /**
   * Members gathered by getGroupUserList. Each response is appended to the list rather than
   * replacing it, and the list is saved together with the group on join.
   */
  RealmList<RealmFriendInfo> userInfos = new RealmList<>();
  Realm realm;
  RealmGroupInfo realmGroupInfo;
  /**
   * Request code for the image picker; onActivityResult matches it to start cropping.
   */
  public static int IMAGE_STORE = 1;
  /**
   * Files returned by the picker. The first entry is both the crop source and the base for the
   * cropped file's name.
   */
  List<String> path = new ArrayList<>();
  String savePath;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_detail);
    ButterKnife.bind(this);
    groupId = getIntent().getStringExtra("groupId");
    sGroupId = getIntent().getStringExtra("sGroupId");
    // The owner-only controls stay disabled until getGroupInfo confirms that the current user owns
    // the group.
    icon.setEnabled(false);
    groupAnnouncement.setEnabled(false);
    groupManage.setEnabled(false);
    changeName.setEnabled(false);
    // Closed in onDestroy; exitGroup and addInRealm write through this instance.
    realm = Realm.getDefaultInstance();
    getGroupInfo();
    getGroupUserList();
  }

  /**
   * Fetches the group as the current user sees it and redraws the screen. It is called on create
   * and again after every successful edit, join or announcement change.
   */
  private void getGroupInfo() {
    String userId = AccountInfo.getInstance().loadAccount().userId;
    RequestParams params = new RequestParams();
    params.addFormDataPart("groupId", groupId);
    params.addFormDataPart("ownerId", userId);
    HttpRequestUtil.httpRequest(1, Api.getGroupInfo, params,
        new LoginRequestCallback() {
          @SuppressLint("NewApi")
          @Override
          public void onSuccess(LoginResponse response) {
            groupInfo = response.responseData.groupInfo;
            if (groupInfo != null) {
              Utils.LoadPicUrl(GroupDetailActivity.this, groupInfo.groupLogo, icon, "round", "head");
              // The title and the member line both come from memberNums; for example, 12 gives
              // "群资料(12)" and "12名成员".
              mTitleTv.setText("群资料(" + groupInfo.memberNums + ")");
              name.setText(groupInfo.groupName);
              // The QR code row shows only when passGroupId exists and groupType is the string
              // "4"; otherwise the row is removed from the layout.
              if (groupInfo.passGroupId != null && groupInfo.groupType.equals("4")) {
                groupZxing.setVisibility(View.VISIBLE);
              } else {
                groupZxing.setVisibility(View.GONE);
              }
              number.setText(groupInfo.memberNums + "名成员");
              // The server may send the literal text "null", so that value is treated like an
              // empty announcement.
              if (TextUtils.isEmpty(groupInfo.groupAnnounce) || groupInfo.groupAnnounce.equals(
                  "null")) {
                announcementTv.setVisibility(View.GONE);
              } else {
                announcementTv.setVisibility(View.VISIBLE);
                announcementTv.setText(groupInfo.groupAnnounce);
              }
              // isFlag "1" shows the member controls (leave, manage, nickname) and hides join, and
              // "2" does the opposite; these are the same values that addInRealm and exitGroup
              // store. Any other value leaves visibility as it was.
              switch (groupInfo.isFlag) {
                case "1":
                  add.setVisibility(View.GONE);
                  exit.setVisibility(View.VISIBLE);
                  groupManage.setVisibility(View.VISIBLE);
                  nickNameLl.setVisibility(View.VISIBLE);
                  break;
                case "2":
                  add.setVisibility(View.VISIBLE);
                  exit.setVisibility(View.GONE);
                  groupManage.setVisibility(View.GONE);
                  nickNameLl.setVisibility(View.GONE);
                  break;
              }
              // Owner check: the logo, announcement, manage and rename rows become clickable only
              // when groupInfo.userId is the logged-in user.
              if (groupInfo.userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                icon.setEnabled(true);
                groupAnnouncement.setEnabled(true);
                groupManage.setEnabled(true);
                changeName.setEnabled(true);
              } else {
                icon.setEnabled(false);
                groupAnnouncement.setEnabled(false);
                groupManage.setEnabled(false);
                changeName.setEnabled(false);
              }
            }
          }

          // Failures are ignored here, so the screen keeps whatever it showed before.
          @Override
          public void onFailure(int errorCode, String msg) {

          }

          @Override
          public void onDefeat(String code, String msg) {

          }
        });
  }

  /**
   * Single click handler for every bound row. ButterKnife routes each view id here, and disabled
   * views never reach it.
   */
  @OnClick({
      R.id.m_back_iv, R.id.add, R.id.exit, R.id.group_people, R.id.group_announcement,
      R.id.group_manage, R.id.icon, R.id.change_name, R.id.group_zxing
  })
  public void onViewClicked(View view) {
    // One Intent is built up front; only the navigation cases fill it in and start it.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.m_back_iv:
        finish();
        break;
      case R.id.add:
        addGroup();
        break;
      case R.id.exit:
        // Leaving asks for confirmation first, and only the positive button calls exitGroup.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否退出该群?");
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            confirmDialog.dismiss();
          }
        });
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            exitGroup();
          }
        });
        confirmDialog.show();
        break;
      case R.id.group_people:
        intent.setClass(this, GroupPeopleActivity.class);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        break;
      case R.id.group_announcement:
        intent.setClass(this, AddAnnouncementActivity.class);
        // Started for a result, so that a result code 200 from the announcement editor triggers a
        // reload in onActivityResult.
        intent.putExtra("group", groupInfo);
        startActivityForResult(intent, 200);
        break;
      case R.id.group_manage:
        intent.setClass(this, GroupManageActivity.class);
        intent.putExtra("groupId", groupId);
        // Reads groupInfo, so this case relies on getGroupInfo having succeeded.
        intent.putExtra("groupManage", groupInfo.userId);
        startActivity(intent);
        break;
      case R.id.icon:
        // Opens the picker for a single image; the result comes back under IMAGE_STORE.
        MultiImageSelector.create().single().start(this, IMAGE_STORE);
        break;
      case R.id.change_name:
        final InputEdittextDialog dialog = new InputEdittextDialog(this);
        dialog.setTitleString("修改群组名称");
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupName)) {
          dialog.setMessageString(groupInfo.groupName);
        }
        // The negative listener is the one that submits. An empty name is rejected with a toast;
        // otherwise the new name is sent along with the current announcement and logo. The
        // positive listener only dismisses the dialog.
        dialog.setNegativeListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (TextUtils.isEmpty(dialog.getMessageString())) {
              ToastUtil.show(GroupDetailActivity.this, "群组名称不能为空");
            } else {
              upDateGroup(groupInfo.groupId, dialog.getMessageString(), groupInfo.groupAnnounce,
                  groupInfo.groupLogo);
            }
          }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        });
        dialog.show();
        break;
      case R.id.group_zxing:
        intent.setClass(this, GroupZxingActivity.class);
        intent.putExtra("passGroupId", groupInfo.passGroupId);
        intent.putExtra("logo", groupInfo.groupLogo);
        intent.putExtra("name", groupInfo.groupName);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A logo change takes two rounds. The picked file is first handed to Utils.startPhotoZoom with
    // 340 by 340, and the request code 3 branch then saves and uploads the resulting bitmap.
    if (requestCode == IMAGE_STORE) {
      if (data != null && data.getStringArrayListExtra("select_result") != null) {
        path = data.getStringArrayListExtra("select_result");
        Utils.startPhotoZoom(GroupDetailActivity.this, Uri.fromFile(new File((path.get(0)))), 340, 340);
      }
    } else if (requestCode == 3) {
      if (data != null) {
        Bundle extras = data.getExtras();
        if (extras != null) {
          Bitmap photo = extras.getParcelable("data");
          // Drops the last four characters of the picked path and appends "_1.jpg", so
          // "/sdcard/DCIM/a.png" becomes "/sdcard/DCIM/a_1.jpg" and the cropped image sits beside
          // the original. This relies on path still holding the IMAGE_STORE result.
          savePath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
          File file = new File(savePath);
          Utils.saveBitmap(photo, file);
          upImageLoad(savePath);
        }
      }
    } else if (requestCode == 200 && resultCode == 200) {
      getGroupInfo();
    }
  }

  /**
   * Uploads the cropped file behind a progress overlay and shows the returned image URL at once.
   * It then stores that URL as the group logo through upDateGroup, keeping the current name and
   * announcement.
   */
  private void upImageLoad(String paths) {
    RequestParams params = new RequestParams();
    params.addFormDataPart("id", "1");
    params.addFormDataPart("usertype", "3");
    params.addFormDataPart("file", new File(paths));
    CommonUtils.loadProgress(this);
    HttpRequestUtil.httpRequest(3, Api.upload, params,
        new LoginRequestCallback() {
          @SuppressLint("NewApi")
          @Override
          public void onSuccess(LoginResponse response) {
            CommonUtils.dismiss(GroupDetailActivity.this);
            Utils.LoadPicUrl(GroupDetailActivity.this, response.responseData.fileTypeName, icon, "round",
                "head");
            upDateGroup(groupInfo.groupId, groupInfo.groupName, groupInfo.groupAnnounce,
                response.responseData.fileTypeName);
          }

          @Override
          public void onDefeat(String code, String msg) {
            // Upload errors rejected by the server are passed to CommonUtils.onFailure with their
            // code and message.
            CommonUtils.onFailure(GroupDetailActivity.this, code, msg);
          }

          @Override
          public void onFailure(int errorCode, String msg) {
            CommonUtils.dismiss(GroupDetailActivity.this);
            ToastUtil.show(GroupDetailActivity.this, msg);
          }
        });
  }

  /**
   * Sends all four fields every time, so callers pass the current values for anything they are not
   * changing. On success the screen is reloaded from the server.
   */
  private void upDateGroup(String groupId, String groupName, String announce, String logo) {
    RequestParams params = new RequestParams();
    params.addFormDataPart("groupId", groupId);
    params.addFormDataPart("groupName", groupName);
    params.addFormDataPart("groupAnnounce", announce);
    params.addFormDataPart("groupLogo", logo);
    HttpRequestUtil.httpRequest(1, Api.updateGroup, params,
        new LoginRequestCallback() {
          @Override
          public void onSuccess(LoginResponse response) {
            getGroupInfo();
          }

          @Override
          public void onFailure(int errorCode, String msg) {

          }

          @Override
          public void onDefeat(String code, String msg) {

          }
        });
  }

  /**
   * Loads page 1 of the members, up to 500 entries, with an empty name filter. Each member becomes
   * a RealmFriendInfo that is held in memory until addInRealm saves it. Members beyond the first
   * 500 are not fetched.
   */
  private void getGroupUserList() {
    String userId = AccountInfo.getInstance().loadAccount().userId;
    RequestParams params = new RequestParams();
    params.addFormDataPart("groupId", groupId);
    params.addFormDataPart("userId", userId);
    params.addFormDataPart("curPage", 1);
    params.addFormDataPart("pageSize", "500");
    params.addFormDataPart("userName", "");
    HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params,
        new LoginRequestCallback() {
          @Override public void onSuccess(LoginResponse response) {
            for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
              IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
              RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
              realmFriendInfo.userId = imUserInfo.userId;
              realmFriendInfo.mobile = imUserInfo.mobile;
              realmFriendInfo.photourl = imUserInfo.photourl;
              realmFriendInfo.nickName = imUserInfo.nickName;
              realmFriendInfo.gender = imUserInfo.gender;
              realmFriendInfo.areaName = imUserInfo.areaName;
              realmFriendInfo.isFlag = imUserInfo.isFlag;
              // Appended to the shared list; these objects are unmanaged until they are copied to
              // Realm on join.
              userInfos.add(realmFriendInfo);
            }
          }

          @Override public void onFailure(int errorCode, String msg) {

          }

          @Override public void onDefeat(String code, String msg) {

          }
        });
  }

  /**
   * Leaves the group on the server, then removes the IM conversation and its local messages. It
   * marks the stored group with isFlag "2" and returns result 200 before finishing.
   */
  private void exitGroup() {
    String userId = AccountInfo.getInstance().loadAccount().userId;
    RequestParams params = new RequestParams();
    params.addFormDataPart("groupId", groupId);
    params.addFormDataPart("memberAccount", userId);
    HttpRequestUtil.httpRequest(1, Api.exitGroup, params,
        new LoginRequestCallback() {
          @Override public void onSuccess(LoginResponse response) {
            //消息中删除
            TIMManager timManager = TIMManager.getInstance();
            timManager.deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            realm.executeTransaction(new Realm.Transaction() {
              @Override
              public void execute(Realm realm) {
                // The group row is looked up by the server groupId inside the transaction. Only
                // its isFlag changes, and the row itself stays in Realm.
                realmGroupInfo = realm.where(RealmGroupInfo.class)
                    .equalTo("groupId", groupId)
                    .findFirst();
                if (realmGroupInfo != null) {
                  realmGroupInfo.isFlag = "2";
                }
              }
            });
            setResult(200);
            finish();
          }

          @Override public void onFailure(int errorCode, String msg) {

          }

          @Override public void onDefeat(String code, String msg) {
            ToastUtil.show(GroupDetailActivity.this, msg);
          }
        });
  }

  /**
   * Joins the group, then records it locally and reloads so that the member controls appear.
   */
  private void addGroup() {
    String userId = AccountInfo.getInstance().loadAccount().userId;
    RequestParams params = new RequestParams();
    params.addFormDataPart("groupId", groupId);
    params.addFormDataPart("memberAccount", userId);
    HttpRequestUtil.httpRequest(1, Api.addGroup, params,
        new LoginRequestCallback() {
          @Override public void onSuccess(LoginResponse response) {
            addInRealm();
            getGroupInfo();
          }

          @Override public void onFailure(int errorCode, String msg) {

          }

          @Override public void onDefeat(String code, String msg) {
            ToastUtil.show(GroupDetailActivity.this, msg);
          }
        });
  }

  /**
   * Builds a new RealmGroupInfo from groupInfo and the members gathered so far, with isFlag "1".
   * It saves the object with copyToRealmOrUpdate, so an existing row with the same primary key is
   * updated rather than duplicated.
   */
  private void addInRealm() {
    realmGroupInfo = new RealmGroupInfo();
    realmGroupInfo.sGroupId = groupInfo.sGroupId;
    realmGroupInfo.groupId = groupInfo.groupId;
    realmGroupInfo.groupLogo = groupInfo.groupLogo;
    realmGroupInfo.groupName = groupInfo.groupName;
    realmGroupInfo.userInfos = userInfos;
    realmGroupInfo.isFlag = "1";
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(realmGroupInfo);
      }
    });
  }
  /**
   * Closes the Realm instance opened in onCreate.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    realm.close();
  }
}
