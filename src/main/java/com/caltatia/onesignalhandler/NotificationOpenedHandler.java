package com.caltatia.onesignalhandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caltatia.englishtourdudictionary.PushNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * A push opened with a store link (an app's package name under "link" in its additional data)
 * opens that app's store page through PushNotification; any other push opens nothing.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    public Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        // An absent key or no additional data gives null; isEmpty then skips null and an empty
        // link alike.
        String link = data == null ? null : data.optString("link", null);
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(context, PushNotification.class);
            intent.putExtra("LINK", link);
            // Started from the application context, so it needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
