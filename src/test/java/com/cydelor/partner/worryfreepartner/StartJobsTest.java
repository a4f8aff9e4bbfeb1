/*
 * Checks where the splash screen sends the user. It resolves the manifest's launcher intent and
 * confirms it names SplashActivity. It builds that screen, runs the main looper three seconds
 * ahead, and reads the next activity it started. With no stored account that is LoginActivity,
 * tagged "from"="splash". After logIn has saved an account, it is MainActivity, with Api.token
 * taken from the stored account.
 */
package com.cydelor.partner.worryfreepartner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash routes by the stored account once its three seconds are over. */
public class StartJobsTest extends AppTest {

    private Intent launchAndWait() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // idleFor moves Robolectric's clock on, so posts delayed by up to three seconds run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is null if the splash started nothing, and the callers then fail on getComponent.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutAStoredAccountTheSplashOpensLogin() {
        Intent next = launchAndWait();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("from"));
    }

    @Test
    public void withAStoredAccountTheSplashOpensMainWithItsToken() {
        UserInfos user = logIn("13800000000");
        // Clearing the token means the check at the end can only pass if the splash reloaded it
        // from the stored account.
        Api.token = null;
        Intent next = launchAndWait();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.token, Api.token);
    }
}
