/*
 * Application class run once per process before any activity. It stores itself in sInstance for
 * globalContext, creates the FirebaseAnalytics instance that activities read, registers
 * LifecycleHandler for activity lifecycle callbacks, initializes the mobile ads SDK with the
 * banner and then the interstitial string, and starts OneSignal with custom received and opened
 * handlers.
 */
package com.caltatia.englishtourdudictionary;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.helper.LifecycleHandler;
import com.caltatia.onesignalhandler.NotificationOpenedHandler;
import com.caltatia.onesignalhandler.NotificationReceivedHandler;
import com.onesignal.OneSignal;

public class Global extends Application {
    public static Global sInstance;
    public FirebaseAnalytics mFirebaseAnalytics;

    public static Global globalContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // globalContext returns null until this assignment runs.
        sInstance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Global.this);
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        // Notifications arriving while the app is in focus are shown as system notifications, and
        // the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler(getApplicationContext()))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
