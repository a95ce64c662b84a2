/*
 * Stand-in for an outside image loader, which is not served under this name. It decodes on the
 * calling thread with BitmapFactory and hands the target the bitmap scaled to fit its size.
 */
package com.a.a.h.a;

/** The transition that shows a delivered resource; this stand-in delivers none (null). */
public interface c {
}
