/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.geom;

/** The area a painter is given; the suite's painters don't read it. */
public class Rectangle {

    public Rectangle(int x, int y, int width, int height) {
    }
}
