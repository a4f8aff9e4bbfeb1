package com.cydelor.partner.worryfreepartner.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.fragment.ChatMessageFragment;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the message, friend and group job tests: fresh users, signing in as the app does
 * (server login, then the IM login chain of SplashActivity with the server's signature), opening
 * the screens the app starts and handing results back.
 */
abstract class ImJobs extends AppTest {
    private static int next = (int) (System.nanoTime() % 90000000);
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens other tests left open stop listening for messages, as on a freshly started phone. */
    @Before
    public void noScreensListening() {
        MessageEvent.getInstance().deleteObservers();
    }

    /** A new user on the server (password 123456) with this nickname; returns its mobile. */
    static String newUser(String nick) {
        String mobile = String.format("136%08d", next++);
        server.db.insert("users", "userId", BackendServer.data("mobile", mobile, "passwd", MD5Util.encrypt("123456"),
                "nickName", nick, "name", nick, "photourl", "", "gender", "1", "uniqueCode", "T" + mobile));
        return mobile;
    }

    /** Logs in on the server, then to the IM service through the app's own chain (initLiveSDK, getUserSig). */
    static UserInfos signIn(String mobile) {
        UserInfos user = logIn(mobile);
        new SplashActivity().initTIMSdk();
        waitFor(() -> user.userId.equals(TIMManager.getInstance().getLoginUser()));
        return user;
    }

    /** Taps the view and lets the screen react (ButterKnife takes one tap a frame). */
    static void tap(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        waitFor(() -> true);
        return c.get();
    }

    /** Opens the screen the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen host started for a result, lets it run, and hands its result back to host. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T forResult(Activity host, Class<T> type, Intent extras, java.util.function.Consumer<T> use) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", asked);
        Intent intent = new Intent(asked.intent);
        if (extras != null) intent.putExtras(extras);
        T screen = open(type, intent);
        if (use != null) use.accept(screen);
        waitFor(() -> true);
        shadowOf(host).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
        return screen;
    }

    /** The signed-in user creates a group on CreateGroupActivity; returns the server's row. */
    Map<String, Object> createGroup(String name) {
        CreateGroupActivity create = open(CreateGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class));
        create.groupName.setText(name);
        tap(create.findViewById(R.id.create_group));
        waitFor(create::isFinishing);
        return rowsOf("groups", "groupName", name).get(0);
    }

    GroupDetailActivity detail(Map<String, Object> group) {
        GroupDetailActivity d = open(GroupDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("groupId", (String) group.get("groupId")).putExtra("sGroupId", (String) group.get("sGroupId")));
        waitFor(() -> d.groupInfo != null);
        return d;
    }

    /** The signed-in user joins on the group's profile. */
    GroupDetailActivity join(Map<String, Object> group) {
        GroupDetailActivity d = detail(group);
        assertEquals(View.VISIBLE, d.add.getVisibility());
        tap(d.add);
        waitFor(() -> d.exit.getVisibility() == View.VISIBLE);
        return d;
    }

    FriendDetailActivity profile(String userId, boolean fromSearch) {
        FriendDetailActivity d = open(FriendDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class)
                .putExtra("userId", userId).putExtra("isChat", !fromSearch));
        waitFor(() -> d.name.getText().length() > 0);
        return d;
    }

    /** The signed-in user asks to befriend the user on the profile (TIMAddFriendActivity); returns the toast. */
    String request(FriendDetailActivity d) {
        assertEquals(View.VISIBLE, d.add.getVisibility());
        tap(d.add);
        final String[] toast = new String[1];
        forResult(d, TIMAddFriendActivity.class, null, add -> {
            tap(add.mRightTv);
            waitFor(add::isFinishing);
            toast[0] = ShadowToast.getTextOfLatestToast();
        });
        return toast[0];
    }

    MainActivity messagesTab() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the support and system accounts are cached first (MainActivity.addUserInputRealm)
        waitFor(() -> Realm.getDefaultInstance().where(RealmFriendInfo.class).equalTo("userId", "1").findFirst() != null);
        tap(main.findViewById(R.id.message_ll));
        waitFor(() -> true);
        return main;
    }

    static ChatMessageFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ChatMessageFragment) return (ChatMessageFragment) f;
        throw new AssertionError("no message tab");
    }

    /** A small picture file standing for one in the phone's gallery. */
    static String picture(Activity a) throws IOException {
        File f = new File(a.getCacheDir(), "pic" + (next++) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** A row of the recycler view, made and bound by its adapter as the list would. */
    @SuppressWarnings("unchecked")
    static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The texts that rows of the recycler view show in their views with this id, in order. */
    static List<String> shownTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = boundRow(list, i);
            View v = row.findViewById(id);
            boolean shown = v != null;
            for (View p = v; shown && p != row; p = (View) p.getParent()) shown = p.getVisibility() == View.VISIBLE;
            if (shown) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /** The row views of a list view's adapter. */
    static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) rows.add(a.getView(i, null, list));
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<Map<String, Object>> rowsOf(String table, String key, Object value) {
        return server.db.where(table, m -> String.valueOf(value).equals(String.valueOf(m.get(key))));
    }

    @After
    public void closeScreens() {
        // replies still on their way land on live screens, as they would while the user looks on
        landReplies();
        Collections.reverse(screens);
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }
}
