/*
 * Tests the word screen opened from the dictionary tab. It covers the word and meaning order for
 * each language mode, the favourite toggle, history recording, the spoken English word, and the
 * favourites and history tabs that list what was stored. openWord taps a dictionary row and
 * follows the WordDetailActivity it starts. backToMain pauses and resumes the main screen so the
 * tabs reload stored rows. stored reads a table through DBManager as word/meaning/flag strings, so
 * a test can compare a whole table at once.
 */
package com.caltatia.englishtourdudictionary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.caltatia.helper.DBManager;
import com.caltatia.model.Record;
import com.caltatia.sharedPreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

public class WordTest extends AppTest {
    private ActivityController<MainTabActivity> main;

    @Before
    public void startMain() throws Exception {
        main = startApp();
    }

    /** Taps the dictionary's row and returns the word screen that it opens. */
    private WordDetailActivity openWord(int position) {
        tap(((DictionaryFragment) main.get().mAdapter.fragments[0]).listView, position);
        return follow(main.get(), WordDetailActivity.class).get();
    }

    /** Back on the main screen, whose tabs then resume. */
    private void backToMain() {
        // Pausing then resuming runs the tabs' resume code, and idling runs anything that code
        // queued.
        main.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> stored(String table) {
        List<String> words = new ArrayList<>();
        for (Record record : DBManager.getInstance().getAllFavHisRecords(table)) {
            // The expected strings show isUrdu as 0 for a word opened with Urdu on (Book/کتاب/0)
            // and 1 in English mode (Apple/سیب/1).
            words.add(record.engWord + "/" + record.urduWord + "/" + record.isUrdu);
        }
        return words;
    }

    @Test
    public void wordScreenShowsTheWordOfTheListsLanguageFirst() {
        WordDetailActivity word = openWord(0);
        assertEquals("Apple", word.tvWord.getText().toString());
        assertEquals("سیب", word.tvMeaning.getText().toString());

        main.get().switchLang.setChecked(true);
        // With Urdu on, row 2 is کتاب, shown first with Book as its meaning.
        word = openWord(2);
        assertEquals("کتاب", word.tvWord.getText().toString());
        assertEquals("Book", word.tvMeaning.getText().toString());
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheWord() {
        main.get().switchLang.setChecked(true);
        WordDetailActivity word = openWord(2);
        assertFalse(word.cbFavorite.isChecked());
        word.cbFavorite.performClick();
        assertEquals(List.of("Book/کتاب/0"), stored(DBManager.TBL_FAVORITES));

        // A new word screen reads the favourite back from the database, so its box starts checked,
        // and a second click empties the table.
        word = openWord(2);
        assertTrue(word.cbFavorite.isChecked());
        word.cbFavorite.performClick();
        assertEquals(List.of(), stored(DBManager.TBL_FAVORITES));
    }

    @Test
    public void openedWordsGoIntoHistoryOnceAndNotWithTheSettingOff() {
        // Apple opened twice is stored once, and rows keep the order in which words were first
        // opened.
        openWord(0);
        openWord(0);
        openWord(1);
        assertEquals(List.of("Apple/سیب/1", "Beautiful/خوبصورت/1"), stored(DBManager.TBL_HISTORY));

        SharedPref.getInstance().savePref("is_keep_history", false);
        // With "is_keep_history" off, the third word adds nothing.
        openWord(2);
        assertEquals(2, stored(DBManager.TBL_HISTORY).size());
    }

    @Test
    public void speakSaysTheEnglishWordUntilTheMainScreenShutsTheVoiceDown() {
        main.get().switchLang.setChecked(true);
        // Even with Urdu on, speaking says the English word.
        openWord(0).btnSpeak.performClick();
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Apple", voice.getLastSpokenText());

        // The voice must be shut down once the main screen is destroyed.
        main.pause().stop().destroy();
        assertTrue(voice.isShutdown());
    }

    @Test
    public void favouritesAndHistoryTabsListWhatIsStoredAndOpenItInItsMode() throws Exception {
        FavoritesFragment favorites = (FavoritesFragment) main.get().mAdapter.fragments[2];
        HistoryFragment history = (HistoryFragment) main.get().mAdapter.fragments[3];
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
        assertEquals(main.get().getString(R.string.no_favorite), favorites.emptyView.getText().toString());
        assertEquals(main.get().getString(R.string.no_history), history.emptyView.getText().toString());

        // Apple is favourited in English mode and Beautiful in Urdu mode, and opening each also
        // adds it to history.
        openWord(0).cbFavorite.performClick();
        main.get().switchLang.setChecked(true);
        openWord(1).cbFavorite.performClick();
        backToMain();
        assertEquals(View.VISIBLE, favorites.listView.getVisibility());
        assertShows(favorites.listView, "Apple", "Beautiful");
        assertShows(history.listView, "Apple", "Beautiful");

        // Favourites row 1, Beautiful, must open in Urdu mode as it was saved, and history row 0,
        // Apple, must open in English.
        tap(favorites.listView, 1);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("URDU", false));
        assertEquals("Beautiful", opened.<Record>getParcelableExtra("WORD").engWord);
        tap(history.listView, 0);
        opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("URDU", true));
    }

    @Test
    public void removingTheLastFavouriteBringsTheEmptyMessageBack() throws Exception {
        FavoritesFragment favorites = (FavoritesFragment) main.get().mAdapter.fragments[2];
        // Row 3 of the dictionary is Bread.
        openWord(3).cbFavorite.performClick();
        backToMain();
        assertShows(favorites.listView, "Bread");

        tap(favorites.listView, 0);
        // Unticking the favourite on the reopened word empties the table, and the tab then swaps
        // its list for the empty message.
        follow(main.get(), WordDetailActivity.class).get().cbFavorite.performClick();
        backToMain();
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
        assertEquals(View.GONE, favorites.listView.getVisibility());
    }
}
