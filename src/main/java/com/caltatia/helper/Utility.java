package com.caltatia.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.caltatia.englishtourdudictionary.Constants;

/**
 * Keyboard, alarm, share, toast and store helpers shared by the screens.
 */
public class Utility {
    /**
     * Created on first use; it holds no state, so any instance behaves alike.
     */
    public static Utility sUtility;

    public static Utility getInstance() {
        if (sUtility == null)
            sUtility = new Utility();
        return sUtility;
    }

    public void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The broadcast that AlarmReceiver takes as the word-of-the-day alarm.
     */
    private PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(Constants.ALARM_ACTION);
        // The same request code, action and receiver with FLAG_UPDATE_CURRENT give back the
        // existing PendingIntent, so setDailyAlarm replaces and cancelAlarm finds the same alarm.
        return PendingIntent.getBroadcast(context, Constants.Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Repeats once a day, the first time a day from now; the same request code replaces an earlier
     * one.
     */
    public void setDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device at wall-clock time; repeating alarms may be batched by
            // the system, so delivery can drift from the exact time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, alarmIntent(context));
        }
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent(context));
        }
    }

    /**
     * An alarm left by an earlier install has the same receiver, action and request code, so the
     * same cancel removes it.
     */
    public void cancelOldAlarm(Context context) {
        cancelAlarm(context);
    }

    public void sharePlainText(Context context, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The subject is both the share subject and the chooser's title.
        context.startActivity(Intent.createChooser(intent, subject));
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The store app's page of the package, or its web page where no store app is installed.
     */
    public void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
