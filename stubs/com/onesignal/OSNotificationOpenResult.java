/* Stand-in for OneSignal's push SDK: a push that the user opened. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
}
