/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

/**
 * Holds components placed by a layout. A scrollable container lays its components out at their
 * full height and shows the part at its scroll position. Changes to the tree may come from any
 * thread; they, layout and painting share Display.LOCK.
 */
public class Container extends Component {

    final Vector components = new Vector();
    private Layout layout;
    private boolean scrollableY;
    int scrollY;
    private int contentH;

    public Container() {
        this(new BoxLayout(BoxLayout.Y_AXIS));
    }

    public Container(Layout layout) {
        this(layout, "Container");
    }

    Container(Layout layout, String uiid) {
        super(uiid);
        this.layout = layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setScrollable(boolean scrollable) {
        setScrollableY(scrollable);
    }

    public void setScrollableY(boolean scrollableY) {
        this.scrollableY = scrollableY;
    }

    public void addComponent(Component c) {
        insert(-1, null, c);
    }

    public void addComponent(int index, Component c) {
        insert(index, null, c);
    }

    /** With a BorderLayout, a component added at a taken position replaces the one there. */
    public void addComponent(Object constraint, Component c) {
        insert(-1, constraint, c);
    }

    void insert(int index, Object constraint, Component c) {
        synchronized (Display.LOCK) {
            if (constraint != null) {
                Component old = layout.addLayoutComponent(constraint, c);
                if (old != null && old != c) {
                    components.removeElement(old);
                    old.parent = null;
                }
            }
            if (index < 0 || index > components.size()) {
                components.addElement(c);
            } else {
                components.insertElementAt(c, index);
            }
            c.parent = this;
            changed();
        }
        repaint();
    }

    public int getComponentCount() {
        return components.size();
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    public void revalidate() {
        repaint();
    }

    protected Dimension calcPreferredSize() {
        Dimension d = layout.getPreferredSize(this, -1);
        return new Dimension(d.getWidth() + padW(), d.getHeight() + padH());
    }

    int calcPreferredH(int width) {
        return layout.getPreferredSize(this, width - padW()).getHeight() + padH();
    }

    /** Places this container's components, and theirs, in its current bounds. */
    void layoutAll() {
        int w = getWidth() - padW();
        int h = getHeight() - padH();
        if (scrollableY) {
            h = Math.max(h, layout.getPreferredSize(this, w).getHeight());
        }
        layout.layoutContainer(this, getStyle().getPadding(2), getStyle().getPadding(0), w, h);
        contentH = h + padH();
        scrollY = Math.max(0, Math.min(scrollY, contentH - getHeight()));
        for (int i = 0; i < components.size(); i++) {
            if (components.elementAt(i) instanceof Container) {
                ((Container) components.elementAt(i)).layoutAll();
            }
        }
    }

    public void paint(Graphics g) {
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            int dx = c.getX();
            int dy = c.getY() - scrollY;
            g.translate(dx, dy);
            int ccx = g.getClipX();
            int ccy = g.getClipY();
            int ccw = g.getClipWidth();
            int cch = g.getClipHeight();
            g.clipRect(0, 0, c.getWidth(), c.getHeight());
            c.paintComponent(g);
            g.setClip(ccx, ccy, ccw, cch);
            g.translate(-dx, -dy);
        }
        g.setClip(cx, cy, cw, ch);
    }

    /** The deepest focusable component at x, y of this container, or null. */
    Component focusableAt(int x, int y) {
        for (int i = components.size() - 1; i >= 0; i--) {
            Component c = (Component) components.elementAt(i);
            int cx = x - c.getX();
            int cy = y - (c.getY() - scrollY);
            if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                Component inner = c instanceof Container ? ((Container) c).focusableAt(cx, cy) : null;
                if (inner != null) {
                    return inner;
                }
                if (c.isFocusable()) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The focusable components in this tree, in order. */
    void collectFocusable(Vector out) {
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            if (c.isFocusable()) {
                out.addElement(c);
            }
            if (c instanceof Container) {
                ((Container) c).collectFocusable(out);
            }
        }
    }

    /**
     * Scrolls the scrollable containers above c until it is in view; to the top when c is the
     * first focusable in one, to the bottom when it is the last.
     */
    static void scrollToVisible(Component c) {
        int y = c.getY();
        Container p = c.parent;
        while (p != null) {
            if (p.scrollableY) {
                Vector all = new Vector();
                p.collectFocusable(all);
                int i = all.indexOf(c);
                if (i == 0) {
                    p.scrollY = 0;
                } else if (i > 0 && i == all.size() - 1) {
                    p.scrollY = Math.max(0, p.contentH - p.getHeight());
                } else if (y < p.scrollY) {
                    p.scrollY = y;
                } else if (y + c.getHeight() > p.scrollY + p.getHeight()) {
                    p.scrollY = y + c.getHeight() - p.getHeight();
                }
            }
            y = y - p.scrollY + p.getY();
            p = p.parent;
        }
    }
}
