package com.personal.baseutils.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the open activities on a stack so they can be finished together, e.g. on exit.
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    private void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序: finishes every activity on the stack and the calling one.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
