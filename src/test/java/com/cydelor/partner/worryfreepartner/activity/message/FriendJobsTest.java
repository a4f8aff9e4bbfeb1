/*
 * Tests the friend features by driving the screens with taps and waitFor polling and checking the
 * friends table in server.db directly. A friendship is two rows, one per direction. befriend seeds
 * both rows, friends() checks one direction, and tests that make or break a friendship assert both
 * orders. Friend requests follow one path: the requester opens the other user's profile and calls
 * request, then the other user signs in and acts on the resulting system message.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends — list and support chat, profile and delete, requests, confirmation, search, system messages. */
public class FriendJobsTest extends ImJobs {

    /**
     * Explicit intent for screen within the test application.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * True when the friends table holds a row from a to b; only that direction is checked.
     */
    private static boolean friends(UserInfos a, UserInfos b) {
        return !server.db.where("friends", m -> a.userId.equals(m.get("userId")) && b.userId.equals(m.get("friendId"))).isEmpty();
    }

    /** Friends on the server, as after an accepted request. */
    private static void befriend(UserInfos a, UserInfos b) {
        // One row per direction, with no key column named (null), matching the userId/friendId
        // pair that friends() looks up.
        server.db.insert("friends", null, BackendServer.data("userId", a.userId, "friendId", b.userId));
        server.db.insert("friends", null, BackendServer.data("userId", b.userId, "friendId", a.userId));
    }

    /** My friends come from the server; support and a friend each open a chat. */
    @Test
    public void friendListAndSupportChat() {
        UserInfos b = logIn(newUser("好友乙"));
        UserInfos a = signIn(newUser("好友甲"));
        befriend(a, b);
        FriendListActivity list = open(FriendListActivity.class, intent(FriendListActivity.class));
        // the friends and the support header come in two separate replies
        waitFor(() -> list.friendList.getAdapter().getCount() == 1 && list.name.length() > 0);
        assertEquals("好友乙", text(rows(list.friendList).get(0), R.id.friend_name_tv));
        assertEquals("客服", list.name.getText().toString());

        tap(list.findViewById(R.id.kefu));
        Intent support = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatFriendActivity.class.getName(), support.getComponent().getClassName());
        // Support is the fixed user id "1", and its chat hides the right icon mRightIv.
        assertEquals("1", support.getStringExtra("userId"));
        ChatFriendActivity chat = open(ChatFriendActivity.class, support);
        assertEquals(View.GONE, chat.mRightIv.getVisibility());
        chat.mMessageEt.setText("请问怎么提现");
        tap(chat.sendTv);
        waitFor(() -> chat.messages.size() == 1);

        // Tapping a friend row starts a screen carrying that friend's id.
        list.friendList.performItemClick(rows(list.friendList).get(0), 0, 0);
        Intent friend = shadowOf(list).getNextStartedActivity();
        assertEquals(b.userId, friend.getStringExtra("userId"));
    }

    /** A friend's profile offers a chat and deleting, which asks first. */
    @Test
    public void friendProfileAndDelete() {
        UserInfos b = logIn(newUser("删友乙"));
        UserInfos a = signIn(newUser("删友甲"));
        befriend(a, b);
        // With a friendship in place, the profile shows send-message and hides add.
        FriendDetailActivity d = profile(b.userId, true);
        assertEquals("删友乙", d.name.getText().toString());
        assertEquals(View.VISIBLE, d.sendMsg.getVisibility());
        assertEquals(View.GONE, d.add.getVisibility());
        tap(d.sendMsg);
        assertEquals(b.userId, shadowOf(d).getNextStartedActivity().getStringExtra("userId"));

        // Deleting asks through a ConfirmDialog; confirming finishes the profile, shows a toast
        // and removes both rows.
        tap(d.deleteFriend);
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该好友？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        tap(ask.findViewById(R.id.positive));
        waitFor(d::isFinishing);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertFalse(friends(a, b));
        assertFalse(friends(b, a));
    }

    /** A request to a user who confirms requests waits for that user. */
    @Test
    public void aFriendRequestWaitsForConfirmation() {
        UserInfos b = logIn(newUser("请求乙"));
        UserInfos a = signIn(newUser("请求甲"));
        FriendDetailActivity d = profile(b.userId, true);
        // Not friends yet, so delete is hidden. request yields the waiting text, and no friendship
        // row is written.
        assertEquals(View.GONE, d.deleteFriend.getVisibility());
        assertEquals("等待对方验证", request(d));
        assertFalse(friends(a, b));
    }

    /** A user who turns confirmation off on the own card is befriended at once. */
    @Test
    public void withoutConfirmationARequestMakesFriendsAtOnce() {
        String mb = newUser("免验乙");
        UserInfos b = signIn(mb);
        // false opens B's own card, where the confirmation switch is visible. The test waits for
        // it to show checked, then unchecks it to turn confirmation off.
        FriendDetailActivity own = profile(b.userId, false);
        assertEquals(View.VISIBLE, own.showSwitch.getVisibility());
        waitFor(own.switchButton::isChecked);
        own.switchButton.setChecked(false);
        waitFor(() -> true);

        UserInfos a = signIn(newUser("免验甲"));
        // With confirmation off, A's request befriends at once in both directions.
        assertEquals("添加好友成功", request(profile(b.userId, true)));
        assertTrue(friends(a, b));
        assertTrue(friends(b, a));
    }

    /** Users are found by mobile or nickname, groups by name; an unknown one is reported. */
    @Test
    public void searchUsersAndGroups() {
        String mb = newUser("搜索乙");
        UserInfos b = logIn(mb);
        // The group is written straight into the groups table, owned by B.
        server.db.insert("groups", "groupId", BackendServer.data("groupName", "搜索专用群", "groupType", "4", "userId", b.userId,
                "groupLogo", "", "groupAnnounce", ""));
        signIn(newUser("搜索甲"));
        AddFriendActivity add = open(AddFriendActivity.class, intent(AddFriendActivity.class));
        // AddFriendActivity hosts the user and group search fragments, found here by type. They
        // are copied into effectively final locals u and g for use in the lambdas.
        SearchFriendFragment users = null;
        SearchGroupFragment groups = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFriendFragment) users = (SearchFriendFragment) f;
            if (f instanceof SearchGroupFragment) groups = (SearchGroupFragment) f;
        }
        SearchFriendFragment u = users;
        // An unknown keyword brings the 未找到用户 toast; B's mobile finds B, and the row opens B's
        // profile.
        u.keyword.setText("没有这个人");
        tap(u.sendView);
        waitFor(() -> "未找到用户".equals(ShadowToast.getTextOfLatestToast()));
        u.keyword.setText(mb);
        tap(u.sendView);
        waitFor(() -> u.newList.getAdapter().getCount() == 1);
        assertEquals("搜索乙", text(rows(u.newList).get(0), R.id.search_name_tv));
        u.newList.performItemClick(rows(u.newList).get(0), 0, 0);
        Intent profile = shadowOf(add).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.userId, profile.getStringExtra("userId"));

        SearchGroupFragment g = groups;
        g.keyword.setText("没有这个群");
        tap(g.sendView);
        waitFor(() -> "未找到群组".equals(ShadowToast.getTextOfLatestToast()));
        // The partial name 搜索专用 is enough to find 搜索专用群.
        g.keyword.setText("搜索专用");
        tap(g.sendView);
        waitFor(() -> g.newList.getAdapter().getCount() == 1);
        assertEquals("搜索专用群", text(rows(g.newList).get(0), R.id.group_name_tv));
        g.newList.performItemClick(rows(g.newList).get(0), 0, 0);
        assertEquals(GroupDetailActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the system messages and waits until the list holds exactly rows entries.
     */
    private SystemMessageActivity systemMessages(int rows) {
        SystemMessageActivity s = open(SystemMessageActivity.class, intent(SystemMessageActivity.class));
        waitFor(() -> s.systemLv.getAdapter().getCount() == rows);
        return s;
    }

    /** The requested user accepts in the system messages and both are friends. */
    @Test
    public void acceptAFriendRequest() {
        String mb = newUser("接受乙");
        UserInfos b = logIn(mb);
        UserInfos a = signIn(newUser("接受甲"));
        request(profile(b.userId, true));

        signIn(mb);
        SystemMessageActivity s = systemMessages(1);
        View row = rows(s.systemLv).get(0);
        // The request reads 我是 plus the requester's nickname and 添加您为好友, with a visible agree
        // button. Agreeing finishes the screen and writes both rows.
        assertEquals("我是接受甲 添加您为好友", text(row, R.id.text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.agree).getVisibility());
        tap(row.findViewById(R.id.agree));
        waitFor(s::isFinishing);
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertTrue(friends(a, b));
        assertTrue(friends(b, a));
    }

    /** Swiping a system message open and tapping 删除 removes it for good. */
    @Test
    public void swipeDeletesASystemMessage() {
        String mb = newUser("滑删乙");
        UserInfos b = logIn(mb);
        signIn(newUser("滑删甲"));
        request(profile(b.userId, true));

        signIn(mb);
        SystemMessageActivity s = systemMessages(1);
        // The row's second child holds the 删除 action as its first child. Tapping it empties the
        // list at once, and reopening with zero rows shows the deletion persists.
        ViewGroup row = (ViewGroup) s.systemLv.getAdapter().getView(0, null, s.systemLv);
        TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        tap(delete);
        assertEquals(0, s.systemLv.getAdapter().getCount());
        systemMessages(0);
    }
}
