package com.caltatia.onesignalhandler;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * A push that arrives is shown by OneSignal itself (Global sets it to show pushes as notifications
 * also while the app is open), so nothing more is done on receipt.
 */
public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
    }
}
