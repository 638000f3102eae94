/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

import java.util.Vector;

/** Items one below another; FIRE on the list runs its action listeners. */
public class List extends Component {

    private final Vector items = new Vector();
    private final Vector listeners = new Vector();

    public List() {
        super("List");
        setFocusable(true);
    }

    public void addItem(Object item) {
        items.addElement(item);
        changed();
        repaint();
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    void fire() {
        Form.fireActionEvent(listeners, new ActionEvent(this));
    }

    protected Dimension calcPreferredSize() {
        Font f = getStyle().getFont();
        int w = 0;
        for (int i = 0; i < items.size(); i++) {
            w = Math.max(w, f.stringWidth(items.elementAt(i).toString()));
        }
        return new Dimension(w + padW(), items.size() * f.getHeight() + padH());
    }

    public void paint(Graphics g) {
        Style s = currentStyle();
        g.setFont(s.getFont());
        g.setColor(s.getFgColor());
        for (int i = 0; i < items.size(); i++) {
            g.drawString(items.elementAt(i).toString(), s.getPadding(2), s.getPadding(0) + i * s.getFont().getHeight());
        }
    }
}
