/*
 * Covers the settings screen opened from the main menu: its two switches, its buttons and its
 * menu. It also covers the rating dialog that back on the main screen shows. Settings are checked
 * through SharedPref and history through DBManager, so the tests see what the screens stored, not
 * only what they display. openSettings builds a new SettingsActivity on each call, which lets a
 * test check that a saved setting is shown again.
 */
package com.caltatia.englishtourdudictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.caltatia.helper.DBManager;
import com.caltatia.sharedPreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {
    private static final String STORE_PAGE = "market://details?id=com.caltatia.englishtourdudictionary";
    private ActivityController<MainTabActivity> main;

    @Before
    public void startMain() throws Exception {
        main = startApp();
    }

    /**
     * Clicks the main menu's settings item and follows the activity that click started.
     */
    private SettingsActivity openSettings() {
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        return follow(main.get(), SettingsActivity.class).get();
    }

    /**
     * Returns the data URI of the next activity the given activity started, such as a store or web
     * link.
     */
    private static String viewed(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void mainMenuOpensSettings() {
        assertNotNull(openSettings());
    }

    @Test
    public void switchesSaveTheirSettingAndShowItAgain() {
        SettingsActivity settings = openSettings();
        // The word notification switch starts checked, and the daily alarm is set while it is on.
        assertTrue(settings.switchWordNotif.isChecked());
        assertNotNull(dailyAlarm());
        // Turning it off saves "is_daily" as false and cancels the alarm. The default of true
        // passed to getBooleanPref makes an unsaved key fail the check.
        settings.switchWordNotif.performClick();
        assertFalse(SharedPref.getInstance().getBooleanPref("is_daily", true));
        assertNull(dailyAlarm());
        settings.switchHistory.performClick();
        assertFalse(SharedPref.getInstance().getBooleanPref("is_keep_history", true));

        // A new settings screen shows both saved values, and turning notifications back on sets
        // the alarm again.
        settings = openSettings();
        assertFalse(settings.switchWordNotif.isChecked());
        assertFalse(settings.switchHistory.isChecked());
        settings.switchWordNotif.performClick();
        assertNotNull(dailyAlarm());
    }

    @Test
    public void buttonsClearTheHistoryAndOpenTheirLinks() {
        // Opening a word first puts it into history, so clearing has something to remove.
        tap(((DictionaryFragment) main.get().mAdapter.fragments[0]).listView, 0);
        follow(main.get(), WordDetailActivity.class);
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords(DBManager.TBL_HISTORY).size());
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen makes the history tab reload and show its empty
        // message.
        main.pause().resume();
        assertEquals(View.VISIBLE, ((HistoryFragment) main.get().mAdapter.fragments[3]).emptyView.getVisibility());

        // Each link button starts a view of its link, and rate us opens the app's own store page.
        settings.findViewById(R.id.btn_more_apps).performClick();
        assertEquals(Constants.moreAppsLink, viewed(settings));
        settings.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Constants.privacyPolicyLink, viewed(settings));
        settings.findViewById(R.id.btn_rate_us).performClick();
        assertEquals(STORE_PAGE, viewed(settings));
    }

    @Test
    public void settingsMenuSharesTheAppAndOpensAbout() {
        SettingsActivity settings = openSettings();
        // Share goes through a chooser whose wrapped intent carries the subject and message from
        // Constants.
        shadowOf(settings).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Constants.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(settings).clickMenuItem(R.id.action_about);
        AboutActivity about = follow(settings, AboutActivity.class).get();
        assertEquals(about.getString(R.string.about_us), about.mToolbar.getTitle().toString());
        // The up arrow is reached as the toolbar's ImageButton child, and clicking it must finish
        // the About screen.
        for (int i = 0; i < about.mToolbar.getChildCount(); i++) {
            if (about.mToolbar.getChildAt(i) instanceof ImageButton) {
                about.mToolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void backShowsTheRatingDialogThatRatesOrExits() {
        // The first back shows the rating dialog. Its positive button must save "is_rateus_shown",
        // open the store page and leave the main screen running.
        main.get().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread work queued by the click before the checks look at its
        // effects.
        shadowOf(getMainLooper()).idle();
        assertTrue(SharedPref.getInstance().getBooleanPref("is_rateus_shown", false));
        assertEquals(STORE_PAGE, viewed(main.get()));
        assertFalse(main.get().isFinishing());

        // On the next back, the negative button of the latest dialog must finish the main screen.
        main.get().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.get().isFinishing());
    }
}
