/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

/** Equal cells, filled row by row. */
public class GridLayout extends Layout {

    private final int rows;
    private final int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public void layoutContainer(Container parent, int x, int y, int width, int height) {
        int w = width / columns;
        int h = height / rows;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            place(parent.getComponentAt(i), x + (i % columns) * w, y + (i / columns) * h, w, h);
        }
    }

    public Dimension getPreferredSize(Container parent, int width) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            w = Math.max(w, outerW(c));
            h = Math.max(h, outerH(c, width < 0 ? -1 : width / columns));
        }
        return new Dimension(w * columns, h * rows);
    }
}
