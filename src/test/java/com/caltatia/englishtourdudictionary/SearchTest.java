/*
 * Exercises searching on the first two tabs, the dictionary and the thesaurus. It covers English
 * typed into their fields, the switch to Urdu typed on the in-app keyboard, and tapping a result
 * to open the word screen. startMain starts the main screen afresh for each test and reaches the
 * tabs through the adapter's fragments array, where index 0 holds the dictionary and 1 the
 * thesaurus. The expected lists match the bundled words in Constants.wordsArr, so they hold only
 * for that data.
 */
package com.caltatia.englishtourdudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.caltatia.model.Record;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {
    private MainTabActivity main;
    private DictionaryFragment dictionary;
    private ThesaurusFragment thesaurus;

    @Before
    public void startMain() throws Exception {
        main = startApp().get();
        dictionary = (DictionaryFragment) main.mAdapter.fragments[0];
        thesaurus = (ThesaurusFragment) main.mAdapter.fragments[1];
    }

    /**
     * Lists every bundled word, in order and in one language, which is what an empty filter must
     * show.
     */
    private String[] allWords(boolean urdu) {
        List<String> words = new ArrayList<>();
        for (Record record : Constants.wordsArr) {
            words.add(urdu ? record.urduWord : record.engWord);
        }
        return words.toArray(new String[0]);
    }

    /** Presses the in-app keyboard's key with that letter. */
    private void press(String letter) {
        // Walks each row of keys and clicks the first button whose text equals the letter. With no
        // match the test fails instead of silently typing nothing.
        for (int row = 0; row < main.mInAppKeyboard.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) main.mInAppKeyboard.getChildAt(row);
            for (int key = 0; key < keys.getChildCount(); key++) {
                if (((Button) keys.getChildAt(key)).getText().toString().equals(letter)) {
                    keys.getChildAt(key).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /**
     * Returns the next activity the main screen started after the tap, or null if it started none.
     */
    private Intent tapRow(ListView list, int position) {
        tap(list, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void englishSearchNarrowsTheDictionaryAndTheCrossHidesTheKeyboard() throws Exception {
        dictionary.engSearchEdit.setText("Mo");
        assertShows(dictionary.listView, "Moon", "Mother", "Mountain");
        // The lower-case "b" must still find the four words starting with B, so the match ignores
        // case.
        dictionary.engSearchEdit.setText("b");
        assertShows(dictionary.listView, "Beautiful", "Book", "Bread", "Brother");
        dictionary.engSearchEdit.setText("");
        assertShows(dictionary.listView, allWords(false));

        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is shown first so that the cross button's hiding of it can be
        // observed.
        imm.showSoftInput(dictionary.engSearchEdit, 0);
        dictionary.engCrossButton.performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void filterOfAnEmptyTextShowsAllAndOfAnUnknownWordNone() throws Exception {
        // A text no word matches empties the list, and clearing it must bring back every word
        // rather than the last filtered set.
        dictionary.engSearchEdit.setText("zzz");
        assertShows(dictionary.listView);
        dictionary.engSearchEdit.setText("");
        assertShows(dictionary.listView, allWords(false));
    }

    @Test
    public void languageSwitchTurnsBothTabsToUrduTypedOnTheInAppKeyboard() throws Exception {
        // Checking the switch hides the English field and shows the Urdu one on both tabs, and the
        // dictionary then lists Urdu words.
        main.switchLang.setChecked(true);
        assertEquals(View.GONE, dictionary.engSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, dictionary.urduSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, thesaurus.urduSearchLayout.getVisibility());
        assertShows(dictionary.listView, allWords(true));

        // Clicking the Urdu field must make the in-app keyboard visible, and its keys type into
        // that field.
        dictionary.urduSearchEdit.performClick();
        assertEquals(View.VISIBLE, main.mInAppKeyboard.getVisibility());
        press("د");
        assertEquals("د", dictionary.urduSearchEdit.getText().toString());
        assertShows(dictionary.listView, "دن", "دوست", "دل", "دریا", "درخت", "دنیا");
        // Delete removes the single typed letter, so the next key starts a fresh search on "س"
        // alone.
        press("⌫");
        press("س");
        assertShows(dictionary.listView, "سیب", "سونا", "ستارہ", "سورج", "سال");
        dictionary.urduCrossButton.performClick();
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());

        dictionary.urduSearchEdit.performClick();
        // Back while the in-app keyboard is open only closes it: no rating dialog appears and the
        // activity keeps running.
        main.onBackPressed();
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());

        // The language switch is hidden on tab 2, the favourites, and shown again on tab 1, the
        // thesaurus.
        main.viewPager.setCurrentItem(2, false);
        assertEquals(View.GONE, main.switchLang.getVisibility());
        main.viewPager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, main.switchLang.getVisibility());

        main.switchLang.setChecked(false);
        assertEquals(View.VISIBLE, dictionary.engSearchLayout.getVisibility());
        assertEquals(View.GONE, thesaurus.urduSearchLayout.getVisibility());
        assertShows(dictionary.listView, allWords(false));
    }

    @Test
    public void thesaurusLooksUpEnglishWordsOrUrduMeanings() throws Exception {
        thesaurus.engSearchEdit.setText("Mo");
        assertShows(thesaurus.listView, "Moon", "Mother", "Mountain");
        // "Wa" narrows the thesaurus to Water alone.
        thesaurus.engSearchEdit.setText("Wa");
        assertShows(thesaurus.listView, "Water");
        thesaurus.engSearchEdit.setText("xyz");
        assertShows(thesaurus.listView);

        main.switchLang.setChecked(true);
        thesaurus.urduSearchEdit.performClick();
        press("س");
        assertShows(thesaurus.listView, "سیب", "سونا", "ستارہ", "سورج", "سال");
        thesaurus.urduSearchEdit.setText("دن");
        assertShows(thesaurus.listView, "دن", "دنیا");
    }

    @Test
    public void tappingAWordOpensItInTheWordScreenFromEitherTab() throws Exception {
        dictionary.engSearchEdit.setText("Mo");
        assertShows(dictionary.listView, "Moon", "Mother", "Mountain");
        // Row 1 of the "Mo" results is Mother. It is passed as the parcelable "WORD" extra with
        // "URDU" false, and the default of true makes a missing extra fail.
        Intent opened = tapRow(dictionary.listView, 1);
        assertEquals(WordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.getBooleanExtra("URDU", true));
        assertEquals("Mother", opened.<Record>getParcelableExtra("WORD").engWord);

        main.switchLang.setChecked(true);
        thesaurus.urduSearchEdit.setText("س");
        // With Urdu on, the "س" results are سیب, سونا, ستارہ and سورج, so row 3 is سورج, whose
        // English word is Sun, and "URDU" is now true.
        opened = tapRow(thesaurus.listView, 3);
        assertTrue(opened.getBooleanExtra("URDU", false));
        assertEquals("Sun", opened.<Record>getParcelableExtra("WORD").engWord);
    }
}
