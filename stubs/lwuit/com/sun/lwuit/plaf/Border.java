/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Graphics;

/** A line around a component: none, or a rounded rectangle. */
public class Border {

    private final int arcWidth;
    private final int arcHeight;
    private final boolean empty;

    private Border(int arcWidth, int arcHeight, boolean empty) {
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.empty = empty;
    }

    public static Border createEmpty() {
        return new Border(0, 0, true);
    }

    public static Border createRoundBorder(int arcWidth, int arcHeight) {
        return new Border(arcWidth, arcHeight, false);
    }

    public void paint(Graphics g, int width, int height, int color) {
        if (!empty) {
            g.setColor(color);
            g.drawRoundRect(0, 0, width - 1, height - 1, arcWidth, arcHeight);
        }
    }
}
