/*
 * Stand-in for the Facebook Audience Network ad library, which is not served under this name. It
 * never serves an ad: every load reports an error to its listener.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /** The interstitial is displayed. */
    void onInterstitialDisplayed(Ad ad);

    /** The interstitial is dismissed. */
    void onInterstitialDismissed(Ad ad);
}
