/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it loads no ad and reaches no network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is ever loaded. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Drops the listener; the SDK calls it as ads load or fail.
     */
    public void setAdListener(AdListener adListener) {
    }
}
