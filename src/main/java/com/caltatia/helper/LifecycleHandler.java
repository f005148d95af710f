package com.caltatia.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Counts the app's screens as they resume and pause, so the app knows whether one of them is in
 * the foreground.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static so isAppRunning needs no instance. A foreground screen has one more resume than
     * pause: A resumes, pauses, B resumes gives resumed 2, paused 1.
     */
    private static int resumed;
    private static int paused;

    /**
     * Global registers one as the process starts, when no screen is up yet.
     */
    public LifecycleHandler() {
        resumed = 0;
        paused = 0;
    }

    public static boolean isAppRunning() {
        return resumed > paused;
    }

    /**
     * True while the system lists this app's process as running, which it does whenever the app's
     * own code asks, in the foreground, in the background or just started from a notification.
     */
    public static boolean isAppRunningNotif(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package counts; a process with another name
                // does not.
                if (process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
