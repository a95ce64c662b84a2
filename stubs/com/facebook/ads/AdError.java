/*
 * Stand-in for the Facebook Audience Network ad library, with its method names. As an ad service
 * it is not rebuilt: it never serves an ad, and every load reports an error to its listener.
 */
package com.facebook.ads;

public class AdError {
    /**
     * Carries no code or message here, unlike the library's NO_FILL.
     */
    public static final AdError NO_FILL = new AdError();
}
