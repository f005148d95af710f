/*
 * Checks a first start end to end. The launcher entry must be the splash screen, the bundled list
 * must hold 46 words with Apple and سیب first, the four tabs must carry their titles in order, and
 * the dictionary tab must list every word. Native graphics mode makes drawing the decor view
 * produce real pixels for the saved picture.
 */
package com.caltatia.englishtourdudictionary;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import com.caltatia.model.Record;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command: starts the app, prints what the main screen shows and saves a picture of it
 * as target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstStartLoadsTheBundledWordsAndOpensTheFourTabs() throws Exception {
        assertEquals(SplashActivity.class.getName(), launcherIntent().getComponent().getClassName());
        MainTabActivity main = startApp().get();

        assertEquals(46, Constants.wordsArr.size());
        assertEquals("Apple", Constants.wordsArr.get(0).engWord);
        assertEquals("سیب", Constants.wordsArr.get(0).urduWord);
        String[] titles = {"Dictionary", "Thesaurus", "Favorites", "History"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], main.tabLayout.getTabAt(i).getText().toString());
        }
        ListAdapter list = ((DictionaryFragment) main.mAdapter.fragments[0]).listView.getAdapter();
        // The unfiltered dictionary list has one row per bundled word, 46 here.
        assertEquals(Constants.wordsArr.size(), list.getCount());

        System.out.println("Tabs: " + String.join(" | ", titles));
        // Only the first five rows are printed, so the list must hold at least five words; the 46
        // checked above do.
        for (int i = 0; i < 5; i++) {
            Record record = (Record) list.getItem(i);
            System.out.println("  " + record.engWord + " - " + record.urduWord);
        }
        View screen = main.getWindow().getDecorView();
        // The decor view must already have a nonzero width and height, because createBitmap
        // rejects a zero size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must exist, since FileOutputStream does not create folders. The
        // quality of 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }
}
