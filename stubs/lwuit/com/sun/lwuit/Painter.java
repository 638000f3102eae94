/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Rectangle;

public interface Painter {

    void paint(Graphics g, Rectangle rect);
}
