/*
 * Shows the record passed as the "WORD" extra, with the "URDU" extra choosing which side is the
 * headword. initViews reads the record that initData takes from the intent, so initData has to run
 * first. Opening writes the word to history while "is_keep_history" is on, the check box writes it
 * to or deletes it from favorites, and the button speaks the English word. Each visit also logs a
 * view event to Firebase Analytics.
 */
package com.caltatia.englishtourdudictionary;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.caltatia.helper.DBManager;
import com.caltatia.model.Record;
import com.caltatia.sharedPreference.SharedPref;
import com.sttshelper.TextToSpeechHelper;

/**
 * One word with its meaning, the word of the list's language first. Opening it puts the word in
 * history while that setting is on; the check box adds it to or removes it from favorites.
 */
public class WordDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_word)
    public TextView tvWord;
    @BindView(R.id.tv_meaning)
    public TextView tvMeaning;
    @BindView(R.id.cb_favorite)
    public CheckBox cbFavorite;
    @BindView(R.id.btn_speak)
    public Button btnSpeak;
    public Record record;
    public boolean isUrdu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        record = getIntent().getParcelableExtra("WORD");
        isUrdu = getIntent().getBooleanExtra("URDU", false);
        // The key defaults to true, so history is kept until the setting has been saved as false.
        if (SharedPref.getInstance().getBooleanPref("is_keep_history", true)) {
            saveRecord(DBManager.TBL_HISTORY);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvWord.setText(isUrdu ? record.urduWord : record.engWord);
        tvMeaning.setText(isUrdu ? record.engWord : record.urduWord);
        // The box is checked before its listener is attached, so this initial state neither saves
        // nor deletes anything.
        cbFavorite.setChecked(DBManager.getInstance().checkIsFavorite(record.id));
        cbFavorite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                saveRecord(DBManager.TBL_FAVORITES);
            } else {
                DBManager.getInstance().deleteFavoriteRecord(record.id);
            }
        });
        // Always speaks the English word, whichever side is shown first.
        btnSpeak.setOnClickListener(view -> TextToSpeechHelper.sTextToSpeechHelper.speak(record.engWord));

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Word Detail Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * One row a word in the table; is_urdu 0 is Urdu mode, as FavoritesFragment and HistoryFragment
     * read it.
     */
    private void saveRecord(String table) {
        ContentValues values = new ContentValues();
        values.put(DBManager.FLD_WORD_ID, record.id);
        values.put(DBManager.FLD_URDU_WORD, record.urduWord);
        values.put(DBManager.FLD_ENG_WORD, record.engWord);
        // Opened from the Urdu list, isUrdu is true and 0 is stored; from the English list, 1.
        values.put(DBManager.FLD_IS_URDU, isUrdu ? 0 : 1);
        // The where clause selects the row carrying this word id, the same id the values hold, so
        // repeated saves of one word target the same row.
        DBManager.getInstance().updateOrInsert(table, null, values, DBManager.FLD_WORD_ID + "=?",
                new String[]{String.valueOf(record.id)});
    }
}
