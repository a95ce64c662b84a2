/*
 * Stand-in for the Facebook Audience Network ad library, with its method names. As an ad service
 * it is not rebuilt: it never serves an ad, and every load reports an error to its listener.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private AdListener listener;

    /**
     * Both arguments are dropped here; the library keeps them to request ads.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: there is never one, so the listener hears onError. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }
}
