/*
 * Checks what happens when a push notification is opened. A payload with a "link" leads through
 * the PushNotification screen to that app's store page. A payload without one, or with none at
 * all, starts nothing. Each test reaches the app's handlers through OneSignal.initialized, so it
 * needs OneSignal to have been initialized with those handlers before the test body runs.
 */
package com.caltatia.englishtourdudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caltatia.onesignalhandler.NotificationReceivedHandler;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a push, as OneSignal does with the handler that Global gave it. */
    private void open(JSONObject additionalData) {
        // Only additionalData is filled in, and a null argument gives a push with no extra data.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        OneSignal.initialized.openedHandler.notificationOpened(result);
    }

    @Test
    public void pushWithALinkOpensItsStorePage() throws Exception {
        // The push must show as a notification even while the app is in front, and received pushes
        // must go to NotificationReceivedHandler.
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.initialized.displayOption);
        assertTrue(OneSignal.initialized.receivedHandler instanceof NotificationReceivedHandler);
        open(new JSONObject().put("link", "com.example.words"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), started.getComponent().getClassName());
        // The start comes from outside any activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // for that.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityController<PushNotification> push = Robolectric.buildActivity(PushNotification.class, started).setup();
        assertEquals("market://details?id=com.example.words",
                shadowOf(push.get()).getNextStartedActivity().getDataString());
        // The PushNotification screen must be finishing once it is paused.
        push.pause();
        assertTrue(push.get().isFinishing());
    }

    @Test
    public void pushWithoutALinkOpensNothing() throws Exception {
        // Both pushes are opened before the single check, so if either starts an activity the test
        // fails.
        open(new JSONObject().put("title", "New words"));
        open(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
