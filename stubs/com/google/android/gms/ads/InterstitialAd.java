// Stand-in for the Google Mobile Ads SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. No ad server is here: loadAd serves an empty ad, later on the main thread,
 * and tells the listener set by then; show only logs.
 */
public class InterstitialAd {
    private static final String TAG = InterstitialAd.class.getSimpleName();
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always succeeds and ignores adRequest; the real one fetches over the network and may report
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Only logs, where the real show displays the full-screen ad.
        Log.d(TAG, "Interstitial shown for " + adUnitId);
    }
}
