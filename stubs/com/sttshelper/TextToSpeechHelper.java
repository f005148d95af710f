/*
 * Stand-in for the text-to-speech helper library, which no registry serves here: one shared
 * Android TextToSpeech, in US English, that speaks the text it is given.
 */
package com.sttshelper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TextToSpeechHelper {
    public static TextToSpeechHelper sTextToSpeechHelper = new TextToSpeechHelper();
    private TextToSpeech mTextToSpeech;

    public void initialize(Context context, final TextToSpeech.OnInitListener listener) {
        shutDownTts();
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                mTextToSpeech.setLanguage(Locale.US);
            }
            if (listener != null) {
                listener.onInit(status);
            }
        });
    }

    public void speak(String text) {
        if (mTextToSpeech != null) {
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        }
    }

    public void shutDownTts() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }
}
