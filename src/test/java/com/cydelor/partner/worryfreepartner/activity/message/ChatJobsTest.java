/*
 * Drives the chat screens end to end on Robolectric with two users sharing one device. One user
 * signs in, opens a ChatFriendActivity or ChatListActivity toward the other, types or picks
 * content and sends it. Then the other user signs in and the test reads that user's screen.
 * Helpers inherited from ImJobs create users, switch the signed-in account, open activities, tap
 * views and poll with waitFor, so each assertion on asynchronous results follows a matching wait.
 * chatWith and send are local shortcuts for opening a one-to-one chat and sending one typed line.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.dialog.BigImageViewDialog;
import com.personal.baseutils.model.UserInfos;
import com.tencent.TIMImageElem;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recent conversations, the contacts menu and one-to-one chat between two users of one device. */
public class ChatJobsTest extends ImJobs {

    /**
     * Opens the one-to-one chat with peer, putting the peer's userId and nickName in the "userId"
     * and "name" extras and an empty string in "img".
     */
    private ChatFriendActivity chatWith(UserInfos peer) {
        return open(ChatFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatFriendActivity.class)
                .putExtra("userId", peer.userId).putExtra("name", peer.nickName).putExtra("img", ""));
    }

    /**
     * Types text, taps send, then waits until the input box is empty again. The cleared box marks
     * the end of one send, so calls made in a row, as in the twelve-message loop, don't overlap.
     */
    private static void send(ChatFriendActivity chat, String text) {
        chat.mMessageEt.setText(text);
        tap(chat.sendTv);
        waitFor(() -> chat.mMessageEt.getText().length() == 0);
    }

    /** Each of two users on one device sees what the other sent, emoji included. */
    @Test
    public void twoUsersOnOneDeviceSeeEachOthersTextAndEmoji() {
        // B signs in once before A, and A, signed in last, is the sender in the first half.
        String ma = newUser("甲一"), mb = newUser("乙一");
        UserInfos b = signIn(mb);
        UserInfos a = signIn(ma);
        ChatFriendActivity chatA = chatWith(b);
        // Opens the emoji panel; its first fragment holds the grid whose fourth cell (index 3)
        // appends the token [高兴] to the typed text.
        tap(chatA.expressionIv);
        chatA.mMessageEt.setText("你好");
        GridView emoji = ((ExpressionListFragment) chatA.fragments.get(0)).imageGrid;
        tap(emoji.getAdapter().getView(3, null, emoji).findViewById(R.id.expression_iv));
        assertEquals("你好[高兴]", chatA.mMessageEt.getText().toString());
        tap(chatA.sendTv);
        waitFor(() -> chatA.messages.size() == 1);
        assertEquals(Collections.singletonList("你好\uFFFC"), shownTexts(chatA.recyclerView, R.id.right_tv));

        // Switches to B on the same device; B's chat with A loads the earlier message as a
        // left-hand (received) bubble.
        signIn(mb);
        ChatFriendActivity chatB = chatWith(a);
        assertEquals(Collections.singletonList("你好\uFFFC"), shownTexts(chatB.recyclerView, R.id.left_tv));
        send(chatB, "收到");
        assertEquals(Arrays.asList("收到"), shownTexts(chatB.recyclerView, R.id.right_tv));
        // A's screen, still open, gets B's answer
        waitFor(() -> chatA.messages.size() == 2);
        assertEquals(Collections.singletonList("收到"), shownTexts(chatA.recyclerView, R.id.left_tv));
    }

    /** Nothing typed is not sent. */
    @Test
    public void anEmptyMessageIsNotSent() {
        UserInfos b = logIn(newUser("乙二"));
        signIn(newUser("甲二"));
        ChatFriendActivity chat = chatWith(b);
        tap(chat.sendTv);
        // The condition is already true, so this call is used only for its pass through waitFor
        // before the toast and the empty message list are read.
        waitFor(() -> true);
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messages.size());
    }

    /** A picture from the gallery reaches the peer, who opens it large. */
    @Test
    public void anImageReachesThePeer() throws Exception {
        String ma = newUser("甲三"), mb = newUser("乙三");
        UserInfos b = logIn(mb);
        UserInfos a = signIn(ma);
        ChatFriendActivity chatA = chatWith(b);
        // picture gives a local image path. The photo button must be visible to be tapped, and
        // forResult answers the PickerActivity that tap starts with that path in EXTRA_PATHS.
        String path = picture(chatA);
        assertEquals(View.VISIBLE, chatA.photoIv.getVisibility());
        tap(chatA.photoIv);
        forResult(chatA, PickerActivity.class,
                new Intent().putStringArrayListExtra(PickerActivity.EXTRA_PATHS, new ArrayList<>(Collections.singletonList(path))), null);
        waitFor(() -> chatA.messages.size() == 1);

        signIn(mb);
        ChatFriendActivity chatB = chatWith(a);
        assertEquals(1, chatB.messages.size());
        // The received message's first element is an image whose first entry carries the very path
        // A picked.
        TIMImageElem image = (TIMImageElem) chatB.messages.get(0).getElement(0);
        assertEquals(path, image.getImageList().get(0).getUrl());
        // The first bound row shows the picture in its left image view, and tapping it must open a
        // BigImageViewDialog.
        View row = boundRow(chatB.recyclerView, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.left_iv).getVisibility());
        tap(row.findViewById(R.id.left_iv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImageViewDialog);
    }

    /** The chat opens on the newest ten messages; pulling down brings the older ones. */
    @Test
    public void pullingDownLoadsOlderMessages() throws Exception {
        String ma = newUser("甲四"), mb = newUser("乙四");
        UserInfos b = logIn(mb);
        UserInfos a = signIn(ma);
        ChatFriendActivity chatA = chatWith(b);
        // Twelve texts, 消息1 to 消息12, sent one after another; send waits for each.
        for (int i = 1; i <= 12; i++) send(chatA, "消息" + i);

        signIn(mb);
        ChatFriendActivity chatB = chatWith(a);
        // Opening shows only the newest ten: with 12 sent, that is 消息3 to 消息12, so index 0 holds
        // 消息3.
        assertEquals(10, chatB.messages.size());
        assertEquals("消息3", ((TIMTextElem) chatB.messages.get(0).getElement(0)).getText());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test call onRefresh directly instead of simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(chatB.refreshLayout)).onRefresh();
        // The refresh adds the two older messages in front, giving 12 with 消息1 first and 消息12
        // last.
        waitFor(() -> chatB.messages.size() == 12);
        assertEquals("消息1", ((TIMTextElem) chatB.messages.get(0).getElement(0)).getText());
        assertEquals("消息12", ((TIMTextElem) chatB.messages.get(11).getElement(0)).getText());
    }

    /** The message tab lists the conversation with its last text, unread, next to support; the row opens the chat. */
    @Test
    public void recentConversationsListTheNewMessage() {
        String ma = newUser("甲五"), mb = newUser("乙五");
        UserInfos b = logIn(mb);
        UserInfos a = signIn(ma);
        send(chatWith(b), "晚上见");

        signIn(mb);
        // a new message from a peer not cached yet gives its entry at once; the name follows
        com.cydelor.partner.worryfreepartner.model.NearContactInfo first = new NearFriendUtils().addFriendConversation(
                com.tencent.TIMManager.getInstance().getConversation(com.tencent.TIMConversationType.C2C, a.userId));
        // The entry is returned before its name is filled in, so the test waits for the name
        // before checking the last text.
        waitFor(() -> "甲五".equals(first.name));
        assertEquals("晚上见", first.text);
        MainActivity main = messagesTab();
        ListView near = (ListView) fragment(main).getView().findViewById(R.id.near_lv);
        // Two rows: the conversation with A and the support row 客服. Their order isn't fixed, so at
        // picks A's row by its name.
        waitFor(() -> near.getAdapter().getCount() == 2);
        List<View> rows = rows(near);
        int at = text(rows.get(0), R.id.name).equals("甲五") ? 0 : 1;
        assertEquals("晚上见", text(rows.get(at), R.id.text));
        assertEquals(View.VISIBLE, rows.get(at).findViewById(R.id.show_new_message).getVisibility());
        assertEquals("客服", text(rows.get(1 - at), R.id.name));

        // Clicking A's row must open ChatFriendActivity for A with the one message loaded.
        near.performItemClick(rows.get(at), at, at);
        ChatFriendActivity chat = (ChatFriendActivity) follow(main);
        assertEquals(a.userId, chat.friendUserId);
        assertEquals(1, chat.messages.size());
    }

    /** A group with a new message and the system notices are listed too, and open their screens. */
    @Test
    public void recentConversationsListGroupsAndSystemNotices() {
        String ma = newUser("甲七"), mb = newUser("乙七");
        UserInfos b = logIn(mb);
        signIn(ma);
        // A creates the group and sends B a friend request, which gives B a pending system notice.
        Map<String, Object> g = createGroup("近聊群");
        request(profile(b.userId, true));
        signIn(mb);
        join(g);
        Intent group = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class).putExtra("name", "近聊群")
                .putExtra("groupId", (String) g.get("groupId")).putExtra("sGroupId", (String) g.get("sGroupId"));
        // B opens the group chat once before A sends into it.
        open(ChatListActivity.class, group);
        signIn(ma);
        ChatListActivity chatA = open(ChatListActivity.class, group);
        chatA.mMessageEt.setText("群里好");
        tap(chatA.sendTv);
        waitFor(() -> chatA.messages.size() == 1);

        signIn(mb);
        MainActivity main = messagesTab();
        ListView near = (ListView) fragment(main).getView().findViewById(R.id.near_lv);
        // Three rows: the group, the system notices and support. Positions are mapped by name,
        // since their order isn't asserted.
        waitFor(() -> near.getAdapter().getCount() == 3);
        Map<String, Integer> at = new HashMap<>();
        List<View> rows = rows(near);
        for (int i = 0; i < rows.size(); i++) at.put(text(rows.get(i), R.id.name), i);
        assertEquals("群里好", text(rows.get(at.get("近聊群")), R.id.text));
        // The pending friend request shows as [好友通知] on the system row.
        assertEquals("[好友通知]", text(rows.get(at.get("系统消息")), R.id.text));
        assertTrue(at.containsKey("客服"));

        // getNextStartedActivity takes each started intent in turn, so the system screen is read
        // first, then the group chat with its sGroupId.
        near.performItemClick(rows.get(at.get("系统消息")), at.get("系统消息"), 0);
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        near.performItemClick(rows.get(at.get("近聊群")), at.get("近聊群"), 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(g.get("sGroupId"), opened.getStringExtra("sGroupId"));
    }

    /** The contacts menu opens add, friends, groups and the user's own card. */
    @Test
    public void theContactsMenuOpensItsFourScreens() {
        UserInfos me = signIn(newUser("甲六"));
        MainActivity main = messagesTab();
        int[] items = {R.id.m_add_friend_tv, R.id.m_friend_tv, R.id.m_group_tv, R.id.m_my_tv};
        Class<?>[] screens = {AddFriendActivity.class, FriendListActivity.class, GroupListActivity.class, FriendDetailActivity.class};
        // The right icon is tapped again in every round before an item is chosen. Each item id
        // pairs with the screen class at the same index.
        for (int i = 0; i < items.length; i++) {
            tap(fragment(main).getView().findViewById(R.id.m_right_iv));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("menu " + i, menu.isShowing());
            tap(menu.getContentView().findViewById(items[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The fourth item, the user's own card, passes the signed-in user's id.
            if (i == 3) assertEquals(me.userId, next.getStringExtra("userId"));
        }
    }
}
