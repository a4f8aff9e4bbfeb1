/*
 * Drives the account screens end to end against the test server: the splash screen's IM login,
 * password and SMS login, resetting a forgotten password, and the forced-update dialog. Each test
 * builds activities with Robolectric and types into their fields with type. It presses buttons
 * with tap, which idles the main looper, then waits for the server's reply to show up as a toast,
 * an event or a started activity. newUser and smsCode read and write the server's tables directly,
 * so a test can make an account of its own and read the code that was texted to it. The other job
 * tests import several of these helpers.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ShowUpdateDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.tencent.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** IM login, password login, SMS login, forgotten password, update check. */
public class AccountJobsTest extends AppTest {

    /** Collects the RefreshEvents the app posts. */
    public static class Events {
        /**
         * Event types in the order they were posted; the test thread polls this list through
         * waitFor.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent e) {
            types.add(e.getType());
        }
    }

    /** A user of its own on the server (password 123456), as the operator would have made it. */
    public static Map<String, Object> newUser() {
        Random random = new Random();
        String mobile;
        do {
            // nextInt(90000000) gives 0 to 89999999, so the added number always has eight digits
            // and the mobile eleven: 2345678 becomes 12345678, giving 13712345678. The loop draws
            // again while a user row already has that mobile.
            mobile = "137" + (10000000 + random.nextInt(90000000));
        } while (server.db.byKey("users", "mobile", mobile) != null);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", mobile);
        // The password is stored as its MD5Util hash, the form the password-reset test compares
        // against.
        u.put("passwd", MD5Util.encrypt("123456"));
        // substring(7) keeps the last four digits and substring(5) the last six, so 13712345678
        // gets a nickname ending in 5678 and the uniqueCode HB345678.
        u.put("nickName", "伙伴" + mobile.substring(7));
        u.put("name", "赵小燕");
        u.put("gender", "0");
        u.put("uniqueCode", "HB" + mobile.substring(5));
        // Callers read userId from the returned map, so it carries the key the table assigned.
        return server.db.insert("users", "userId", u);
    }

    /** The code the server texted to the mobile, as the user reads it from the SMS. */
    static String smsCode(String mobile) {
        Map<String, Object> sms = server.db.byKey("sms", "mobile", mobile);
        // When no SMS row exists, the test fails with the mobile in its message, so callers never
        // get null back.
        assertNotNull("no SMS sent to " + mobile, sms);
        return (String) sms.get("code");
    }

    /**
     * ButterKnife's click listeners ignore taps until a task they post has run; a test that ends
     * before its looper ran that task leaves them ignoring every later tap, so each test starts
     * with taps allowed, as on a phone where the task always runs.
     */
    /** Taps a view and lets the main looper run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        // Idling runs the tasks queued on the main looper, so assertions right after a tap see the
        // click's direct effects, such as validation toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a "get code" button; the screens ignore a tap within 500 ms of the last one. */
    static void tapCodeButton(View button) throws InterruptedException {
        // 550 ms leaves a 50 ms margin over the 500 ms window, so a second code-button tap in one
        // test is not ignored.
        Thread.sleep(550);
        tap(button);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // once; waits use peekNextStartedActivity, which leaves the intent for this call.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashLogsTheStoredAccountIntoImAndPostsTimLogin() {
        // The account is logged in before SplashActivity is built, so the splash has a stored
        // account to sign into IM.
        UserInfos user = logIn((String) newUser().get("mobile"));
        Events events = new Events();
        // Registered before the splash is built, so an event posted during setup is not missed.
        EventBus.getDefault().register(events);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> events.types.contains("TIMLogin"));
            assertEquals(user.userId, TIMManager.getInstance().getLoginUser());
            assertTrue(BaseApplication.isTIMLogin);
        } finally {
            // Unregistering in finally keeps a failed test from leaving this subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void passwordLoginStoresTheAccountAndOpensMain() {
        Map<String, Object> user = newUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_et, (String) user.get("mobile"));
        type(login, R.id.password_et, "123456");
        tap(login.findViewById(R.id.login_btn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        UserInfos saved = AccountInfo.getInstance().loadAccount();
        assertEquals(user.get("userId"), saved.userId);
        assertEquals(user.get("uniqueCode"), saved.uniqueCode);
        // The saved token must match a session row on the server, which ties it to this login.
        assertNotNull(server.db.byKey("sessions", "token", saved.token));
        // The IM login may finish after MainActivity has opened, hence a wait rather than a plain
        // assert.
        waitFor(() -> saved.userId.equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_btn);
        // Empty fields are refused on the tap itself, so those toasts are asserted without
        // waiting; only the wrong password needs the server's answer.
        tap(button);
        assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile_et, "13900000000");
        tap(button);
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_et, "wrong1");
        tap(button);
        waitFor(() -> "密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must neither open a screen nor store an account.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AccountInfo.getInstance().isExist());
    }

    @Test
    public void smsLoginSendsACodeAndOpensMainAfterTheImLogin() throws Exception {
        Map<String, Object> user = newUser();
        String mobile = (String) user.get("mobile");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.verify_tv));
        Intent toSms = next(login);
        assertEquals(MobileLoginActivity.class.getName(), toSms.getComponent().getClassName());
        MobileLoginActivity sms = Robolectric.buildActivity(MobileLoginActivity.class, toSms).setup().get();
        type(sms, R.id.mobile_et, mobile);
        tapCodeButton(sms.findViewById(R.id.verify_code_btn));
        waitFor(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the code is sent, the button shows 60S, the start of its countdown.
        assertEquals("60S", ((TextView) sms.findViewById(R.id.verify_code_btn)).getText().toString());
        // The code comes from the server's sms row, as the user would read it from the text
        // message.
        type(sms, R.id.verify_code_et, smsCode(mobile));
        tap(sms.findViewById(R.id.login_btn));
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(sms).getComponent().getClassName());
        assertEquals(user.get("userId"), TIMManager.getInstance().getLoginUser());
        assertEquals(user.get("userId"), AccountInfo.getInstance().loadAccount().userId);
    }

    @Test
    public void smsLoginRefusesAnUnknownOrMalformedMobile() throws Exception {
        MobileLoginActivity sms = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // Seven digits fail the local format check with no request, so no wait is needed.
        type(sms, R.id.mobile_et, "1380000");
        tapCodeButton(sms.findViewById(R.id.verify_code_btn));
        assertEquals("手机号格式错误!", ShadowToast.getTextOfLatestToast());
        // newUser only makes 137 numbers and freshMobile 135 numbers, so this 136 number has no
        // user row.
        type(sms, R.id.mobile_et, "13600000009");
        tapCodeButton(sms.findViewById(R.id.verify_code_btn));
        waitFor(() -> "用户不存在!".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps no SMS row for a mobile that has no user.
        assertNull(server.db.byKey("sms", "mobile", "13600000009"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Map<String, Object> user = newUser();
        String mobile = (String) user.get("mobile");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.forget_tv));
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, next(login)).setup().get();
        type(forget, R.id.mobile_et, mobile);
        tapCodeButton(forget.findViewById(R.id.verify_code_btn));
        waitFor(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.verify_code_et, smsCode(mobile));
        tap(forget.findViewById(R.id.m_next_btn));
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        // The reset continues on RegisterTwoActivity, built from the intent ForgetActivity
        // started.
        RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, next(forget)).setup().get();
        type(two, R.id.password_et, "654321");
        type(two, R.id.next_password_et, "654320");
        tap(two.findViewById(R.id.login_btn));
        // A mismatched confirmation is refused locally, so this toast needs no wait.
        assertEquals("两次密码输入不相同，请重新输入!", ShadowToast.getTextOfLatestToast());
        type(two, R.id.next_password_et, "654321");
        tap(two.findViewById(R.id.login_btn));
        waitFor(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), next(two).getComponent().getClassName());
        // Reads passwd from the map that newUser got back from insert, expecting the reset to have
        // updated that row; the hashes are compared case-insensitively.
        assertTrue(MD5Util.encrypt("654321").equalsIgnoreCase((String) user.get("passwd")));
    }

    @Test
    public void forgottenPasswordWrongCodeIsRefused() throws Exception {
        Map<String, Object> user = newUser();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.mobile_et, (String) user.get("mobile"));
        tap(forget.findViewById(R.id.m_next_btn));
        // Tapping next with no code is refused before any request is made.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        // No code was requested for this mobile, so this value cannot match a sent code.
        type(forget, R.id.verify_code_et, "000000x");
        tap(forget.findViewById(R.id.m_next_btn));
        waitFor(() -> "验证码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void mainOffersTheServersNewerVersionAsAForcedUpdate() {
        logIn((String) newUser().get("mobile"));
        // Edits the first appVersion row in place and keeps a copy in was, so it can be put back
        // afterwards.
        Map<String, Object> version = server.db.table("appVersion").get(0);
        Map<String, Object> was = new LinkedHashMap<>(version);
        // versionCode 2 makes the server's version the newer one; isForce "1" asks for a forced
        // update.
        version.put("versionCode", "2");
        version.put("versionName", "1.1");
        version.put("updateDesc", "修复了已知问题");
        version.put("isForce", "1");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.m_desc_tv)).getText().toString());
            // A forced update hides the cancel option, so the dialog offers no way to skip it.
            assertEquals(View.GONE, dialog.findViewById(R.id.m_cancle_tv).getVisibility());
        } finally {
            // Restores the row in finally, so later tests see the server's original version even
            // if an assertion failed.
            version.putAll(was);
        }
    }
}
