/*
 * Holds one Bundle in a lazily created singleton so callers can hand data to each other; getBundle
 * returns null until setBundle has run.
 */
package com.vellarel.utility;

import android.os.Bundle;

public class RecentLoadedData {
    private static RecentLoadedData ourInstance;
    private Bundle bundle;
    public static RecentLoadedData getInstance() {

        if (ourInstance==null)
        {
            ourInstance = new RecentLoadedData();
        }
        return ourInstance;

    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
