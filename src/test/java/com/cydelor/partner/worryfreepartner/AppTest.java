package com.cydelor.partner.worryfreepartner;

import android.os.Looper;

import com.personal.baseutils.Api;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: starts the backend stand-in once and points Api's URL fields at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointApiAtServer() throws IOException {
        if (server == null) server = BackendServer.start();
        pointApi(server);
    }

    /** Points Api's server addresses at the stand-in (Api.java's own defaults stay in the source). */
    public static void pointApi(BackendServer s) {
        Api.BASE_HB_URL = s.url("M_demo_cn");
        Api.BASE_ZC_URL = s.url("M_demo_cn");
        Api.UPLOAD_URL = s.url("S1_demo_cn");
        Api.UPLOAD_URL_MEDIA = s.url("S1_demo_cn");
        Api.DOWNLOAD_URL = "http://" + s.host();
        Api.DEFAULT_IMAGE = s.host();
        Api.mediaUrl = "127.0.0.1:" + s.port;
        Api.BASE_URL = "http://" + s.host();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
