/*
 * Stand-in for the Facebook Audience Network ad library, with its method names. As an ad service
 * it is not rebuilt: it never serves an ad, and every load reports an error to its listener.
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
