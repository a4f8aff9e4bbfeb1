/*
 * Application class for this app, built on the shared base application. onCreate registers Weixin
 * and QQ Zone keys with Umeng's PlatformConfig, then runs initTIM, then makes sure the video
 * folder exists. initTIM creates the MessageEvent instance, sets a force-offline listener on
 * ILiveLoginManager and ends by calling initRealm. The static userId is the state shared with that
 * listener: it decides whether a forced logout starts a new SDK login.
 */
package com.cydelor.partner.worryfreepartner;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.activity.message.MessageEvent;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class BaseApplication extends com.personal.baseutils.BaseApplication {

    /**
     * Read by the force-offline listener; an empty value and the text "null" both count as no
     * user.
     */
    static String       userId = null;
    public static  boolean  isTIMLogin=false;
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    /**
     * Built once at class load from the external storage root, and ends with a separator so file
     * names can be appended directly.
     */
    public static final String VIDEO_FOLDER = SDCARD_PATH + File.separator
            + "worryfreepartner" + File.separator
            + "voide" + File.separator;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("@@@@@", "onCreate");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // initTIM also sets up Realm, so the Realm default configuration is ready before onCreate
        // returns.
        initTIM();
        createMkdirs();

    }

    private void createMkdirs() {
        File file = new File(VIDEO_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public   void initTIM(){

        MessageEvent.getInstance();
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {

            /**
             * 强制下线回调，有用户在其他设备上登录腾讯云服务器
             */
            @Override
            public void onForceOffline(int error, String message) {

                // Guards the re-login: a userId of null, "" or the string "null" skips it.
                if (!TextUtils.isEmpty(userId)&&!userId.equals("null")){
                    SplashActivity splashActivity=new SplashActivity();
                    splashActivity.initTIMSdk();
                }

            }
        });
        initRealm();

    }


    public   void initRealm () {

        Realm.init(getApplicationContext());
        // deleteRealmIfMigrationNeeded drops and recreates myRealm.realm when the stored schema no
        // longer matches, so its data is lost instead of the open failing.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("myRealm.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * 获取进程名
     *
     * @param pid 进程pid
     * @return 进程名，读取失败时为 null
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated text with no newline, so readLine returns it whole, and
            // trim strips trailing NULs because it removes every character at or below U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, falls through to the final return null.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * android 系统 在清理内存时，会调用 Application 的 onTrimMemory()方法 ，
     * 该方法在可供 app 使用的内存越来越少时，我们的 app进行处理，如果长时间不处理，
     * 可供使用的内存越来越小，系统会通过 LowMemoyKiller 杀掉已经标记的进城，以便提供
     * 更多的系统使用内存
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(80);
        Log.i("@@@@@@@@@@@@@@", "onTrimMemory" + level);
    }

}
