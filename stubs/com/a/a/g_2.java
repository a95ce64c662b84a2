/*
 * Stand-in for an outside image loader, which is not served under this name. It decodes on the
 * calling thread with BitmapFactory and hands the target the bitmap scaled to fit its size.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.a.a.h.b.c;

import java.io.File;

public class g_2 {
    private File file;

    public static g_2 a(Context context) {
        return new g_2();
    }

    /** The file to load. */
    public g_2 a(File file) {
        this.file = file;
        return this;
    }

    /** Loads as a Bitmap, the only kind this stand-in loads. */
    public g_2 d() {
        return this;
    }

    /** Loads into the target; a file that does not decode delivers nothing. */
    public void a(c<Bitmap> target) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(target.width / (float) bitmap.getWidth(),
                target.height / (float) bitmap.getHeight());
        target.a(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true), null);
    }
}
