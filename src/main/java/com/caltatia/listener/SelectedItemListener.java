package com.caltatia.listener;

import com.caltatia.model.Record;

/**
 * Told by the list adapters which row was tapped.
 */
public interface SelectedItemListener {
    /**
     * isFav is true from FavHisListAdapter and false from WordsListAdapter; pos indexes the
     * adapter's current list.
     */
    void selectedItem(boolean isFav, int pos, Record record);
}
