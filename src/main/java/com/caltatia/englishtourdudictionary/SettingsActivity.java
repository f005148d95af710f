/*
 * Settings screen with two preference-backed switches and several actions: share, about, clear
 * history, more apps, rate and privacy policy. initViews reads both preferences, defaulting to
 * true when unset, and shows them on the switches. It then attaches listeners, so later taps save
 * the new value. The daily switch also schedules or cancels the alarm and logs an analytics event
 * with On or Off.
 */
package com.caltatia.englishtourdudictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltatia.helper.DBManager;
import com.caltatia.helper.GoogleAds;
import com.caltatia.helper.Utility;
import com.caltatia.sharedPreference.SharedPref;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.switch_w_day)
    public SwitchButton switchWordNotif;
    @BindView(R.id.switch_k_history)
    public SwitchButton switchHistory;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    /**
     * Copies of the is_daily and is_keep_history preferences, kept in step by the switch
     * listeners.
     */
    public boolean dailyNotif;
    public boolean keepHistory;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.settings);
            // The back arrow takes the same path as the system back button.
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        googleAds = new GoogleAds(context, mAdView);
        dailyNotif = SharedPref.getInstance().getBooleanPref("is_daily", true);
        keepHistory = SharedPref.getInstance().getBooleanPref("is_keep_history", true);
        // The states are applied before the listeners are attached, so loading them does not save
        // preferences or touch the alarm.
        switchWordNotif.setChecked(dailyNotif);
        switchHistory.setChecked(keepHistory);
        switchWordNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dailyNotif = isChecked;
                // The preference is saved before the alarm changes; for example, turning the
                // switch off stores false and then cancels the alarm.
                SharedPref.getInstance().savePref("is_daily", dailyNotif);
                String status;
                if (dailyNotif) {
                    Utility.getInstance().setDailyAlarm(context);
                    status = "On";
                } else {
                    Utility.getInstance().cancelAlarm(context);
                    status = "Off";
                }
                switchWordNotif.setChecked(dailyNotif);

                Bundle bundle = new Bundle();
                // The event carries only the new state, On or Off, in the content type field.
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, status);
                ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        });

        switchHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                keepHistory = isChecked;
                switchHistory.setChecked(keepHistory);
                // Only the preference changes here; history records already stored stay until
                // onClickClear deletes them.
                SharedPref.getInstance().savePref("is_keep_history", keepHistory);
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Settings Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Utility.getInstance().sharePlainText(context, Constants.shareSubject, Constants.shareMessage);
            return true;
        }
        if (id == R.id.action_about) {
            navigateTo(AboutActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes every history record at once, with no confirmation step, then shows a toast; the
     * View argument is not used.
     */
    public void onClickClear(View view) {
        DBManager.getInstance().deleteAllHistoryRecords();
        Utility.getInstance().showToast(context, "History cleared");
    }

    public void onMoreApps(View view) {
        // Hands the link to any app that handles ACTION_VIEW; startActivity throws if no such app
        // is installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink));
        startActivity(intent);
    }

    public void onClickRateUs(View view) {
        Utility.getInstance().openStore(context, getPackageName());
    }

    public void onPrivacyPolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink));
        startActivity(intent);
    }
}
