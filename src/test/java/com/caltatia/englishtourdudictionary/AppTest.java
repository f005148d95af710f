package com.caltatia.englishtourdudictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltatia.helper.AlarmReceiver;
import com.caltatia.helper.DBManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does: Robolectric has made Global; the launcher's intent starts the
 * splash, which opens the main screen once the word database is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() {
        // Statics outlive a test in this JVM; a new process starts without them.
        if (DBManager.mDbManager != null) {
            // Closed before being dropped, so the next test opens its own connection.
            DBManager.mDbManager.close();
        }
        DBManager.mDbManager = null;
        Constants.wordsArr.clear();
    }

    public static Intent launcherIntent() {
        // Carries the launcher's action and category as the manifest declares them; startApp
        // builds SplashActivity with it.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static ActivityController<MainTabActivity> startApp() throws InterruptedException {
        return startApp(launcherIntent());
    }

    public static ActivityController<MainTabActivity> startApp(Intent splashIntent) throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        // The database loads on another thread; the splash's flag is awaited before the clock is
        // advanced.
        await(() -> splash.get().mDbOptComplete);
        // Runs main-looper tasks posted with delays of up to 3 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Throws if the splash started anything other than MainTabActivity.
        ActivityController<MainTabActivity> main = follow(splash.get(), MainTabActivity.class);
        // The splash finished itself as it opened the main screen.
        splash.pause().stop().destroy();
        return main;
    }

    /** Runs the main looper until the condition holds, for work that other threads hand to it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; a timeout returns quietly, so callers
        // assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs only the tasks already due; tasks posted for later stay queued.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The scheduled word-of-the-day alarm, or null. */
    public static ShadowAlarmManager.ScheduledAlarm dailyAlarm() {
        AlarmManager alarmManager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // The intent saved in the PendingIntent that setDailyAlarm passed.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Matched on action and receiver class, the two fields alarmIntent sets, so other
            // alarms are skipped.
            if (Constants.ALARM_ACTION.equals(intent.getAction())
                    && intent.getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /** Taps the list's row, as a person does. */
    public static void tap(ListView list, int position) {
        // A fresh row with no recycled view; its click runs the listener the adapter set for that
        // position.
        list.getAdapter().getView(position, null, list).performClick();
    }

    /** Asserts the words that the list's rows show, waiting for a filter still at work. */
    public static void assertShows(ListView list, String... expected) throws InterruptedException {
        // The filter publishes on the main looper, so await idles it until the rows match; the
        // assert then shows the difference if they never do.
        await(() -> rows(list).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), rows(list));
    }

    private static List<String> rows(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through the adapter, so text1 is read as getView sets it,
            // whether or not the list has laid out its rows.
            View row = list.getAdapter().getView(i, null, list);
            words.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return words;
    }

    /** Builds and shows the screen that the given one started last, which must be of that class. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs what setup left posted on the main looper.
        shadowOf(getMainLooper()).idle();
        return controller;
    }
}
