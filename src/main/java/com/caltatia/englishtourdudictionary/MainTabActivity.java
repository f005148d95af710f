/*
 * Hosts the main screen: four pages in a pager with swiping turned off, a tab bar, a switch that
 * changes the adapter's data, a banner ad and an in-app keyboard that search fields can attach to.
 * Setup arranges the alarm once through preference flags and builds the pager. When launched from
 * a notification, it selects the tab at index 1 and opens the detail screen for the day's word.
 * Fragments report list taps through onSelect, which hands the position pair to the pager adapter.
 * Destroying the screen releases the keyboard connection, the database and text-to-speech.
 */
package com.caltatia.englishtourdudictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.customkeyboard.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltatia.adapter.MainViewPagerAdapter;
import com.caltatia.helper.CustomViewPager;
import com.caltatia.helper.DBManager;
import com.caltatia.helper.DialogHelper;
import com.caltatia.helper.GoogleAds;
import com.caltatia.helper.Utility;
import com.caltatia.listener.DialogClickListener;
import com.caltatia.model.Record;
import com.caltatia.sharedPreference.SharedPref;
import com.sttshelper.TextToSpeechHelper;

import java.util.HashMap;

/**
 * The four fragment item-select callbacks share one signature, so every list tap arrives at
 * onSelect.
 */
public class MainTabActivity extends BaseActivity implements ThesaurusFragment.OnListItemSelectListener,
        DictionaryFragment.OnListItemSelectListener, FavoritesFragment.OnListItemSelectListener,
        HistoryFragment.OnListItemSelectListener {
    @BindView(R.id.toolbar)
    public Toolbar mToolBar;
    @BindView(R.id.mainviewpager)
    public CustomViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.switch_lang)
    public SwitchButton switchLang;
    @BindView(R.id.inapp_keyboard)
    public InAppKeyboard mInAppKeyboard;
    /**
     * Created in setupViewPager and null until then, which is why the switch listener checks it.
     */
    public MainViewPagerAdapter mAdapter;
    /**
     * Fragment and item position of a selection being forwarded; -1 means none is pending, and
     * onSelect sets both back to -1 right after the adapter call.
     */
    public int mFragPos = -1;
    public int mItemPos = -1;
    public boolean mOpenActivity = false;
    public boolean mFromNotification;
    public boolean mIsBreakAd = false;
    /**
     * One icon per tab index, 0 to 3, applied in this order by setupViewPager.
     */
    public int[] tabIcons = {
            R.drawable.ic_tabbar_dictionary,
            R.drawable.ic_tabbar_thesaurus,
            R.drawable.ic_tabbar_favorite,
            R.drawable.ic_tabbar_history
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each block runs only while its flag is unset: the old alarm is cancelled first, then the
        // daily alarm is scheduled, and once a flag is saved as true later launches skip that
        // block.
        if (!SharedPref.getInstance().getBooleanPref("cancel_old_alarm", false)) {
            Utility.getInstance().cancelOldAlarm(context);
            SharedPref.getInstance().savePref("cancel_old_alarm", true);
        }
        if (!SharedPref.getInstance().getBooleanPref("is_alarms_set", false)) {
            Utility.getInstance().setDailyAlarm(context);
            SharedPref.getInstance().savePref("is_alarms_set", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // Clearing the title leaves the toolbar without a text label.
            getSupportActionBar().setTitle(null);
        }
        // Unchecked is applied before the listener is attached, so this initial state does not
        // call changeData.
        switchLang.setChecked(false);
        switchLang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards the new checked state to the adapter; the null check covers a toggle
                // that happens before setupViewPager has created it.
                if (mAdapter != null) mAdapter.changeData(isChecked);
            }
        });

        googleAds = new GoogleAds(context, mAdView);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Tab Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // The word index defaults to 0 when the intent has no INDEX extra; SplashActivity passes
        // both extras on from its own launch intent.
        int wordNo = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
        setupViewPager();
        // A recreated screen (savedInstanceState set) already opened the word once.
        if (mFromNotification && savedInstanceState == null) {
            // The tab at index 1 is selected before the detail screen opens, so returning from it
            // lands on that tab.
            viewPager.setCurrentItem(1);
            Record dWord = DBManager.getInstance().getDayWord(wordNo);
            Intent intent = new Intent(context, WordDetailActivity.class);
            intent.putExtra("FROM_NOTIF", true);
            intent.putExtra("URDU", true);
            intent.putExtra("WORD", dWord);
            startActivity(intent);
        }
    }

    /**
     * The field is connected right away and again on every tap, so whichever field was tapped last
     * receives the keys.
     */
    public void initializeInAppKeyboard(final EditText editText) {
        mInAppKeyboard.setInputConnection(editText);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both search tabs connect a field; the one tapped is the one the keys type into.
                mInAppKeyboard.setInputConnection(editText);
                showInAppKeyboard();
                // The system keyboard is hidden after the in-app one is shown, so only the in-app
                // keyboard stays up.
                Utility.getInstance().hideSoftKeyboard(MainTabActivity.this, editText);
            }
        });
    }

    private void showInAppKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.GONE) {
            mInAppKeyboard.setVisibility(View.VISIBLE);
        }
    }

    public void hideInAppKeyboard() {
        if (mInAppKeyboard.getVisibility() == View.VISIBLE) {
            mInAppKeyboard.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        // Needs at least four titles, because the icons are set on tabs 0 to 3 by index and
        // getTabAt returns null past the last tab.
        String tabTitlesStr[] = getResources().getStringArray(R.array.tabTitles);
        mAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), tabTitlesStr);
        viewPager.setAdapter(mAdapter);
        // A limit of 4 keeps every page of a four-page adapter alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(4);
        // With swiping off, pages change only through the tab bar or setCurrentItem.
        viewPager.setPagingEnabled(false);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the icons must be set
        // after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        // onPageScrolled also fires while a tab tap moves the pager, so the switch follows tab
        // changes even though swiping is off.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The language switch only applies to the dictionary and thesaurus tabs
                if (position == 0 || position == 1) {
                    switchLang.setVisibility(View.VISIBLE);
                } else {
                    switchLang.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the keyboard's input connection, the database singleton and the text-to-speech
        // helper that SplashActivity initialised.
        super.onDestroy();
        mInAppKeyboard.closeInputConnection();
        DBManager.getInstance().close();
        TextToSpeechHelper.sTextToSpeechHelper.shutDownTts();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open in-app keyboard; the dialog appears on the next
        // press.
        if (mInAppKeyboard.getVisibility() == View.VISIBLE) {
            hideInAppKeyboard();
        } else {
            HashMap<String, String> hMap = DialogHelper.getInstance().setDialogInfo(
                    getString(R.string.rate_us),
                    getString(R.string.exit),
                    "Rating & Feedback",
                    "We would like to know your experience, please give us your feedback.");

            DialogHelper.getInstance().showDialog(context, hMap, new DialogClickListener() {
                @Override
                public void okClick() {
                    // Records that the rating prompt was accepted, then opens the store page for
                    // this package.
                    SharedPref.getInstance().savePref("is_rateus_shown", true);
                    Utility.getInstance().openStore(context, getPackageName());
                }

                @Override
                public void cancelClick() {
                    // The dialog's second button is the exit path: it finishes this screen.
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            navigateTo(SettingsActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void rateUs() {
        Utility.getInstance().openStore(context, getPackageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen has gone to the background.
        mIsBreakAd = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSelect(int fragPos, int itemPos) {
        // Stores the pair and lets the adapter open the matching screen, then resets both
        // positions to -1 so no old selection is left; mOpenActivity stays true after the call.
        mOpenActivity = true;
        mFragPos = fragPos;
        mItemPos = itemPos;
        mAdapter.openActivity(mFragPos, mItemPos);
        mFragPos = -1;
        mItemPos = -1;
    }
}
