/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.painter;

import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Painter;
import com.sun.lwuit.geom.Rectangle;

import java.util.Vector;

/** Painters run in order; as a form's glass pane they paint over its components. */
public class PainterChain implements Painter {

    private final Vector chain = new Vector();

    public void paint(Graphics g, Rectangle rect) {
        Object[] painters;
        synchronized (chain) {
            painters = new Object[chain.size()];
            chain.copyInto(painters);
        }
        for (int i = 0; i < painters.length; i++) {
            ((Painter) painters[i]).paint(g, rect);
        }
    }

    public static void installGlassPane(Form f, Painter p) {
        if (f.getGlassPane() == null) {
            f.setGlassPane(new PainterChain());
        }
        PainterChain c = (PainterChain) f.getGlassPane();
        synchronized (c.chain) {
            c.chain.addElement(p);
        }
        f.repaint();
    }

    public static void removeGlassPane(Form f, Painter p) {
        PainterChain c = (PainterChain) f.getGlassPane();
        synchronized (c.chain) {
            c.chain.removeElement(p);
        }
        f.repaint();
    }
}
