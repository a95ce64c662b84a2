/*
 * Stand-in for the Google Mobile Ads library, with its method names; no registry here serves
 * it. It never serves an ad: every load reports a failure to its listener and nothing is ever
 * loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad is loaded. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
