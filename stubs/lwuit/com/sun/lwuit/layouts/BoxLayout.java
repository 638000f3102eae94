/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/** Components in a row (X_AXIS), the last taking what is left, or in a column (Y_AXIS) at full width. */
public class BoxLayout extends Layout {

    public static final int X_AXIS = 1;
    public static final int Y_AXIS = 2;

    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public void layoutContainer(Container parent, int x, int y, int width, int height) {
        int n = parent.getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = parent.getComponentAt(i);
            if (axis == Y_AXIS) {
                int h = outerH(c, width);
                place(c, x, y, width, h);
                y += h;
            } else {
                int w = i == n - 1 ? Math.max(outerW(c), width - x) : outerW(c);
                place(c, x, y, w, height);
                x += w;
            }
        }
    }

    public Dimension getPreferredSize(Container parent, int width) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            if (axis == Y_AXIS) {
                w = Math.max(w, outerW(c));
                h += outerH(c, width);
            } else {
                w += outerW(c);
                h = Math.max(h, outerH(c, -1));
            }
        }
        return new Dimension(w, h);
    }
}
