/*
 * Keeps one process-wide list of live activities so the whole app can be closed at once.
 * Activities add themselves once (null and duplicates are ignored), remove themselves with
 * exitNow, and exit finishes every one still listed.
 */
package com.ralretro.huiwallet.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理，用于退出应用时关闭所有界面
 */
public class MyActivityManager {

    private static MyActivityManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private MyActivityManager() {
    }

    /**
     * Created lazily on the first call; synchronized so two threads cannot create two instances.
     */
    public static synchronized MyActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new MyActivityManager();
        }
        return sInstance;
    }

    /**
     * 界面创建时加入栈
     */
    public void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 界面销毁时移出栈
     */
    public void exitNow(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void exit() {
        // 先复制再清空，finish 引起的 onDestroy 还会调用 exitNow
        ArrayList<Activity> activities = new ArrayList<>(mActivityStack);
        mActivityStack.clear();
        for (Activity activity : activities) {
            // Skips activities already finishing so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
