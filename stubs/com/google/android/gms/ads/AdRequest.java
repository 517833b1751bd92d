// Stand-in for the Google Mobile Ads SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
