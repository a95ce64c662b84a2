/*
 * Stand-in for the Google Mobile Ads library, with its method names; no registry here serves
 * it. It never serves an ad: every load reports a failure to its listener and nothing is ever
 * loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view that a layout can hold; it never shows an ad. */
public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the library fetches an ad here.
     */
    public void loadAd(AdRequest request) {
    }
}
