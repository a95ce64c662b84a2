/*
 * Copies a Uri's content into one fixed cache file, so code that needs a java.io.File can read
 * what any content provider or file Uri points to.
 */
package com.bravalia.independenceday.frames;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies what the Uri points to into a file of the app's cache and returns that file. A Uri
     * that can't be read throws.
     */
    public static File fromUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        // The name is fixed, so each call overwrites the copy from the previous call and only the
        // latest pick survives.
        File file = new File(context.getCacheDir(), "picked_image");
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; writing only read bytes keeps a short last chunk
            // from adding stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
