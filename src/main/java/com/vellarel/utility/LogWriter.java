/*
 * Thin static wrappers that pass a tag and message straight to Android's debug and info log
 * levels.
 */
package com.vellarel.utility;

import android.util.Log;

public class LogWriter {
    public static void debug(String TAG, String string) {
        Log.d(TAG,string);
    }

    public static void info(String TAG, String string) {
        Log.i(TAG,string);
    }
}
