/*
 * Stand-in for an outside image loader, which is not served under this name. It puts a drawable
 * resource into an ImageView on the calling thread.
 */
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

public class t {
    private int resourceId;

    public static t a(Context context) {
        return new t();
    }

    /** The drawable resource to load. */
    public t a(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void a(ImageView target) {
        target.setImageResource(resourceId);
    }
}
