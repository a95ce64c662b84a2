/*
 * Stand-in for the Facebook Audience Network ad library, which is not served under this name. It
 * never serves an ad: every load reports an error to its listener.
 */
package com.facebook.ads;

public interface AdListener {
    /** The ad is loaded. */
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    /** The ad was clicked. */
    void b(Ad ad);

    /** The ad was shown. */
    void c(Ad ad);
}
