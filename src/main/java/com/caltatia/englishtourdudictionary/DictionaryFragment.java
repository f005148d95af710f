/*
 * Searchable word list for the dictionary tab, hosted by MainTabActivity. Once the activity is
 * created it finds its views, wires both search boxes to filter the adapter, and calls changeView
 * to set English or Urdu mode, which rebuilds a WordsListAdapter over Constants.wordsArr. A tap
 * reported by the adapter through selectedItem stores the record and forwards 0 and the position
 * to the host's OnListItemSelectListener. openActivity then starts WordDetailActivity with the
 * stored record and the current mode.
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
import com.caltatia.helper.Utility;
import com.caltatia.listener.SelectedItemListener;
import com.caltatia.model.Record;

public class DictionaryFragment extends Fragment implements SelectedItemListener {

    public View rootView;
    public ListView listView;
    public EditText engSearchEdit, urduSearchEdit;
    public ImageButton urduCrossButton, engCrossButton;
    public WordsListAdapter adapter;
    public RelativeLayout urduSearchLayout, engSearchLayout;
    /**
     * Decides which search box is shown and is passed to the adapter; it survives activity
     * recreation because the fragment is retained.
     */
    public boolean urduMode = false;
    /**
     * Written by selectedItem and read by openActivity, so openActivity sends the record chosen
     * last, or null if none has been chosen.
     */
    public Record selectedRecord;
    public OnListItemSelectListener mOnlistItemSelectListener;

    public DictionaryFragment() {
        // Mandatory Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dictionary, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = rootView.findViewById(R.id.lv_records);
        engSearchEdit = rootView.findViewById(R.id.et_eng_search);
        urduSearchEdit = rootView.findViewById(R.id.et_urdu_search);
        engCrossButton = rootView.findViewById(R.id.img_eng_cross);
        urduCrossButton = rootView.findViewById(R.id.img_urdu_cross);
        engSearchLayout = rootView.findViewById(R.id.layout_eng_search);
        urduSearchLayout = rootView.findViewById(R.id.layout_urdu_search);

        ((MainTabActivity) getActivity()).initializeInAppKeyboard(urduSearchEdit);
        // Each cross button closes the keyboard for its own field: the host's in-app keyboard for
        // Urdu, the system soft keyboard for English.
        urduCrossButton.setOnClickListener(view -> ((MainTabActivity) getActivity()).hideInAppKeyboard());
        engCrossButton.setOnClickListener(view -> Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit));

        urduSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers filter the same adapter with the whole current text; typing before
                // changeView has built an adapter does nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });

        engSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });

        // Runs after the views are found, so the listView guard in changeView passes and the first
        // adapter is built here for the current mode.
        changeView(urduMode);

        listView.setTextFilterEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit);
        }
    }

    private void initializeView() {
        // Called from changeView; a fresh adapter is made each time so that the new urduMode is
        // applied to every row.
        if (getActivity() != null && listView != null) {
            adapter = new WordsListAdapter(getActivity(), urduMode, Constants.wordsArr, this);
            listView.setAdapter(adapter);
        }
    }

    public void changeView(boolean isUrdu) {
        if (getActivity() != null && listView != null) {
            urduMode = isUrdu;
            // Clearing both fields drops any search text before the new adapter replaces the old
            // one.
            urduSearchEdit.setText("");
            engSearchEdit.setText("");
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(), engSearchEdit);
            if (urduMode) {
                // Only Urdu mode moves focus; in English mode focus stays where it was.
                urduSearchEdit.requestFocus();
                engSearchLayout.setVisibility(View.GONE);
                urduSearchLayout.setVisibility(View.VISIBLE);
            } else {
                urduSearchLayout.setVisibility(View.GONE);
                engSearchLayout.setVisibility(View.VISIBLE);
            }
            initializeView();
        }
    }

    /**
     * Sends the record stored by selectedItem, not one looked up by position, together with
     * urduMode as the URDU extra.
     */
    public void openActivity(int position) {
        if (getActivity() != null && listView != null) {
            Intent intent = new Intent(getActivity(), WordDetailActivity.class);
            intent.putExtra("URDU", urduMode);
            intent.putExtra("WORD", selectedRecord);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement this fragment's OnListItemSelectListener; otherwise
        // attaching fails with a ClassCastException naming the activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mOnlistItemSelectListener = (DictionaryFragment.OnListItemSelectListener) activity;

            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnListItemSelectListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps urduMode and selectedRecord when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void selectedItem(boolean isFav, int pos, Record record) {
        if (getActivity() != null && listView != null) {
            selectedRecord = record;
            // Passes 0 as the first argument, where FavoritesFragment passes 2 and HistoryFragment
            // passes 3 to the same kind of callback.
            mOnlistItemSelectListener.onSelect(0, pos);
        }
    }

    public interface OnListItemSelectListener {
        void onSelect(int i, int position);
    }
}
