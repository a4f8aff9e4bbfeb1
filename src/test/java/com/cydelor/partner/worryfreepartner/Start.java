package com.cydelor.partner.worryfreepartner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the phone. Starts the backend stand-in, points Api at it and launches the app as
 * Android does (the manifest's launcher intent, with the Application the manifest names), lets the splash run out,
 * then prints the screen that shows and saves a picture of it to target/start.png.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        AppTest.pointApi(server);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Follow the screens the app opens (the system's permission prompt, which names no component, is the
        // phone's part: left unanswered).
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) continue;
            screen = launch(next);
            AppTest.waitFor(() -> true);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " \u2014 " + title(screen));
        save(screen, new File("target/start.png"));
        server.stop();
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The title the screen shows: its title bar's text where it has one, else the window title. */
    static String title(Activity activity) {
        for (String name : new String[]{"m_title_tv", "title_tv", "m_title", "title"}) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        }
        return String.valueOf(activity.getTitle());
    }

    static void save(Activity activity, File file) throws Exception {
        file.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
