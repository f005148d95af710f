/* Stand-in for OneSignal's push SDK: a push, as the handlers read it. */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
