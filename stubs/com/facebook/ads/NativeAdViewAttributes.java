/*
 * Stand-in for the Facebook Audience Network ad library, which is not served under this name. It
 * never serves an ad: every load reports an error to its listener.
 */
package com.facebook.ads;

/** Colours of a rendered native ad; this stand-in renders none, so it keeps none. */
public class NativeAdViewAttributes {
    public NativeAdViewAttributes a(int backgroundColor) {
        return this;
    }

    public NativeAdViewAttributes b(int titleColor) {
        return this;
    }

    public NativeAdViewAttributes c(int descriptionColor) {
        return this;
    }

    public NativeAdViewAttributes d(int buttonColor) {
        return this;
    }

    public NativeAdViewAttributes e(int buttonTextColor) {
        return this;
    }
}
