/*
 * Stand-in for the in-app keyboard library, which no registry serves here: an on-screen Urdu
 * keyboard, rows of letter keys with space and delete, typing into the connected field.
 */
package com.customkeyboard.inApp_keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InAppKeyboard extends LinearLayout {
    private static final char SPACE = '␣';
    private static final char DELETE = '⌫';
    private static final String[] ROWS = {"ابپتٹثجچحخ", "دڈذرڑزژسشص", "ضطظعغفقکگل", "منںوہھءیے", "␣⌫"};
    private EditText inputConnection;

    public InAppKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (final char key : row.toCharArray()) {
                Button button = new Button(context);
                button.setText(String.valueOf(key));
                button.setOnClickListener(view -> type(key));
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    private void type(char key) {
        if (inputConnection == null)
            return;
        Editable text = inputConnection.getText();
        int start = Math.max(Math.min(inputConnection.getSelectionStart(), inputConnection.getSelectionEnd()), 0);
        int end = Math.max(Math.max(inputConnection.getSelectionStart(), inputConnection.getSelectionEnd()), 0);
        if (key != DELETE) {
            text.replace(start, end, key == SPACE ? " " : String.valueOf(key));
        } else if (start < end) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    public void setInputConnection(EditText editText) {
        inputConnection = editText;
    }

    public void closeInputConnection() {
        inputConnection = null;
    }
}
