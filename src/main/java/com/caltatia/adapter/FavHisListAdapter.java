/*
 * Shows each record of the given list as a two-line row, the English word above the Urdu one, and
 * reports a tap on a row to the listener with the flag true, the row's position and its record.
 * The list is kept as handed in, so the caller and the adapter share it.
 */
package com.caltatia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltatia.listener.SelectedItemListener;
import com.caltatia.model.Record;

import java.util.ArrayList;

/**
 * Favorites and History rows: the English word over its Urdu meaning.
 */
public class FavHisListAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Record> records;
    public SelectedItemListener selectedItemListener;

    public FavHisListAdapter(Activity activity, ArrayList<Record> records, SelectedItemListener selectedItemListener) {
        this.activity = activity;
        this.records = records;
        this.selectedItemListener = selectedItemListener;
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
            // A recycled row is reused as it is; only a null one is inflated, with false so that
            // the list view, not this call, attaches it to the parent.
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final Record record = records.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(record.engWord);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(record.urduWord);
        // The listener is set again on every bind, so a recycled row reports its current position
        // and record, not those it was first made for.
        convertView.setOnClickListener(view -> selectedItemListener.selectedItem(true, position, record));
        return convertView;
    }
}
