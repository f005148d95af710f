/*
 * Checks the daily word notification. It covers the repeating alarm set at first start, the
 * receivers declared for that alarm and for boot, the notification posted when no app screen is in
 * front, and the path from tapping that notification back to the word screen. fireDailyAlarm first
 * fills the record table and then fires the alarm that dailyAlarm finds. Tests that expect a
 * notification therefore move the main screen to the background before calling it. The
 * resumed-screen test shows that the app posts nothing while one of its screens is in front.
 */
package com.caltatia.englishtourdudictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.caltatia.helper.DBManager;
import com.caltatia.helper.LifecycleHandler;
import com.caltatia.helper.Utility;
import com.caltatia.model.Record;
import com.caltatia.sharedPreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class WordOfTheDayTest extends AppTest {
    private ActivityController<MainTabActivity> main;
    private NotificationManager notifications;

    @Before
    public void startMain() throws Exception {
        main = startApp();
        notifications = main.get().getSystemService(NotificationManager.class);
    }

    private void fireDailyAlarm() {
        // The receiver draws a row id up to 64700; the bundled words, repeated up to that many
        // rows, let every draw find one.
        SQLiteDatabase db = DBManager.getInstance().mSqlDb;
        // One transaction wraps all 64,654 inserts (64,700 minus the 46 bundled rows) so they
        // commit together.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        for (int i = Constants.wordsArr.size(); i < 64700; i++) {
            // Each new row reuses the bundled word at i modulo the count. With 46 words, row 46
            // repeats Apple, row 47 Beautiful, and so on.
            Record word = Constants.wordsArr.get(i % Constants.wordsArr.size());
            values.put(DBManager.FLD_WORD, word.engWord);
            values.put(DBManager.FLD_MEANING, word.urduWord);
            db.insert(DBManager.TBL_RECORD, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        AlarmManager alarmManager = main.get().getSystemService(AlarmManager.class);
        shadowOf(alarmManager).fireAlarm(dailyAlarm());
        // Idling runs the main-thread work queued by the fired alarm before the test looks for a
        // notification.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstStartSetsTheDailyAlarmOnceForTheDeclaredReceiver() throws Exception {
        // The alarm repeats once a day, and first start saves "cancel_old_alarm". After a cancel,
        // a second start must not set the alarm again.
        assertEquals(AlarmManager.INTERVAL_DAY, dailyAlarm().interval);
        assertTrue(SharedPref.getInstance().getBooleanPref("cancel_old_alarm", false));
        Utility.getInstance().cancelAlarm(main.get());
        startApp();
        assertNull(dailyAlarm());

        PackageManager packages = main.get().getPackageManager();
        // Exactly one receiver in the package must answer the alarm action, and exactly one must
        // answer boot. Receiving boot also needs the RECEIVE_BOOT_COMPLETED permission, which is
        // checked next.
        for (String action : Arrays.asList(Constants.ALARM_ACTION, Intent.ACTION_BOOT_COMPLETED)) {
            Intent broadcast = new Intent(action).setPackage(main.get().getPackageName());
            assertEquals(1, packages.queryBroadcastReceivers(broadcast, 0).size());
        }
        String[] permissions = packages.getPackageInfo(main.get().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(permissions).contains("android.permission.RECEIVE_BOOT_COMPLETED"));
    }

    @Test
    public void alarmInTheBackgroundPostsTheDrawnWordsMeaningAndBootSetsItAgain() {
        // Pausing and stopping the only screen puts the app in the background, so the alarm posts.
        main.pause().stop();
        fireDailyAlarm();
        assertNotNull(notifications.getNotificationChannel(Constants.CHANNEL_ID));
        Notification notification = shadowOf(notifications).getNotification(Constants.Notif_Id);
        // The drawn row id travels as the "INDEX" extra of the tap intent, and the title must be
        // that row's Urdu word.
        int index = shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("INDEX", 0);
        assertEquals(DBManager.getInstance().getDayWord(index).urduWord,
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // With the alarm cancelled, a boot broadcast to the package must set it again.
        Utility.getInstance().cancelAlarm(main.get());
        main.get().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(main.get().getPackageName()));
        shadowOf(getMainLooper()).idle();
        assertNotNull(dailyAlarm());
    }

    @Test
    public void alarmPostsNothingWhileAScreenOfTheAppIsResumed() {
        fireDailyAlarm();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void tappingTheNotificationOpensTheWordThroughTheSplash() throws Exception {
        // Destroying the main screen makes the tap start the app from scratch.
        main.pause().stop().destroy();
        fireDailyAlarm();
        Notification notification = shadowOf(notifications).getNotification(Constants.Notif_Id);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // The activity the tap opens hands over to the splash and marks that intent with
        // "FROM_NOTIF".
        AlarmNotification opener = Robolectric.buildActivity(AlarmNotification.class, tapped).setup().get();
        Intent splash = shadowOf(opener).getNextStartedActivity();
        assertTrue(splash.getBooleanExtra("FROM_NOTIF", false));

        // A start from that intent must select tab 1, the thesaurus, and open the drawn word with
        // Urdu first and English below.
        ActivityController<MainTabActivity> secondScreen = startApp(splash);
        MainTabActivity second = secondScreen.get();
        assertEquals(1, second.viewPager.getCurrentItem());
        WordDetailActivity word = follow(second, WordDetailActivity.class).get();
        Record drawn = DBManager.getInstance().getDayWord(tapped.getIntExtra("INDEX", 0));
        assertEquals(drawn.urduWord, word.tvWord.getText().toString());
        assertEquals(drawn.engWord, word.tvMeaning.getText().toString());

        // A rotation recreates the main screen with the same intent; the word opens only once.
        secondScreen.recreate();
        assertNull(shadowOf(secondScreen.get()).getNextStartedActivity());
    }

    @Test
    public void lifecycleHandlerFollowsWhatIsOnScreen() {
        // isAppRunning must follow the pause and resume of the main screen.
        assertTrue(LifecycleHandler.isAppRunning());
        main.pause();
        assertFalse(LifecycleHandler.isAppRunning());
        main.resume();
        assertTrue(LifecycleHandler.isAppRunning());
        assertTrue(LifecycleHandler.isAppRunningNotif(RuntimeEnvironment.getApplication()));
    }
}
