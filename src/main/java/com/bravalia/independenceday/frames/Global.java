/*
 * Keeps editor state for the whole process in the one Application instance, so it lasts only as
 * long as the process. Text colour starts as red and the font as index 0 until a setter runs.
 */
package com.bravalia.independenceday.frames;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Application object that carries the chosen photo from HomeScreen to SelectedImageActivity,
 * together with the text colour and the font index of the text dialog.
 */
public class Global extends Application {
    /**
     * Null until a photo is stored, so readers must allow for null.
     */
    private Bitmap selectedBitmap;
    private int color = Color.RED;
    private int fontIndex = 0;

    public void setSelectedBitmap(Bitmap bitmap) {
        selectedBitmap = bitmap;
    }

    public Bitmap getSelectedBitmap() {
        return selectedBitmap;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The font index into SelectedImageActivity's font_files.
     */
    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }
}
