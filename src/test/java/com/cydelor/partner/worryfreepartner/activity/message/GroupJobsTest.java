/*
 * Drives group scenarios through the app's real screens under Robolectric, then checks both what
 * the screens show and what the test backend stored. Each test signs in one or more fresh users
 * and relies on the ImJobs steps: signIn switches the IM login, createGroup and join go through
 * CreateGroupActivity and GroupDetailActivity, and forResult and follow open the screens an
 * activity started and hand results back. The order of signIn calls decides which user each later
 * step acts as, so tests switch back and forth by mobile. Membership is read directly from the
 * backend's groupMembers table through member, not from any screen.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.InputEdittextDialog;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMImageElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups — create, list, chat with @mentions, profile, join, leave, edit, members, QR card, removal. */
public class GroupJobsTest extends ImJobs {

    /**
     * Builds an explicit intent for the screen class against the Robolectric application, for
     * passing to open.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * True when the backend's groupMembers table has a row with both this group's groupId and this
     * user's userId. The group map must carry groupId, since get returning null would make the
     * equals call throw.
     */
    private static boolean member(Map<String, Object> group, UserInfos u) {
        return !server.db.where("groupMembers", m -> group.get("groupId").equals(m.get("groupId")) && u.userId.equals(m.get("userId"))).isEmpty();
    }

    /** Taps the dialog's button with this id. */
    private static void press(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** A name is needed; the new group is the user's, who is its first member. */
    @Test
    public void createAGroup() {
        // The list's plus icon must start CreateGroupActivity for a result; peek leaves that
        // intent queued, so forResult below can still take it.
        UserInfos a = signIn(newUser("建群甲"));
        GroupListActivity list = open(GroupListActivity.class, intent(GroupListActivity.class));
        tap(list.mRightIv);
        ShadowActivity.IntentForResult asked = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(CreateGroupActivity.class.getName(), asked.intent.getComponent().getClassName());
        forResult(list, CreateGroupActivity.class, null, create -> {
            // The first tap with an empty name only raises the toast and keeps the screen open;
            // only the second tap, with a name typed, creates the group.
            tap(create.findViewById(R.id.create_group));
            assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
            create.groupName.setText("周末读书会");
            tap(create.findViewById(R.id.create_group));
            // The create request answers asynchronously, so the test waits for the screen to
            // finish before it reads the success toast.
            waitFor(create::isFinishing);
            assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        });
        // The row is found by the name just typed, and get(0) takes the first match; the group
        // names used across this class all differ.
        Map<String, Object> g = rowsOf("groups", "groupName", "周末读书会").get(0);
        assertEquals(a.userId, g.get("userId"));
        assertEquals("4", g.get("groupType"));
        assertTrue(member(g, a));
        // Next, the list shows it after the result
        waitFor(() -> list.friendList.getAdapter().getCount() == 1);
    }

    /** My groups lists the groups joined; a row opens the group chat. */
    @Test
    public void myGroupsOpenTheGroupChat() {
        // The first user creates the group, then the second becomes the signed-in user and joins
        // it, so that user's list holds exactly one group.
        signIn(newUser("群主乙"));
        Map<String, Object> g = createGroup("乙的群");
        UserInfos c = signIn(newUser("成员丙"));
        join(g);
        GroupListActivity list = open(GroupListActivity.class, intent(GroupListActivity.class));
        waitFor(() -> list.friendList.getAdapter().getCount() == 1);
        assertEquals("乙的群", text(rows(list.friendList).get(0), R.id.group_name_tv));
        // The row click must start ChatListActivity carrying both ids of the group row, the
        // backend groupId and sGroupId.
        list.friendList.performItemClick(rows(list.friendList).get(0), 0, 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(g.get("sGroupId"), chat.getStringExtra("sGroupId"));
        assertEquals(g.get("groupId"), chat.getStringExtra("groupId"));
    }

    /** Text with an @mention picked from the members, and an image, reach the other member. */
    @Test
    public void groupChatWithMentionAndImage() throws Exception {
        // Both users exist up front so the test can switch between them by mobile: b joins and
        // opens the chat once, a then sends, and b reopens the chat to check what arrived.
        String ma = newUser("群聊甲"), mb = newUser("群聊乙");
        UserInfos a = signIn(ma);
        Map<String, Object> g = createGroup("群聊测试");
        UserInfos b = signIn(mb);
        join(g);
        Intent chatIntent = intent(ChatListActivity.class).putExtra("groupId", (String) g.get("groupId"))
                .putExtra("sGroupId", (String) g.get("sGroupId")).putExtra("name", "群聊测试");
        open(ChatListActivity.class, chatIntent);

        // Signing in as a again switches the IM login back, so the chat opened next sends as a.
        signIn(ma);
        ChatListActivity chatA = open(ChatListActivity.class, chatIntent);
        // the emoji panel's delete key on an empty field leaves it empty
        tap(chatA.expressionIv);
        GridView emoji = ((ExpressionListFragment) chatA.fragments.get(0)).imageGrid;
        tap(emoji.getAdapter().getView(8, null, emoji).findViewById(R.id.expression_iv));
        assertEquals("", chatA.mMessageEt.getText().toString());
        chatA.mMessageEt.setText("大家好@");
        // Typing the trailing @ is expected to start GroupPeopleActivity for a result, and the
        // picker lists both members.
        forResult(chatA, GroupPeopleActivity.class, null, people -> {
            waitFor(() -> people.peopleList.getAdapter().getCount() == 2);
            List<View> rows = rows(people.peopleList);
            // Row order is not fixed, so the index is found by name: 0 when row 0 shows b,
            // otherwise 1.
            int at = text(rows.get(0), R.id.friend_name_tv).equals("群聊乙") ? 0 : 1;
            people.peopleList.performItemClick(rows.get(at), at, at);
        });
        // The picked name is appended after the @ with a trailing space, so "大家好@" becomes
        // "大家好@群聊乙 ".
        assertEquals("大家好@群聊乙 ", chatA.mMessageEt.getText().toString());
        tap(chatA.sendTv);
        // Sending is asynchronous; the text counts as sent once it is in chatA.messages.
        waitFor(() -> chatA.messages.size() == 1);
        tap(chatA.photoIv);
        String path = picture(chatA);
        // The picker's answer is built by hand as a one-path list under EXTRA_PATHS, pointing at
        // the small JPEG that picture wrote into the cache.
        forResult(chatA, PickerActivity.class,
                new Intent().putStringArrayListExtra(PickerActivity.EXTRA_PATHS, new ArrayList<>(Collections.singletonList(path))), null);
        waitFor(() -> chatA.messages.size() == 2);

        signIn(mb);
        ChatListActivity chatB = open(ChatListActivity.class, chatIntent);
        // As b, both messages are present; shownTexts collects only visible left_tv views, so only
        // the text message contributes a string.
        assertEquals(2, chatB.messages.size());
        assertEquals(Collections.singletonList("大家好@群聊乙 "), shownTexts(chatB.recyclerView, R.id.left_tv));
        // The image element's URL must be the exact path that a picked.
        assertEquals(path, ((TIMImageElem) chatB.messages.get(1).getElement(0)).getImageList().get(0).getUrl());
        assertEquals(View.VISIBLE, boundRow(chatB.recyclerView, 1).findViewById(R.id.left_iv).getVisibility());
    }

    /** The profile of a group one is not in offers to join; joining makes one a member. */
    @Test
    public void profileAndJoin() {
        signIn(newUser("资料甲"));
        Map<String, Object> g = createGroup("资料群");
        UserInfos b = signIn(newUser("资料乙"));
        // detail waits until groupInfo has loaded, so the name and counts below are already filled
        // in.
        GroupDetailActivity d = detail(g);
        assertEquals("资料群", d.name.getText().toString());
        // With only the owner in the group the title and label both count 1, and a non-member has
        // no exit button.
        assertEquals("群资料(1)", d.mTitleTv.getText().toString());
        assertEquals("1名成员", d.number.getText().toString());
        assertEquals(View.GONE, d.exit.getVisibility());
        tap(d.add);
        // Joining updates the count in place; once it reads 2 the add button is hidden and exit is
        // shown.
        waitFor(() -> "2名成员".equals(d.number.getText().toString()));
        assertTrue(member(g, b));
        assertEquals(View.GONE, d.add.getVisibility());
        assertEquals(View.VISIBLE, d.exit.getVisibility());
    }

    /** Leaving asks first, then the user is out of the group and the screen closes. */
    @Test
    public void leaveAGroup() {
        signIn(newUser("退群甲"));
        Map<String, Object> g = createGroup("退群群");
        UserInfos b = signIn(newUser("退群乙"));
        GroupDetailActivity d = join(g);
        tap(d.exit);
        // The exit tap only opens a ConfirmDialog; the leave happens when its positive button is
        // pressed.
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出该群?", ((android.widget.TextView) ask.findViewById(R.id.message)).getText().toString());
        press(ask, R.id.positive);
        waitFor(d::isFinishing);
        assertFalse(member(g, b));
        // Besides finishing, the profile sets result code 200 for the screen that opened it.
        assertEquals(200, shadowOf(d).getResultCode());
    }

    /** The owner renames the group (not to nothing) and changes its logo. */
    @Test
    public void ownerRenamesAndChangesTheLogo() throws Exception {
        signIn(newUser("改名甲"));
        Map<String, Object> g = createGroup("旧名字");
        GroupDetailActivity d = detail(g);
        // The owner's profile enables the rename row.
        assertTrue(d.changeName.isEnabled());
        tap(d.changeName);
        InputEdittextDialog ask = (InputEdittextDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) ask.findViewById(R.id.message);
        assertEquals("旧名字", name.getText().toString());
        name.setText("");
        // The dialog's negative-id button submits the name; an empty name is refused with a toast.
        press(ask, R.id.negative);
        assertEquals("群组名称不能为空", ShadowToast.getTextOfLatestToast());
        tap(d.changeName);
        ask = (InputEdittextDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.message)).setText("新名字");
        press(ask, R.id.negative);
        waitFor(() -> "新名字".equals(d.name.getText().toString()));
        // The assertion reads the row map g itself, expecting the backend to have updated it in
        // place.
        assertEquals("新名字", g.get("groupName"));

        // Tapping the logo starts the picker for a result; after the picked path comes back the
        // profile starts the system crop action, which the test answers with a 34x34 bitmap in the
        // data extra.
        tap(d.icon);
        forResult(d, PickerActivity.class, new Intent().putStringArrayListExtra(PickerActivity.EXTRA_PATHS,
                new ArrayList<>(Collections.singletonList(picture(d)))), null);
        ShadowActivity.IntentForResult crop = shadowOf(d).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app answers with the cropped picture
        shadowOf(d).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888)));
        // The upload is done once groupLogo is no longer empty, and the stored value must contain
        // files/.
        waitFor(() -> !"".equals(g.get("groupLogo")));
        assertTrue(String.valueOf(g.get("groupLogo")).contains("files/"));
        // the profile then reloads the group (getGroupInfo, a reply of its own) and shows the new logo
        waitFor(() -> String.valueOf(d.groupInfo.groupLogo).contains("files/"));
    }

    /** The owner posts an announcement (not an empty one); the profile shows it. */
    @Test
    public void ownerEditsTheAnnouncement() {
        signIn(newUser("公告甲"));
        Map<String, Object> g = createGroup("公告群");
        GroupDetailActivity d = detail(g);
        // With no announcement yet, its text view is hidden.
        assertEquals(View.GONE, d.announcementTv.getVisibility());
        tap(d.groupAnnouncement);
        forResult(d, AddAnnouncementActivity.class, null, edit -> {
            // Saving empty text only toasts; with text the editor saves and finishes, and
            // forResult then hands its result back to the profile.
            tap(edit.mRightTv);
            assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
            edit.text.setText("周六下午三点集合");
            tap(edit.mRightTv);
            waitFor(edit::isFinishing);
        });
        waitFor(() -> d.announcementTv.getVisibility() == View.VISIBLE);
        assertEquals("周六下午三点集合", d.announcementTv.getText().toString());
        assertEquals("周六下午三点集合", g.get("groupAnnounce"));
    }

    /** The members screen shows every member; one opens that member's profile. */
    @Test
    public void groupMembers() {
        UserInfos a = signIn(newUser("成员甲"));
        Map<String, Object> g = createGroup("成员群");
        UserInfos b = signIn(newUser("成员乙"));
        GroupDetailActivity d = join(g);
        // The members row starts GroupPeopleActivity, which follow opens from the queued intent.
        tap(d.findViewById(R.id.group_people));
        GroupPeopleActivity people = (GroupPeopleActivity) follow(d);
        waitFor(() -> people.peopleGrid.getAdapter().getCount() == 2);
        // The click with a null view at position 0 fires the grid's listener; the started profile
        // must carry the userId of userInfos entry 0, which may be either member.
        people.peopleGrid.performItemClick(null, 0, 0);
        Intent profile = shadowOf(people).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(people.userInfos.get(0).userId, profile.getStringExtra("userId"));
        assertTrue(a.userId.equals(people.userInfos.get(0).userId) || b.userId.equals(people.userInfos.get(0).userId));
    }

    /** The group's QR card is drawn and shared. */
    @Test
    public void shareTheGroupQrCard() {
        UserInfos a = signIn(newUser("二维码甲"));
        Map<String, Object> g = createGroup("二维码群");
        GroupDetailActivity d = detail(g);
        assertEquals(View.VISIBLE, d.groupZxing.getVisibility());
        tap(d.groupZxing);
        GroupZxingActivity card = (GroupZxingActivity) follow(d);
        assertEquals("二维码群", card.name.getText().toString());
        // Opening the card writes the QR image under Utils.getFileRoot, named from the owner's
        // uniqueCode and the group's passGroupId.
        assertTrue(new File(Utils.getFileRoot(card) + File.separator + "qr_" + a.uniqueCode + "_" + g.get("passGroupId") + ".jpg").isFile());
        tap(card.findViewById(R.id.m_wechat_ll));
        // The share row's tap ends in this failure toast.
        assertEquals("微信分享失败了", ShadowToast.getTextOfLatestToast());
    }

    /** The owner's 群管理 removes a member after asking; a member can't manage, the owner's own row has no remove action. */
    @Test
    public void removeAMember() {
        String ma = newUser("管理甲");
        UserInfos a = signIn(ma);
        Map<String, Object> g = createGroup("管理群");
        UserInfos b = signIn(newUser("管理乙"));
        // A plain member's profile has the manage row disabled; after signing back in as the owner
        // it is enabled.
        assertFalse(join(g).groupManage.isEnabled());
        signIn(ma);
        GroupDetailActivity d = detail(g);
        assertTrue(d.groupManage.isEnabled());
        tap(d.groupManage);
        GroupManageActivity manage = (GroupManageActivity) follow(d);
        // The manage screen's delete row opens DeletePeopleActivity listing both members.
        tap(manage.findViewById(R.id.delete));
        DeletePeopleActivity delete = (DeletePeopleActivity) follow(manage);
        waitFor(() -> delete.peopleList.getAdapter().getCount() == 2);
        List<View> rows = rows(delete.peopleList);
        int at = text(rows.get(0), R.id.people_name_tv).equals("管理乙") ? 0 : 1;
        // The index of b's row is found by name; the other row, the owner's, must hide its remove
        // action.
        assertEquals(View.GONE, rows.get(1 - at).findViewById(R.id.people_delete_tv).getVisibility());
        tap(rows.get(at).findViewById(R.id.people_delete_tv));
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该成员？", ((android.widget.TextView) ask.findViewById(R.id.message)).getText().toString());
        press(ask, R.id.positive);
        // After confirming, the list drops to one row; the backend has dropped b's membership and
        // kept the owner's.
        waitFor(() -> delete.peopleList.getAdapter().getCount() == 1);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(member(g, b));
        assertTrue(member(g, a));
    }
}
