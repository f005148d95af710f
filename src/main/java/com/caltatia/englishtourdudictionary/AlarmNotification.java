/*
 * A short-lived, titleless activity that forwards a notification tap: it reads the INDEX extra,
 * starts SplashActivity with that index and FROM_NOTIF set when LifecycleHandler.isAppRunningNotif
 * returns true, and finishes itself either way.
 */
package com.caltatia.englishtourdudictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.caltatia.helper.LifecycleHandler;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Falls back to 0 when the launching intent carries no INDEX extra.
        int index = getIntent().getIntExtra("INDEX", 0);

        if (LifecycleHandler.isAppRunningNotif(AlarmNotification.this)) {
            Intent intent = new Intent(AlarmNotification.this, SplashActivity.class);
            intent.putExtra("INDEX", index);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }

        // Finishing here keeps this activity off the back stack whether or not SplashActivity was
        // started.
        finish();
    }
}
