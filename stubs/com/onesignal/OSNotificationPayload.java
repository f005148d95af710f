/* Stand-in for OneSignal's push SDK: what a push carries, as the handlers read it. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
