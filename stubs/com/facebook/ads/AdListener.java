/*
 * Stand-in for the Facebook Audience Network ad library, which is not served under this name. It
 * never serves an ad: every load reports an error to its listener.
 */
package com.facebook.ads;

public interface AdListener {
    /** The ad is loaded. */
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad was shown. */
    void onLoggingImpression(Ad ad);
}
