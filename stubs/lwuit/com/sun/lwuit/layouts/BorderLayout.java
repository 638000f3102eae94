/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.layouts;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.geom.Dimension;

import java.util.Hashtable;

/** North and south across the top and bottom, west and east at the sides, center in the rest. */
public class BorderLayout extends Layout {

    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String EAST = "East";
    public static final String WEST = "West";
    public static final String CENTER = "Center";

    private final Hashtable positions = new Hashtable();

    public Component addLayoutComponent(Object constraint, Component c) {
        Component old = (Component) positions.get(constraint);
        positions.put(constraint, c);
        return old;
    }

    private Component at(String position) {
        return (Component) positions.get(position);
    }

    /**
     * LWUIT's layoutContainer takes only the container and lays out inside that container's own
     * bounds; this stub's version is handed the area as x, y, width and height instead.
     */
    public void layoutContainer(Container parent, int x, int y, int width, int height) {
        int top = y;
        int bottom = y + height;
        // north and south get their preferred heights, as far as the area holds them
        if (at(NORTH) != null) {
            int h = Math.min(outerH(at(NORTH), width), height);
            place(at(NORTH), x, top, width, h);
            top += h;
        }
        if (at(SOUTH) != null) {
            int h = Math.min(outerH(at(SOUTH), width), bottom - top);
            place(at(SOUTH), x, bottom - h, width, h);
            bottom -= h;
        }
        int left = x;
        int right = x + width;
        if (at(WEST) != null) {
            int w = outerW(at(WEST));
            place(at(WEST), left, top, w, bottom - top);
            left += w;
        }
        if (at(EAST) != null) {
            int w = outerW(at(EAST));
            place(at(EAST), right - w, top, w, bottom - top);
            right -= w;
        }
        if (at(CENTER) != null) {
            place(at(CENTER), left, top, right - left, bottom - top);
        }
    }

    /**
     * This stub's getPreferredSize takes a wrap width as well as the container, unlike LWUIT's,
     * which takes the container alone.
     */
    public Dimension getPreferredSize(Container parent, int width) {
        int sides = (at(WEST) != null ? outerW(at(WEST)) : 0) + (at(EAST) != null ? outerW(at(EAST)) : 0);
        int w = sides + (at(CENTER) != null ? outerW(at(CENTER)) : 0);
        int h = 0;
        String[] rows = {NORTH, SOUTH};
        for (int i = 0; i < rows.length; i++) {
            if (at(rows[i]) != null) {
                w = Math.max(w, outerW(at(rows[i])));
                h += outerH(at(rows[i]), width);
            }
        }
        int middle = 0;
        if (at(CENTER) != null) {
            middle = outerH(at(CENTER), width < 0 ? -1 : Math.max(0, width - sides));
        }
        if (at(WEST) != null) {
            middle = Math.max(middle, outerH(at(WEST), -1));
        }
        if (at(EAST) != null) {
            middle = Math.max(middle, outerH(at(EAST), -1));
        }
        return new Dimension(w, h + middle);
    }
}
