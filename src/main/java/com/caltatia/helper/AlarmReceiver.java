/*
 * Handles two broadcasts: after a device reboot it re-arms the daily alarm through Utility, and
 * when the alarm action fires while the app is not in the foreground it posts a notification for a
 * randomly chosen dictionary row. onReceive stores the context in a field before calling
 * showNotification, because showNotification reads that field rather than taking a parameter. On
 * Android O and later the channel is created first, so the notification posted under
 * Constants.CHANNEL_ID has a channel to belong to.
 */
package com.caltatia.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.caltatia.englishtourdudictionary.AlarmNotification;
import com.caltatia.englishtourdudictionary.Constants;
import com.caltatia.englishtourdudictionary.R;
import com.caltatia.model.Record;

import java.util.Random;

/**
 * Class which receives the intent to display alarm notification daily.
 *
 */

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set by onReceive on each handled broadcast; showNotification relies on it being set before
     * it runs.
     */
    public Context context;

    /**
     * Checks whether the device was restarted and sets alarm, if yes, else shows notification.
     *
     * @param context Context
     * @param intent  Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from re-arming, channel creation or posting is caught and printed, so the
        // receiver returns normally instead of crashing.
        try {
            // A null intent or action, or any action other than the two checked below, leaves the
            // broadcast with no effect.
            if (intent != null && intent.getAction() != null) {
                this.context = context;
                if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                    //If device was restarted we automatically set alarm again.
                    Utility.getInstance().setDailyAlarm(context);

                } else if (intent.getAction().equals(Constants.ALARM_ACTION) && !LifecycleHandler.isAppRunning()) {
                    //If app is not in foreground then only we display alarm notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        createChannel(context);
                    }
                    showNotification();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates channel for notification for Android Oreo and above devices.
     *
     * @param context Context
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not add a second one, so running this on
        // every alarm keeps a single channel.
        NotificationChannel notificationChannel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(Constants.CHANNEL_DESCRIPTION);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Creates and displays notification. This will be the alarm notification.
     */
    private void showNotification() {
        // nextInt(64700) yields 0 to 64699, so the index runs from 1 to 64700; for example, a draw
        // of 0 looks up rowid 1.
        int index = new Random().nextInt(64700) + 1;
        Record record = null;
        try {
            // getDayWord looks up the row whose rowid equals the index and returns null when no
            // row matches or the query fails, so no notification is posted in either case.
            record = DBManager.getInstance().getDayWord(index);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (record == null) {
            return;
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, AlarmNotification.class);
        // The chosen index travels to AlarmNotification as the INDEX extra, so the opened activity
        // receives the same row number that the notification used.
        intent.putExtra("INDEX", index);
        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Because the request code Notif_Id is fixed, FLAG_UPDATE_CURRENT replaces the extras of
        // any pending intent still outstanding so it carries this alarm's index, and FLAG_ONE_SHOT
        // lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                Constants.Notif_Id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                .setContentTitle(record.urduWord)
                .setContentText(Constants.NotifTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Reusing the fixed Notif_Id means each alarm notification replaces the previous one
            // instead of stacking beside it.
            mNotificationManager.notify(Constants.Notif_Id, mNotifyBuilder.build());
        }
    }
}
