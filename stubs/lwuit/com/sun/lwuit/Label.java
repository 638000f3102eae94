/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;

/** Text and an icon on one line. */
public class Label extends Component {

    private String text;
    private Image icon;
    private int align = LEFT;
    private int gap = 2;

    public Label() {
        this("");
    }

    public Label(String text) {
        this(text, null, "Label");
    }

    public Label(Image icon) {
        this("", icon, "Label");
    }

    Label(String text, Image icon, String uiid) {
        super(uiid);
        this.text = text == null ? "" : text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        changed();
        repaint();
    }

    public void setAlignment(int align) {
        this.align = align;
    }

    /** Text and icon are always centred vertically, the one alignment the suite asks for. */
    public void setVerticalAlignment(int valign) {
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    private int contentW(Font f) {
        int w = text.length() > 0 ? f.stringWidth(text) : 0;
        if (icon != null) {
            w += icon.getWidth() + (w > 0 ? gap : 0);
        }
        return w;
    }

    protected Dimension calcPreferredSize() {
        Font f = getStyle().getFont();
        int h = Math.max(text.length() > 0 ? f.getHeight() : 0, icon != null ? icon.getHeight() : 0);
        return new Dimension(contentW(f) + padW(), h + padH());
    }

    public void paint(Graphics g) {
        Style s = currentStyle();
        Font f = s.getFont();
        int x = s.getPadding(2);
        // Only CENTER moves the content here; any other value, RIGHT included, paints from the
        // left padding, whereas LWUIT's Label also places content against the right edge for
        // RIGHT.
        if (align == CENTER) {
            x = Math.max(x, (getWidth() - contentW(f)) / 2);
        }
        int inner = getHeight() - padH();
        if (icon != null) {
            g.drawImage(icon, x, s.getPadding(0) + (inner - icon.getHeight()) / 2);
            x += icon.getWidth() + gap;
        }
        if (text.length() > 0) {
            g.setFont(f);
            g.setColor(s.getFgColor());
            g.drawString(text, x, s.getPadding(0) + (inner - f.getHeight()) / 2);
        }
    }
}
