/*
 * Stand-in for the Facebook Audience Network ad library, with its method names. As an ad service
 * it is not rebuilt: it never serves an ad, and every load reports an error to its listener.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        /**
         * Only HEIGHT_120 here; the library's enum has more heights.
         */
        HEIGHT_120
    }

    /** An empty view: this stand-in has no ad to draw. */
    public static View render(Context context, NativeAd nativeAd, Type type,
            NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
