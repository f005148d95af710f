/*
 * Reads and writes booleans and ints in the private preferences file "eud_prefs" through one
 * shared instance made on first use. Each call fetches the file through Global.sInstance, so it
 * works only once the application object has been set.
 */
package com.caltatia.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltatia.englishtourdudictionary.Global;

/**
 * The app's preferences, read and written through the application context.
 */
public class SharedPref {
    public static final String PREF_NAME = "eud_prefs";
    public static SharedPref sSharedPref;

    public static SharedPref getInstance() {
        if (sSharedPref == null)
            sSharedPref = new SharedPref();
        return sSharedPref;
    }

    private SharedPreferences prefs() {
        return Global.sInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void savePref(String key, boolean value) {
        // apply writes to disk in the background, yet the new value is returned at once by the
        // getters above.
        prefs().edit().putBoolean(key, value).apply();
    }

    public void savePref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
