/*
 * Checks MainActivity's bottom navigation, the unread-message dot and leaving with a double Back.
 * Each test logs in and builds MainActivity; tabs are switched by clicking their layouts and
 * idling the main looper. shown reports which fragment is visible and colorOf reads a tab label's
 * colour. imLogin repeats the splash screen's two server calls to sign users into IM, so the
 * message test can send a real C2C message and watch the dot react.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.fragment.ArticleFragment;
import com.cydelor.partner.worryfreepartner.fragment.ChatMessageFragment;
import com.cydelor.partner.worryfreepartner.fragment.HomeFragment;
import com.cydelor.partner.worryfreepartner.fragment.MineFragment;
import com.cydelor.partner.worryfreepartner.fragment.WorkBenchFragment;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.LoginResponse;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import cn.finalteam.okhttpfinal.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's five tabs, the unread-message dot and leaving with two Backs. */
public class MainTabsJobsTest extends AppTest {

    /**
     * Returns the class of the only visible fragment, or null when none is visible; the assert
     * inside fails as soon as a second visible fragment turns up.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one tab at a time", null, visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    private static void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Idling lets whatever the click posted run before shown or colorOf inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colorOf(MainActivity main, int text) {
        return ((TextView) main.findViewById(text)).getCurrentTextColor();
    }

    @Test
    public void theTabsSwitchScreensAndTheBuiltInAccountsAreCached() {
        logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // WorkBenchFragment is shown before any tab is tapped.
        assertEquals(WorkBenchFragment.class, shown(main));
        // The selected tab's label takes themecolor; the later check on message_tv shows that the
        // label of the previously selected tab loses it.
        int theme = main.getResources().getColor(R.color.themecolor);

        tap(main, R.id.cart_ll);
        assertEquals(ArticleFragment.class, shown(main));
        assertEquals(theme, colorOf(main, R.id.cart_tv));
        tap(main, R.id.shop_ll);
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(theme, colorOf(main, R.id.shop_tv));
        tap(main, R.id.mine_ll);
        assertEquals(MineFragment.class, shown(main));
        tap(main, R.id.message_ll);
        assertEquals(ChatMessageFragment.class, shown(main));
        assertEquals(theme, colorOf(main, R.id.message_tv));
        tap(main, R.id.company_ll);
        assertEquals(WorkBenchFragment.class, shown(main));
        assertEquals(theme, colorOf(main, R.id.company_tv));
        assertTrue(colorOf(main, R.id.message_tv) != theme);

        // the support ("1") and system ("2") accounts are kept for the chat screens
        waitFor(() -> cached("1") != null && cached("2") != null);
        // The two accounts are cached with the nicknames the chat screens display.
        assertEquals("客服", cached("1").nickName);
        assertEquals("系统消息", cached("2").nickName);
    }

    private static RealmFriendInfo cached(String userId) {
        // Queries the default Realm for the first cached friend row with that userId; null until
        // the row has been stored, which is why the test waits on it.
        return Realm.getDefaultInstance().where(RealmFriendInfo.class).equalTo("userId", userId).findFirst();
    }

    @Test
    public void aMessageFromSomeoneElseShowsTheDotUntilTheMessagesTabIsOpened() {
        logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.message_show);
        assertEquals(View.GONE, dot.getVisibility());

        // Both IM users are logged in through the server before the send, which then goes to the
        // C2C conversation with 100.
        imLogin("100");
        imLogin("101");
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        message.addElement(text);
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] sent = new boolean[1];
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100").sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // An IM error fails the test with the SDK's description.
                        fail(desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage data) {
                        sent[0] = true;
                    }
                });
        waitFor(() -> sent[0]);
        // Once the send has succeeded, the dot must already be visible, with no further wait.
        assertEquals(View.VISIBLE, dot.getVisibility());

        tap(main, R.id.message_ll);
        // Opening the messages tab hides the dot again.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first Back only shows the toast; the second comes straight after, well inside the
        // two seconds, and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Logs a user into the IM service as SplashActivity does: IM appId from the server, then the user's signature. */
    static void imLogin(String userId) {
        // initLiveSDK answers with the IM appId and getUserSig with the signature for identifier
        // userId; both go into the login call.
        LoginResponse init = post(Api.initLiveSDK, new RequestParams());
        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);
        LoginResponse sig = post(Api.getUserSig, params);
        TIMUser user = new TIMUser();
        user.setIdentifier(userId);
        final boolean[] done = new boolean[1];
        TIMManager.getInstance().login(init.responseData.appId, user, sig.responseData.tenCentAccount.userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                fail(desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        // Returns only after onSuccess has set done; onError fails the test instead.
        waitFor(() -> done[0]);
    }
}
