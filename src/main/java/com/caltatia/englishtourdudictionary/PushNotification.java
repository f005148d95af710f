/*
 * Opens a store page from the intent's LINK extra in a window with no title, and closes itself as
 * soon as it leaves the foreground.
 */
package com.caltatia.englishtourdudictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.caltatia.helper.Utility;

public class PushNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String link = getIntent().getStringExtra("LINK");
        // A missing or empty LINK skips the store call, and the screen stays open until it is
        // paused.
        if (!TextUtils.isEmpty(link)) {
            Utility.getInstance().openStore(this, link);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause keeps this screen out of the back stack once the store opens.
        finish();
    }
}
