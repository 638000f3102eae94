/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

/**
 * Base of every component: bounds relative to the parent, styles from the theme by UIID, preferred
 * size, focus.
 */
public class Component {

    public static final int LEFT = 1;
    public static final int CENTER = 4;

    private int x;
    private int y;
    private int width;
    private int height;
    private String uiid;
    private Style style;
    private Style selectedStyle;
    private boolean focusable;
    private boolean focusPainted = true;
    private boolean focus;
    private int preferredW = -1;
    private int preferredH = -1;
    // preferred sizes are kept until anything in any tree changes
    private static int generation;
    private int cacheGeneration = -1;
    private Dimension cachedSize;
    private int cachedWidth;
    private int cachedHeight;
    Container parent;

    Component(String uiid) {
        this.uiid = uiid;
        style = UIManager.getInstance().getComponentStyle(uiid);
        selectedStyle = UIManager.getInstance().getComponentSelectedStyle(uiid);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUIID() {
        return uiid;
    }

    /** Takes the styles of the new UIID from the theme. */
    public void setUIID(String id) {
        uiid = id;
        refreshTheme(id);
    }

    protected void refreshTheme(String id) {
        setUnSelectedStyle(UIManager.getInstance().getComponentStyle(id));
        setSelectedStyle(UIManager.getInstance().getComponentSelectedStyle(id));
    }

    public Style getStyle() {
        return style;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public void setUnSelectedStyle(Style style) {
        this.style = style;
        changed();
    }

    public void setSelectedStyle(Style style) {
        this.selectedStyle = style;
    }

    /** The style painted now: the selected one while focused. */
    Style currentStyle() {
        return focus && focusPainted ? selectedStyle : style;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    /** Only the painting flag; the form's focus moves with requestFocus. */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /** Focuses this component in its form, once it is in one. */
    public void requestFocus() {
        Form f = getComponentForm();
        if (f != null && focusable) {
            f.setFocused(this);
        }
    }

    Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public Dimension getPreferredSize() {
        validateCache();
        if (cachedSize == null) {
            cachedSize = calcPreferredSize();
            if (preferredW >= 0) {
                cachedSize.setWidth(preferredW);
            }
            if (preferredH >= 0) {
                cachedSize.setHeight(preferredH);
            }
        }
        return new Dimension(cachedSize.getWidth(), cachedSize.getHeight());
    }

    private void validateCache() {
        if (cacheGeneration != generation) {
            cacheGeneration = generation;
            cachedSize = null;
            cachedWidth = Integer.MIN_VALUE;
        }
    }

    /** Called on every change that can alter a preferred size. */
    static void changed() {
        generation++;
    }

    public void setPreferredSize(Dimension d) {
        preferredW = d.getWidth();
        preferredH = d.getHeight();
        changed();
    }

    public void setPreferredW(int w) {
        preferredW = w;
        changed();
    }

    public int getPreferredW() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredH() {
        return getPreferredSize().getHeight();
    }

    /** The preferred height when laid out at the given width (text wraps to it). */
    public int getPreferredH(int width) {
        validateCache();
        if (cachedWidth != width) {
            cachedHeight = preferredH >= 0 ? preferredH : calcPreferredH(width);
            cachedWidth = width;
        }
        return cachedHeight;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(padW(), padH());
    }

    int calcPreferredH(int width) {
        return calcPreferredSize().getHeight();
    }

    int padW() {
        return style.getPadding(2) + style.getPadding(3);
    }

    int padH() {
        return style.getPadding(0) + style.getPadding(1);
    }

    /** Background, border and content, at this component's origin. */
    public void paintComponent(Graphics g) {
        Style s = currentStyle();
        if (s.getBgTransparency() > 0) {
            g.setColor(s.getBgColor());
            g.fillRect(0, 0, width, height);
        }
        Image bg = s.getBgImage();
        if (bg != null) {
            // tiled over the component
            for (int y = 0; y < height; y += bg.getHeight()) {
                for (int x = 0; x < width; x += bg.getWidth()) {
                    g.drawImage(bg, x, y);
                }
            }
        }
        if (s.getBorder() != null) {
            s.getBorder().paint(g, width, height, s.getFgColor());
        }
        paint(g);
    }

    /** The content, at this component's origin. */
    public void paint(Graphics g) {
    }

    public void repaint() {
        Form f = getComponentForm();
        if (f != null) {
            f.repaint();
        }
    }

    /** FIRE on the focused component, or a pointer release on it. */
    void fire() {
    }
}
