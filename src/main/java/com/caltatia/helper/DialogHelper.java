/*
 * Builds and shows simple alert dialogs from a four-entry map: setDialogInfo packs the button
 * labels, title and message under the key constants, and showDialog reads them back under the same
 * keys. One shared instance comes from getInstance, and mAlertDialog holds the dialog most
 * recently shown. Button presses are passed to a DialogClickListener, with okClick for the
 * positive button and cancelClick for the negative one.
 */
package com.caltatia.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.caltatia.englishtourdudictionary.R;
import com.caltatia.listener.DialogClickListener;

import java.util.HashMap;

public class DialogHelper {
    /**
     * Overwritten by each showDialog call, so it refers only to the latest dialog.
     */
    public AlertDialog mAlertDialog;
    public static DialogHelper sDialogHelper;
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_MESSAGE = "dialog_message";
    public static final String POSITIVE_VALUE = "positive_value";
    public static final String NEGATIVE_VALUE = "negative_value";

    public int mSelection = 0;
    public long mRecordId = -1;

    /**
     * Created on the first call and reused on every later one.
     */
    public static DialogHelper getInstance() {
        if (sDialogHelper == null)
            sDialogHelper = new DialogHelper();
        return sDialogHelper;
    }

    /**
     * Any argument may be null; showDialog later skips a missing title or negative label but shows
     * nothing without a message and a positive label.
     */
    public HashMap<String, String> setDialogInfo(String positiveStr, String negativeStr, String title,
                                                 String message) {
        HashMap<String, String> info = new HashMap<>();
        info.put(POSITIVE_VALUE, positiveStr);
        info.put(NEGATIVE_VALUE, negativeStr);
        info.put(DIALOG_TITLE, title);
        info.put(DIALOG_MESSAGE, message);
        return info;
    }

    public void showDialog(Context context, HashMap<String, String> dialogInfo, final DialogClickListener dialogClickListener) {
        // A null context, or an empty message or positive label, makes the call return without
        // showing anything.
        if (context == null)
            return;
        String title = dialogInfo.get(DIALOG_TITLE);
        String message = dialogInfo.get(DIALOG_MESSAGE);
        String positiveString = dialogInfo.get(POSITIVE_VALUE);
        String negativeString = dialogInfo.get(NEGATIVE_VALUE);

        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(positiveString))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            // The title is coloured with colorPrimary by a span over its full length, covering
            // characters 0 to 5 for the title "Hello".
            ForegroundColorSpan fontColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
            SpannableStringBuilder builderSpan = new SpannableStringBuilder(title);
            builderSpan.setSpan(fontColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitle(builderSpan);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveString)) {
            builder.setPositiveButton(positiveString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // With a null listener the button still closes the dialog; only the
                            // callback is skipped.
                            if (dialogClickListener != null)
                                dialogClickListener.okClick();
                        }
                    });
        }
        // Without a negative label the dialog has a single button.
        if (!TextUtils.isEmpty(negativeString)) {
            builder.setNegativeButton(negativeString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (dialogClickListener != null) {
                                dialogClickListener.cancelClick();
                            }
                        }
                    });
        }

        mAlertDialog = builder.create();
        mAlertDialog.show();
    }
}
