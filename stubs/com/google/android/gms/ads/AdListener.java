// Stand-in for the Google Mobile Ads SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad load; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
