/*
 * Keeps a stack of open activities shared by the whole process: screens are added with
 * addActivity, and finishActivity both removes and finishes one.
 */
package com.calvotra.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * activity 栈管理
 */
public class AppManager {

    /**
     * Static, so it outlives any one screen; an added activity stays referenced until
     * finishActivity removes it.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
