/*
 * Holds app-wide values as static fields: notification and alarm ids, the notification channel and
 * alarm action strings, texts for notifications, sharing and store links, analytics labels, and
 * the shared in-memory word list.
 */
package com.caltatia.englishtourdudictionary;

import com.caltatia.model.Record;

import java.util.ArrayList;

public class Constants {

    /**
     * Notif_Id and Alarm_Id are not final, so any code can reassign them at runtime.
     */
    public static int Notif_Id = 1212;
    public static int Alarm_Id = 1010;
    public static final String CHANNEL_ID = "eud_channel";
    public static final String CHANNEL_NAME = "English Urdu Dictionary Alarm";
    public static final String CHANNEL_DESCRIPTION = "English Urdu Dictionary Alarm";
    public static final String ALARM_ACTION = "eud_alarm";
    public static final String ALARM_ID = "alarm_id";
    public static String NotifTitle = "Word of the day";
    public static String NotifMessage = "Today's Word";
    public static String notifDialogTitle = "Weekly English Urdu Dictionary Notification";
    /**
     * Shared mutable list of dictionary records; DictionaryFragment builds its WordsListAdapter
     * from whatever this list holds each time changeView runs.
     */
    public static ArrayList<Record> wordsArr = new ArrayList<>();
    public static String shareSubject = "English Urdu Dictionary";
    /**
     * The share text is three lines joined by newline characters: the app name, a download prompt
     * and the store page link.
     */
    public static String shareMessage = "English Urdu Dictionary" + "\n" +
            "Download Free Now" + "\n" +
            "https://play.google.com/store/apps/details?id=com.caltatia.englishtourdudictionary";
    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String privacyPolicyLink = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String trackerEvent = "English Urdu Dictionary Notification";
    public static String trackerLabel = "Daily Notification";
}
