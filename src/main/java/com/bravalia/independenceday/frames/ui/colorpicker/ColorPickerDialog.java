/*
 * Builds its whole content in code: a four-column GridLayout of twelve square views, each painted
 * with a GradientDrawable fill and border. The dialog keeps no selection of its own. A tap hands
 * the colour to the listener and only then dismisses.
 */
package com.bravalia.independenceday.frames.ui.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

/**
 * A dialog of colour swatches. The initial colour's swatch is marked with a thick border; a tap on a
 * swatch reports its colour and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Twelve colours in four columns make three rows. An initialColor not in this list leaves
     * every swatch with the thin border.
     */
    static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9933, Color.YELLOW,
            0xFF138808, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF000080, Color.MAGENTA, Color.GRAY };

    public ColorPickerDialog(Context context, int initialColor, final OnColorChangedListener listener) {
        super(context);
        setTitle("Pick a Colour");
        // 48 dp turned into pixels: at density 2.0 that is 96 px per side, with 12 px margins and
        // a 12 px marked border.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (final int color : COLORS) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            boolean marked = color == initialColor;
            // The marked border is black, except on the black swatch, where light grey keeps it
            // visible. Unmarked swatches get a 2 px light grey line.
            swatch.setStroke(marked ? size / 8 : 2,
                    marked && color != Color.BLACK ? Color.BLACK : Color.LTGRAY);
            View view = new View(context);
            view.setBackground(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    listener.onColorChanged(color);
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(view, params);
        }
        setContentView(grid);
    }
}
