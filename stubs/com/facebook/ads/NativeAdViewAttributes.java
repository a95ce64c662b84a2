/*
 * Stand-in for the Facebook Audience Network ad library, with its method names. As an ad service
 * it is not rebuilt: it never serves an ad, and every load reports an error to its listener.
 */
package com.facebook.ads;

/** Colours of a rendered native ad; this stand-in renders none, so it keeps none. */
public class NativeAdViewAttributes {
    public NativeAdViewAttributes setBackgroundColor(int backgroundColor) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int titleTextColor) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int descriptionTextColor) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int buttonColor) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int buttonTextColor) {
        return this;
    }
}
