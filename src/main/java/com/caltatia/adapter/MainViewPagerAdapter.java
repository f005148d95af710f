/*
 * Supplies the main screen's pager with one page per title, each a new fragment chosen by
 * position, and records the fragment actually in use at each position so that the host can call
 * into it. changeData and openActivity reach the pages only through that array. They need the
 * pager to have instantiated the positions they touch first, as every slot starts null.
 */
package com.caltatia.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltatia.englishtourdudictionary.DictionaryFragment;
import com.caltatia.englishtourdudictionary.FavoritesFragment;
import com.caltatia.englishtourdudictionary.HistoryFragment;
import com.caltatia.englishtourdudictionary.ThesaurusFragment;

/**
 * The four tabs of the main screen, in the order Dictionary, Thesaurus, Favorites, History.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public Fragment[] fragments;

    public MainViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        // One slot per title, filled only by instantiateItem.
        this.fragments = new Fragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new DictionaryFragment();
            case 1:
                return new ThesaurusFragment();
            case 2:
                return new FavoritesFragment();
            // Any position past 2 gets the history page, so with four titles position 3 is
            // History.
            default:
                return new HistoryFragment();
        }
    }

    /**
     * The pager may be handed a fragment that the FragmentManager kept rather than a new one from
     * getItem, so the one in use is kept here.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (Fragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Only the first two pages switch language; the favorites and history pages keep their state.
     */
    public void changeData(boolean isUrdu) {
        ((DictionaryFragment) fragments[0]).changeView(isUrdu);
        ((ThesaurusFragment) fragments[1]).changeView(isUrdu);
    }

    /**
     * fragPos is the tab the tap came from, as ThesaurusFragment reports 1 through onSelect; a
     * value outside 0 to 3 does nothing. itemPos is passed on to that page unchanged.
     */
    public void openActivity(int fragPos, int itemPos) {
        switch (fragPos) {
            case 0:
                ((DictionaryFragment) fragments[0]).openActivity(itemPos);
                break;
            case 1:
                ((ThesaurusFragment) fragments[1]).openActivity(itemPos);
                break;
            case 2:
                ((FavoritesFragment) fragments[2]).openActivity(itemPos);
                break;
            case 3:
                ((HistoryFragment) fragments[3]).openActivity(itemPos);
                break;
        }
    }
}
