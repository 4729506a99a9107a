/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): it loads no ad and reaches no network. */
package com.google.android.gms.ads;

public class AdSize {

    /**
     * Holds no width or height, unlike the SDK's banner size.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
