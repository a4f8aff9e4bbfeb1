/*
 * Drives the settings-area screens under Robolectric against the test server inherited from
 * AppTest. Each test logs in a fresh user, builds one activity, acts on its views with type and
 * tap, and then checks toasts, started intents and the server's stored records. The user map from
 * newUser is read after the screen acts, and keys such as passwd and photourl show the server's
 * updated values. Events is registered on the default EventBus around the tests that expect
 * PrivacyEvent posts, and it is unregistered in finally so a failing test leaves no subscriber for
 * later tests.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.newUser;
import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.tap;
import static com.cydelor.partner.worryfreepartner.activity.home.PartnerApplyJobsTest.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password, settings, log out, profile, avatar, privacy, invite, about. */
public class SettingsJobsTest extends AppTest {

    /** Collects the PrivacyEvents the app posts. */
    public static class Events {
        /**
         * Types are kept in arrival order, and privacySwitchesAreSaved compares the whole
         * toString, so a duplicate or extra post fails that test.
         */
        final List<String> types = new ArrayList<>();

        /**
         * EventBus finds this handler by the annotation and its PrivacyEvent parameter, and it
         * must stay public.
         */
        @Subscribe
        public void on(PrivacyEvent e) {
            types.add(e.getType());
        }
    }

    /** The privacy screen once it shows the stored settings (its switches start on before that). */
    public static PrivacyActivity openPrivacy() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Blocks until the server's reply has filled privateInfo, so callers read the switches'
        // stored state and not their initial one.
        waitFor(() -> privacy.privateInfo != null);
        return privacy;
    }

    /** A fresh user of its own, logged in. */
    private static Map<String, Object> loggedInNewUser() {
        // A separate user per test keeps the server-side records apart, for example the privacy
        // record edited in settingsHideTheRulesRowWhenItsSwitchIsOff.
        Map<String, Object> u = newUser();
        logIn((String) u.get("mobile"));
        return u;
    }

    /**
     * Replaces the whole text of the view with the given id, and it throws ClassCastException if
     * that view is not an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The texts shown in a list row. */
    private static String row(ListView list, int position) {
        // Asks the adapter for a fresh row with a null convertView instead of reading an on-screen
        // child, so this also works for rows that have not been laid out.
        View v = list.getAdapter().getView(position, null, list);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Each TextView's text is followed by '|', so a row with a title and a value reads
        // "title|value|". That is why the tests match rows with startsWith or contains.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        // Walks the children depth-first in index order, so the texts come out in layout order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String opened(Activity a) {
        // Pops the next started intent from the shadow's queue, so each call consumes one. If
        // nothing was started, the null intent throws NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void thePasswordIsChanged() {
        Map<String, Object> u = loggedInNewUser();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // 123456 is the password the fresh user starts with, as the hash check in
        // aWrongOldPasswordIsRefused shows.
        type(change, R.id.m_old_pwd_et, "123456");
        // The five-character new password is rejected on the device, and the toast is checked at
        // once without waiting.
        type(change, R.id.m_new_pwd_et, "abc12");
        type(change, R.id.m_next_new_et, "abc12");
        tap(change.findViewById(R.id.m_sure_tv));
        assertEquals("新密码不能少于6位!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.m_new_pwd_et, "abc123");
        type(change, R.id.m_next_new_et, "abc123");
        tap(change.findViewById(R.id.m_sure_tv));
        // A successful change is asynchronous, so the test polls for the toast. The stored passwd
        // must then be the MD5 of abc123, compared ignoring case.
        waitFor(() -> "修改密码成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        assertTrue(MD5Util.encrypt("abc123").equalsIgnoreCase((String) u.get("passwd")));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        Map<String, Object> u = loggedInNewUser();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // 654321 is not the user's password, so the server refuses the change and the stored hash
        // stays that of 123456.
        type(change, R.id.m_old_pwd_et, "654321");
        type(change, R.id.m_new_pwd_et, "abc123");
        type(change, R.id.m_next_new_et, "abc123");
        tap(change.findViewById(R.id.m_sure_tv));
        waitFor(() -> "原密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MD5Util.encrypt("123456").equalsIgnoreCase((String) u.get("passwd")));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        loggedInNewUser();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The number of rows depends on the privacyRules setting fetched from the server, so the
        // test waits for it before counting.
        waitFor(() -> set.privacyRules != null);
        ListView list = set.findViewById(R.id.m_type_lv);
        // With the rules row on there are five rows: profile at 0, password at 1, privacy at 2,
        // rules at 3 and about at 4.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(row(list, 3).startsWith("平台规则"));
        // opened pops each click's intent before the next click, so each assertion sees only that
        // row's screen. Row 3 is not clicked.
        shadowOf(list).performItemClick(0);
        assertEquals(UserinfoActivity.class.getName(), opened(set));
        shadowOf(list).performItemClick(1);
        assertEquals(ChangePasswordActivity.class.getName(), opened(set));
        shadowOf(list).performItemClick(2);
        assertEquals(PrivacyActivity.class.getName(), opened(set));
        shadowOf(list).performItemClick(4);
        assertEquals(AboutActivity.class.getName(), opened(set));
    }

    @Test
    public void settingsHideTheRulesRowWhenItsSwitchIsOff() {
        Map<String, Object> u = loggedInNewUser();
        // The server record is edited before the screen opens, so the app reads privacyRules as
        // "0". The rules row is dropped, and about moves from position 4 to 3.
        server.db.byKey("privacy", "userId", u.get("userId")).put("privacyRules", "0");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        waitFor(() -> set.privacyRules != null);
        ListView list = set.findViewById(R.id.m_type_lv);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(row(list, 3).startsWith("关于"));
        shadowOf(list).performItemClick(3);
        assertEquals(AboutActivity.class.getName(), opened(set));
    }

    @Test
    public void logOutForgetsTheAccount() {
        loggedInNewUser();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(set.findViewById(R.id.m_unlogin_tv));
        // No wait is used here, so starting the login screen, clearing the token, forgetting the
        // account and finishing must all happen within the tap.
        assertEquals(LoginActivity.class.getName(), opened(set));
        assertNull(Api.token);
        assertFalse(AccountInfo.getInstance().isExist());
        assertTrue(set.isFinishing());
    }

    @Test
    public void theProfileShowsTheServersData() {
        Map<String, Object> u = loggedInNewUser();
        // Province and city are set on the server record after login, so the profile must fetch
        // them when it opens. Row 3 joins them with a space.
        u.put("pName", "浙江省");
        u.put("cName", "杭州市");
        UserinfoActivity info = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        ListView list = info.findViewById(R.id.m_info_lv);
        // Waiting on row 0 ensures the fetch has landed before rows 1 to 3 are read.
        waitFor(() -> row(list, 0).contains("赵小燕"));
        assertTrue(row(list, 1).contains("女"));
        assertTrue(row(list, 2).contains((String) u.get("mobile")));
        assertTrue(row(list, 3).contains("浙江省 杭州市"));
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        Map<String, Object> u = loggedInNewUser();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            UserinfoActivity info = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
            // Tapping the avatar row and picking an image makes the screen start a crop activity
            // for result.
            tap(info.findViewById(R.id.m_head_ll));
            pickImage(info);
            ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            // A cancelled crop must not post an Account event.
            shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
            assertFalse(events.types.contains("Account"));
            // The crop result carries a 34x34 bitmap in the data extra. It must be uploaded and
            // the user's photourl pointed under the server's files/ path.
            Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(34, 34, Bitmap.Config.ARGB_8888));
            shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
            waitFor(() -> events.types.contains("Account"));
            assertTrue(((String) u.get("photourl")).startsWith(server.host() + "files/"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void privacySwitchesAreSaved() {
        Map<String, Object> u = loggedInNewUser();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            PrivacyActivity privacy = openPrivacy();
            SwitchButton rules = privacy.findViewById(R.id.m_check_rule_btn);
            // A new user's rules setting is stored as on.
            assertTrue(rules.isChecked());
            // One toggle must save only privacyRules as "0", leave income and price at "1", and
            // post exactly one Rule event.
            tap(rules);
            waitFor(() -> events.types.contains("Rule"));
            Map<String, Object> saved = server.db.byKey("privacy", "userId", u.get("userId"));
            assertEquals("0", saved.get("privacyRules"));
            assertEquals("1", saved.get("privacyIncome"));
            assertEquals("1", saved.get("privacyPrice"));
            assertFalse(rules.isChecked());
            assertEquals("[Rule]", events.types.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theInviteScreenMakesAQrCodeAndShares() {
        // logIn returns the user's UserInfos, whose uniqueCode becomes the fromunique parameter of
        // the invite URL.
        UserInfos user = logIn((String) newUser().get("mobile"));
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(Api.APPLY_URL + "?fromunique=" + user.uniqueCode, invite.url);
        List<File> codes = new ArrayList<>();
        // Both the external and the internal files dirs are searched. getExternalFilesDir can
        // return null, hence the check, and exactly one non-empty qr_ file must be found across
        // them.
        for (File dir : new File[]{RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                RuntimeEnvironment.getApplication().getFilesDir()}) {
            File[] found = dir == null ? null : dir.listFiles((d, name) -> name.startsWith("qr_"));
            if (found != null) for (File f : found) codes.add(f);
        }
        assertEquals(1, codes.size());
        assertTrue(codes.get(0).length() > 0);
        tap(invite.findViewById(R.id.m_wechat_ll));
        // Tapping that share option is expected to end in the share-failure toast, which arrives
        // asynchronously.
        waitFor(() -> "WEIXIN 分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        // The about screen needs no login.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", ((TextView) about.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.m_version_tv)).getText().toString());
    }
}
