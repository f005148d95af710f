/*
 * Lists the records DBManager returns for "history", reloading them on every onResume so recently
 * viewed words appear when the tab returns. An empty result shows the no_history text and hides
 * the list. Taps reported by the adapter reach the host as 3 plus the position, and openActivity
 * opens WordDetailActivity for the record at that position through MainTabActivity.navigateTo.
 */
package com.caltatia.englishtourdudictionary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltatia.adapter.FavHisListAdapter;
import com.caltatia.helper.DBManager;
import com.caltatia.listener.SelectedItemListener;
import com.caltatia.model.Record;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements SelectedItemListener {

    public View rootView;
    public ListView listView;
    public TextView emptyView;
    public FavHisListAdapter adapter;
    public ArrayList<Record> records = new ArrayList<>();
    public OnListItemSelectListener mOnlistItemSelectListener;

    public HistoryFragment() {
        // Mandatory Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fav_history, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        emptyView = rootView.findViewById(R.id.tv_no_favorite);
        listView = rootView.findViewById(R.id.lv_records);

        // Same layout as FavoritesFragment; only this empty-state text differs.
        emptyView.setText(getResources().getString(R.string.no_history));
    }

    @Override
    public void onResume() {
        super.onResume();
        initializeView();
    }

    public void initializeView() {
        // onResume can run before onActivityCreated has found the list or while no activity is
        // attached, so both are checked.
        if (getActivity() != null && listView != null) {
            records.clear();
            // records now points at the freshly returned list, so positions from the adapter index
            // into this load.
            records = DBManager.getInstance().getAllFavHisRecords("history");
            if (records.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adapter = new FavHisListAdapter(getActivity(), records, this);
                listView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    public void openActivity(int position) {
        if (getActivity() != null && listView != null) {
            // URDU is true when the record's isUrdu field equals 0; a position outside the last
            // loaded records makes get throw.
            boolean isUrdu = records.get(position).isUrdu == 0;

            Bundle bundle = new Bundle();
            bundle.putBoolean("URDU", isUrdu);
            bundle.putParcelable("WORD", records.get(position));
            ((MainTabActivity) getActivity()).navigateTo(WordDetailActivity.class, bundle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this fragment's OnListItemSelectListener, or attaching fails
        // with a ClassCastException naming the activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mOnlistItemSelectListener = (HistoryFragment.OnListItemSelectListener) activity;

            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnListItemSelectListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across activity recreation, though records is loaded again in each onResume.
        setRetainInstance(true);
    }

    @Override
    public void selectedItem(boolean isFav, int pos, Record record) {
        if (getActivity() != null && listView != null) {
            // Only 3 and the position are sent; the record is read again from records when
            // openActivity runs.
            mOnlistItemSelectListener.onSelect(3, pos);
        }
    }

    public interface OnListItemSelectListener {
        void onSelect(int i, int position);
    }
}
