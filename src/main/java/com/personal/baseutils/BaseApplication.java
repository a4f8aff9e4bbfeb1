/*
 * Sets up process-wide services when the application object is created. It records itself in
 * static fields, installs a StrictMode VM policy, and initialises Hawk with medium encryption over
 * SQLite storage. It then configures OkHttpFinal with a persisted cookie jar, applies shared
 * LoadingLayout texts and images, and configures Logger. The other static fields act as global
 * state that any code can read or write, and they stay null until assigned.
 */
package com.personal.baseutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.personal.baseutils.model.CourseUserInfo;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Extending MultiDexApplication lets the app load classes from more than one dex file without
 * extra setup here.
 */
public class BaseApplication extends MultiDexApplication {
    public static Application instance;
    public Vibrator mVibrator;

    public static Context context;
    public static String orderId;
    public static String totalFee;
    public static String cookieStore;
    public static String token;
    public static String type;
    public static CourseUserInfo courseUserInfo;

    /**
     * This returns null if called before onCreate has run.
     */
    public static Application getInstance() {
        return instance;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy gets the result of build() from a builder with no detections enabled. The
        // detectFileUriExposure call below changes only the builder, after that build has been
        // taken.
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
        // SharedPreferences替代工具
        Hawk.init(context).
                setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM).
                setStorage(HawkBuilder.newSqliteStorage(this)).
                setLogLevel(LogLevel.FULL).
                build();

        // 初始化 OkHttpFinal
        OkHttpFinalConfiguration.Builder builders = new OkHttpFinalConfiguration.Builder();
        // Cookie持久化
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this));
        // SetCookieCache keeps cookies in memory and SharedPrefsCookiePersistor saves them to
        // preferences, so a session cookie survives an app restart. The jar is set before build()
        // so the built configuration carries it.
        builders.setCookieJar(cookieJar);
        OkHttpFinal.getInstance().init(builders.build());

//          加载中，出错，无网的统一设置
        LoadingLayout.getConfig().setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setErrorImage(R.mipmap.define_error)
                .setEmptyImage(R.mipmap.define_empty)
                .setNoNetworkImage(R.mipmap.define_nonetwork)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("点我重试哦")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.gray)
                .setReloadButtonWidthAndHeight(150, 40)
                .setAllPageBackgroundColor(R.color.background);
        // Logs use the tag "BaseApp", show three stack-trace lines per entry, omit thread info,
        // and allow every log level.
        Logger.init("BaseApp").setMethodCount(3)
                .hideThreadInfo()
                .setLogLevel(com.orhanobut.logger.LogLevel.FULL);
    }
}
