/*
 * Shows records as one-line rows and narrows them by prefix through its filter. allRecords keeps
 * the full list given at construction while records holds what is on screen. The filter always
 * reads allRecords, so each new text is matched against the whole list, not the previous result.
 * urduMode picks the word that both the rows and the filter use, and taps reach the listener with
 * the flag false.
 */
package com.caltatia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.caltatia.listener.SelectedItemListener;
import com.caltatia.model.Record;

import java.util.ArrayList;

/**
 * Lists the English words, or the Urdu ones in Urdu mode; the filter keeps the words that start
 * with the typed text, and an empty text keeps them all.
 */
public class WordsListAdapter extends BaseAdapter implements Filterable {
    public Activity activity;
    public boolean urduMode;
    public ArrayList<Record> allRecords;
    public ArrayList<Record> records;
    public SelectedItemListener selectedItemListener;

    public WordsListAdapter(Activity activity, boolean urduMode, ArrayList<Record> records,
                            SelectedItemListener selectedItemListener) {
        this.activity = activity;
        this.urduMode = urduMode;
        // Both fields start as the same list; publishResults later replaces only records, so
        // allRecords stays the source for every filtering.
        this.allRecords = records;
        this.records = records;
        this.selectedItemListener = selectedItemListener;
    }

    /**
     * Rows and filter both go through this, so a row always matches on the word it shows.
     */
    private String shownWord(Record record) {
        return urduMode ? record.urduWord : record.engWord;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Record getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final Record record = records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(shownWord(record));
        // Position and record come from the shown list, so after filtering pos indexes the
        // narrowed rows, not allRecords.
        convertView.setOnClickListener(view -> selectedItemListener.selectedItem(false, position, record));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Trimmed and lowercased, so "  Ap" becomes "ap" and keeps both "apple" and "Apt",
                // whose shown words are lowercased the same way below.
                String text = constraint.toString().trim().toLowerCase();
                ArrayList<Record> found = new ArrayList<>();
                for (Record record : allRecords) {
                    if (shownWord(record).toLowerCase().startsWith(text)) {
                        found.add(record);
                    }
                }
                FilterResults results = new FilterResults();
                // publishResults casts values back to ArrayList<Record>, so this must stay that
                // type.
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and this on the UI thread, where
                // swapping the shown list and notifying the view is allowed.
                records = (ArrayList<Record>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
