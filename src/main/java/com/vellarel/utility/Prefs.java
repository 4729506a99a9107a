/*
 * Keeps one lazily created Prefs that writes and reads string values in the app's private
 * shared-preferences file named by Const.PREFS_FILENAME, reopening that file through the given
 * Context on each call.
 */
package com.vellarel.utility;

import android.content.Context;

public class Prefs {

    private static Prefs Instance;

    public static Prefs getPrefInstance() {
        if (Instance == null)
            Instance = new Prefs();
        return Instance;
    }

    public void setValue(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getValue right after already sees the new value.
        context.getSharedPreferences(Const.PREFS_FILENAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getValue(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(Const.PREFS_FILENAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
