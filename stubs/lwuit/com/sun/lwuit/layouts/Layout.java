/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/** Places a container's components inside the area it is given; margins are kept around each. */
public abstract class Layout {

    /** Places the components of parent in the area x, y, width, height. */
    public abstract void layoutContainer(Container parent, int x, int y, int width, int height);

    /** The size the components want; a width of -1 means not known yet, else text wraps to it. */
    public abstract Dimension getPreferredSize(Container parent, int width);

    /** Records a component added with a constraint; returns the one it replaces, if any. */
    public Component addLayoutComponent(Object constraint, Component c) {
        return null;
    }

    static void place(Component c, int x, int y, int w, int h) {
        c.setX(x + c.getStyle().getMargin(2));
        c.setY(y + c.getStyle().getMargin(0));
        c.setWidth(Math.max(0, w - c.getStyle().getMargin(2) - c.getStyle().getMargin(3)));
        c.setHeight(Math.max(0, h - c.getStyle().getMargin(0) - c.getStyle().getMargin(1)));
    }

    static int outerW(Component c) {
        return c.getPreferredW() + c.getStyle().getMargin(2) + c.getStyle().getMargin(3);
    }

    /** Height with margins at the given outer width (-1: at the preferred width). */
    static int outerH(Component c, int w) {
        int inner = w < 0 ? c.getPreferredW() : w - c.getStyle().getMargin(2) - c.getStyle().getMargin(3);
        return c.getPreferredH(inner) + c.getStyle().getMargin(0) + c.getStyle().getMargin(1);
    }
}
