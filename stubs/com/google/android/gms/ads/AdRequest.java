/*
 * Stand-in for the Google Mobile Ads library, with its method names; no registry here serves
 * it. It never serves an ad: every load reports a failure to its listener and nothing is ever
 * loaded.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
