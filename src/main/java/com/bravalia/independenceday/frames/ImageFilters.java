/*
 * Runs every pixel of a bitmap through one ChannelRule. applyRule reads all pixels into an int
 * array and rebuilds each from the rule's results for the three colour channels and the original
 * alpha. It then writes the array into a fresh bitmap, and each public effect only supplies the
 * rule.
 */
package com.bravalia.independenceday.frames;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Per-channel colour effects. Each returns a new ARGB_8888 bitmap of the source's size, with the
 * source's alpha kept and the source left unchanged.
 */
public class ImageFilters {

    /** Maps one colour channel (0 red, 1 green, 2 blue) of one pixel to its new value. */
    private interface ChannelRule {
        int apply(int value, int channel);
    }

    private Bitmap applyRule(Bitmap src, ChannelRule rule) {
        int width = src.getWidth();
        int height = src.getHeight();
        // Holds width * height ints at once, four bytes per pixel on top of both bitmaps.
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Color.argb packs the raw results with shifts, so a rule must keep each result within
            // 0..255 or it spills into the neighbouring channel.
            pixels[i] = Color.argb(Color.alpha(pixel), rule.apply(Color.red(pixel), 0),
                    rule.apply(Color.green(pixel), 1), rule.apply(Color.blue(pixel), 2));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Adds value to red, green and blue, clamped to 0..255. */
    public Bitmap applyIntensityEffect(Bitmap src, final int value) {
        return applyRule(src, new ChannelRule() {
            @Override
            public int apply(int channelValue, int channel) {
                // Example: 200 with value 60 gives min(255, 260) = 255; 51 with value -100 gives
                // max(0, -49) = 0.
                return Math.max(0, Math.min(255, channelValue + value));
            }
        });
    }

    /** Multiplies each channel by its given value / 255. */
    public Bitmap applyTintEffect(Bitmap src, double red, double green, double blue) {
        // The factors are worked out once per call. A red of 128 on a channel value of 200 gives
        // 200 * 128 / 255 ≈ 100.4, cast down to 100.
        final double[] factors = { red / 255, green / 255, blue / 255 };
        return applyRule(src, new ChannelRule() {
            @Override
            public int apply(int channelValue, int channel) {
                return (int) (channelValue * factors[channel]);
            }
        });
    }

    /** Rounds each channel down to a multiple of step. */
    public Bitmap applyLevelsEffect(Bitmap src, final int step) {
        return applyRule(src, new ChannelRule() {
            @Override
            public int apply(int channelValue, int channel) {
                // Integer division truncates, so with step 64 a value of 200 gives 200 / 64 = 3,
                // then 3 * 64 = 192. step must not be 0.
                return channelValue / step * step;
            }
        });
    }
}
