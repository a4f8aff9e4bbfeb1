package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.tencent.TIMManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static backend.BackendServer.data;
import static org.junit.Assert.fail;

/** Operator data for the classroom tests (courses and lessons put straight into the server's store) and small UI helpers. */
abstract class ClassroomTestSupport extends AppTest {
    static final long MINUTE = 60 * 1000L;
    static final String LECTURER = "101";

    private static int users;

    /** A new partner (password 123456) of the operator's making, so a test sees only its own courses. */
    static Map<String, Object> freshUser(String nickName) {
        String mobile = String.format("176%08d", ++users);
        return server.db.insert("users", "userId", data("mobile", mobile, "passwd", "e10adc3949ba59abbe56e057f20f883e",
                "nickName", nickName, "name", nickName, "photourl", "", "gender", "1", "uniqueCode", "KC" + mobile,
                "timeCreate", "2026-12-01 10:00:00"));
    }

    /** An approved course of the owner; price "" is free. */
    static Map<String, Object> course(String owner, String name, String price) {
        return server.db.insert("courses", "courseId", data("userId", owner, "courseName", name, "courseLogo", "",
                "courseDesc", "", "courseLabelId", "431", "coursePrice", price, "coursePriceMarket", price,
                "coursePriceDiscount", "", "courseStatus", "1", "countMember", "0", "timeCreate", "2026-12-01 10:00:00"));
    }

    /** A lesson of the course beginning at begin (epoch ms), 60 minutes long, with the given series status (1, 3, 4). */
    static Map<String, Object> lesson(Map<String, Object> course, String name, long begin, int status) {
        Map<String, Object> x = server.db.insert("series", "seriesId", data("courseId", course.get("courseId"),
                "seriesName", name, "seriesLogo", "", "timeBegin", String.valueOf(begin), "minutes", "60",
                "userId", course.get("userId"), "productIds", "2001", "status", status, "onlineCount", "0"));
        x.put("roomId", Integer.parseInt(String.valueOf(x.get("seriesId"))));
        x.put("sGroupId", "@TGS#L" + x.get("seriesId"));
        return x;
    }

    static String id(Map<String, Object> row, String key) {
        return String.valueOf(row.get(key));
    }

    /** Logs the stored account into IM and live as the splash does at launch. */
    static void timLogin(String userId) {
        new SplashActivity().initTIMSdk();
        waitFor(() -> userId.equals(TIMManager.getInstance().getLoginUser()));
    }

    /** A field of a screen the test can't reach otherwise (its private list). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has been shown (another may follow it). */
    static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife ignores a second tap until it has). */
    static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets a few frames pass, so lists lay out their rows. */
    static void frames() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view in the dialog that shows exactly this text. */
    static void tap(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        if (v == null) fail("no \"" + text + "\" in the dialog");
        click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
