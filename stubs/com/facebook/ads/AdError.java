/*
 * Stand-in for the Facebook Audience Network ad library, which is not served under this name. It
 * never serves an ad: every load reports an error to its listener.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
