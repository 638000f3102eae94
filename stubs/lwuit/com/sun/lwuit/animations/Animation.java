/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.animations;

/** Animated once per tick of the event thread while registered with the current form. */
public interface Animation {

    /** Returns true when the form should be repainted. */
    boolean animate();
}
