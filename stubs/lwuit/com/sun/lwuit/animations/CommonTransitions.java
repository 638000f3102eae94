/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.animations;

public class CommonTransitions {

    public static final int SLIDE_VERTICAL = 1;

    public static Transition createSlide(int type, boolean forward, int duration) {
        return new Transition();
    }
}
