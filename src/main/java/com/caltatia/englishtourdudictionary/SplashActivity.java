/*
 * Splash screen that loads the word database on a background task while a loader animates, then
 * opens the main screen. It passes on the INDEX and FROM_NOTIF extras it was launched with. A
 * handler checks readiness: the first check runs mTimePassed milliseconds after resume, and later
 * checks run every second until both ready flags are true. Pausing stops the checks, resuming
 * restarts them, and back presses are ignored meanwhile.
 */
package com.caltatia.englishtourdudictionary;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.helper.DBManager;
import com.sttshelper.TextToSpeechHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.avi)
    public AVLoadingIndicatorView mAviView;
    /**
     * Delay before the first check; each failed check adds 1000, so after two misses a resume
     * waits 4000 ms before checking again.
     */
    public long mTimePassed = 2000;
    public int wordNo;
    public int mAdFailCount = 0;
    public boolean mFromNotification = false;
    public boolean mDbOptComplete = false;
    public boolean mAdInitialize = true;
    public boolean activityClosed = false;
    public final Handler handler = new Handler();
    public Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            // Open the main screen once loading is done, otherwise check again in a second
            if (mAdInitialize && mDbOptComplete) {
                startMainActivity();
            } else {
                mTimePassed += 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        wordNo = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
        // Text-to-speech is started here and shut down in MainTabActivity.onDestroy.
        TextToSpeechHelper.sTextToSpeechHelper.initialize(context, null);
        startAsyncTask();
    }

    private void startMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", wordNo);
        bundle.putBoolean("FROM_NOTIF", mFromNotification);
        navigateTo(MainTabActivity.class, bundle);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public void showLoader() {
        mAviView.smoothToShow();
    }

    public void hideLoader() {
        mAviView.smoothToHide();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        hideLoader();
        activityClosed = true;
        // Stops the checks, so the main screen is not opened while this one is in the background.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    @Override
    public void onResume() {
        showLoader();
        activityClosed = false;
        // Removing the callback first keeps a second copy of the check from being queued.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);
        super.onResume();
    }

    public void startAsyncTask() {
        new LoadDatabaseTask().execute("");
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadDatabaseTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPostExecute(String response) {
            // Set even when loading failed, because doInBackground catches Exception and still
            // returns; the splash then moves on regardless.
            mDbOptComplete = true;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The shared word list is emptied before the database is created and its words are
                // read.
                Constants.wordsArr.clear();
                DBManager.getInstance().createDataBase();
                DBManager.getInstance().getAllWords();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
