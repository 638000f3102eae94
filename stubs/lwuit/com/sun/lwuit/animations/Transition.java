/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.animations;

/** A screen transition; the stand-in switches screens at once, so a transition carries only its settings. */
public class Transition {
}
