/*
 * Runs a database search on every change to either search box and shows the rows in a fresh
 * WordsListAdapter. The host must be MainTabActivity and must implement OnListItemSelectListener.
 * A tapped row is stored in selectedRecord and reported to the host as tab 1; openActivity, which
 * MainViewPagerAdapter calls for tab 1, then sends that stored record to WordDetailActivity.
 * changeView switches between English and Urdu search by swapping the visible box and clearing
 * both.
 */
package com.caltatia.englishtourdudictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.caltatia.adapter.WordsListAdapter;
import com.caltatia.helper.DBManager;
import com.caltatia.helper.Utility;
import com.caltatia.listener.SelectedItemListener;
import com.caltatia.model.Record;

/**
 * Looks the typed text up in the database: the English words, or the Urdu meanings in Urdu mode.
 * Same search boxes as the dictionary tab.
 */
public class ThesaurusFragment extends Fragment implements SelectedItemListener {

    public View rootView;
    public ListView listView;
    public EditText engSearchEdit, urduSearchEdit;
    public ImageButton urduCrossButton, engCrossButton;
    public WordsListAdapter adapter;
    public RelativeLayout urduSearchLayout, engSearchLayout;
    /**
     * Starts in English mode; onActivityCreated applies the current value through changeView.
     */
    public boolean urduMode = false;
    /**
     * Set by selectedItem and read by openActivity, whose position argument is not used, so the
     * detail screen always shows this record.
     */
    public Record selectedRecord;
    public OnListItemSelectListener mOnlistItemSelectListener;

    public ThesaurusFragment() {
        // Mandatory Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the dictionary tab's layout, so the ids looked up below are those of that screen.
        rootView = inflater.inflate(R.layout.fragment_dictionary, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up here because rootView is set only once onCreateView has run.
        super.onActivityCreated(savedInstanceState);

        listView = rootView.findViewById(R.id.lv_records);
        engSearchEdit = rootView.findViewById(R.id.et_eng_search);
        urduSearchEdit = rootView.findViewById(R.id.et_urdu_search);
        engCrossButton = rootView.findViewById(R.id.img_eng_cross);
        urduCrossButton = rootView.findViewById(R.id.img_urdu_cross);
        engSearchLayout = rootView.findViewById(R.id.layout_eng_search);
        urduSearchLayout = rootView.findViewById(R.id.layout_urdu_search);

        ((MainTabActivity) getActivity()).initializeInAppKeyboard(urduSearchEdit);
        urduCrossButton.setOnClickListener(view -> ((MainTabActivity) getActivity()).hideInAppKeyboard());
        engCrossButton.setOnClickListener(view -> Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit));

        // One watcher serves both boxes; each change runs search with the box's whole current
        // text.
        TextWatcher searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        };
        urduSearchEdit.addTextChangedListener(searchWatcher);
        engSearchEdit.addTextChangedListener(searchWatcher);

        // Sets up the boxes for the current mode; its setText("") calls fire the watcher, so the
        // list is first filled from a search on empty text.
        changeView(urduMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit);
        }
    }

    private void search(String text) {
        // In Urdu mode the text is matched against the meaning column, otherwise against the word
        // column.
        String column = urduMode ? DBManager.FLD_MEANING : DBManager.FLD_WORD;
        // Each keystroke builds a new adapter on the rows the database returns for this text; that
        // adapter's own filter is not used here.
        adapter = new WordsListAdapter(getActivity(), urduMode, DBManager.getInstance().getThesaurus(column, text), this);
        listView.setAdapter(adapter);
    }

    public void changeView(boolean isUrdu) {
        // MainViewPagerAdapter.changeData can reach this before onActivityCreated has found the
        // views, and then nothing changes.
        if (getActivity() != null && listView != null) {
            urduMode = isUrdu;
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit);
            if (urduMode) {
                // Focus goes to the Urdu box, the one the host's keyboard writes into.
                urduSearchEdit.requestFocus();
                engSearchLayout.setVisibility(View.GONE);
                urduSearchLayout.setVisibility(View.VISIBLE);
            } else {
                urduSearchLayout.setVisibility(View.GONE);
                engSearchLayout.setVisibility(View.VISIBLE);
            }
            // Clearing the boxes runs the search again, in the new mode, on an empty text.
            urduSearchEdit.setText("");
            engSearchEdit.setText("");
        }
    }

    public void openActivity(int position) {
        if (getActivity() != null && listView != null) {
            Intent intent = new Intent(getActivity(), WordDetailActivity.class);
            // WordDetailActivity reads this to choose which word it shows first and how it records
            // the mode.
            intent.putExtra("URDU", urduMode);
            intent.putExtra("WORD", selectedRecord);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the host activity does not implement
            // OnListItemSelectListener.
            mOnlistItemSelectListener = (ThesaurusFragment.OnListItemSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so urduMode and selectedRecord are kept,
        // and onActivityCreated reapplies the mode to the new views.
        setRetainInstance(true);
    }

    @Override
    public void selectedItem(boolean isFav, int pos, Record record) {
        if (getActivity() != null && listView != null) {
            selectedRecord = record;
            // Tab index 1 tells the host the tap came from the thesaurus list.
            mOnlistItemSelectListener.onSelect(1, pos);
        }
    }

    /**
     * Implemented by the host; i is the tab index and position the tapped row.
     */
    public interface OnListItemSelectListener {
        void onSelect(int i, int position);
    }
}
