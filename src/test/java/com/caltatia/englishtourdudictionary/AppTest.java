package com.caltatia.englishtourdudictionary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caltatia.helper.DBManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does: Robolectric has made Global; the launcher's intent starts the
 * splash, which opens the main screen once the word database is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void newProcess() {
        // Statics outlive a test in this JVM; a new process starts without them.
        DBManager.mDbManager = null;
        DBManager.sDBHELPER = null;
        Constants.wordsArr.clear();
    }

    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static MainTabActivity startApp() throws InterruptedException {
        return startApp(launcherIntent());
    }

    public static MainTabActivity startApp(Intent splashIntent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        while (!splash.mDbOptComplete) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, MainTabActivity.class);
    }

    /** Builds and shows the screen that the given one started last, which must be of that class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
