/*
 * A plain TextView subclass; with only the Context constructor it is built in code, not inflated.
 */
package com.bravalia.independenceday.frames;

import android.content.Context;
import android.widget.TextView;

/**
 * The text that SelectedImageActivity lays over the framed photo.
 */
public class TextOverlayView extends TextView {
    public TextOverlayView(Context context) {
        super(context);
    }
}
