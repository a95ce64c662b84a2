/*
 * Stand-in for an outside image loader, which is not served under this name. It decodes on the
 * calling thread with BitmapFactory and hands the target the bitmap scaled to fit its size.
 */
package com.a.a.h.b;

/** A target of the given size that receives the loaded resource. */
public abstract class c<Z> {
    public final int width;
    public final int height;

    public c(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void a(Z resource, com.a.a.h.a.c transition);
}
