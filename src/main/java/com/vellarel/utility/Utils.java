/*
 * Small helpers the app reaches through one lazily created Utils: debug logging, a network check
 * handed to CheckNetwork, email validation, image loading with Glide, clock text converted both
 * ways, short toasts, and cancelling a load together with its dialog.
 */
package com.vellarel.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Utils {

    private static Utils Instance;

    public static Utils getInstance() {
        if (Instance == null)
            Instance = new Utils();
        return Instance;
    }

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log.d always receives a
        // string.
        Log.d("mytag", String.valueOf(msg));
    }

    public boolean isConnectivity(Context context) {
        return CheckNetwork.isInternetAvailable(context);
    }

    public boolean isValidEmail(String s) {
        // TextUtils.isEmpty is true for both null and "", so the email pattern only ever runs on
        // real text.
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public void loadGlide(Context context, ImageView imageView, String url) {
        try {
            // DiskCacheStrategy.ALL caches both the downloaded data and the resized result; an
            // exception thrown while the load is being started is printed and dropped.
            Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Milliseconds as HH:MM:SS. */
    public String milliToString(long millis) {
        long sec = millis / 1000;
        // Integer division drops the leftover milliseconds; e.g. 3 725 400 ms is 3725 s, which
        // prints as 01:02:05, and hours keep growing past 24.
        return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
    }

    /** A clock text such as "mm:ss" or "hh:mm:ss" in milliseconds; 0 for null or bad input. */
    public long strToMilli(String time) {
        if (time == null || time.trim().isEmpty())
            return 0;
        long seconds = 0;
        try {
            // Each part multiplies the running total by 60 first, so "1:02:03" gives (1*60+2)*60+3
            // = 3723 s, or 3 723 000 ms, and a single part counts as seconds; an empty middle
            // part, as in "1::2", fails to parse and the result is 0.
            for (String part : time.trim().split(":"))
                seconds = seconds * 60 + Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    public void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Ends a load still running when its screen goes, with its dialog. */
    public void endLoad(AsyncTask<?, ?, ?> task, Dialog dialog) {
        if (task != null) {
            // cancel(true) may interrupt the background thread if it is running; the dialog is
            // only dismissed when there is a task to cancel.
            task.cancel(true);
            dialog.dismiss();
        }
    }
}
