/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

/**
 * Builds component styles from the theme. Keys are UIID.fgColor, UIID.bgColor (hex) and
 * UIID.transparency (0-255), and UIID.sel.fgColor and so on for the focused style; a key without
 * the UIID prefix is the default for every component.
 */
public class UIManager {

    private static final UIManager instance = new UIManager();
    private Hashtable theme = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    public void setThemeProps(Hashtable themeProps) {
        theme = themeProps == null ? new Hashtable() : themeProps;
    }

    public Style getComponentStyle(String id) {
        return build(id, "");
    }

    public Style getComponentSelectedStyle(String id) {
        return build(id, "sel.");
    }

    private Style build(String id, String prefix) {
        Style s = new Style();
        String v = value(id, prefix + "fgColor");
        if (v != null) {
            s.setFgColor(Integer.parseInt(v, 16));
        }
        v = value(id, prefix + "bgColor");
        if (v != null) {
            s.setBgColor(Integer.parseInt(v, 16));
        }
        v = value(id, prefix + "transparency");
        if (v != null) {
            s.setBgTransparency(Integer.parseInt(v));
        }
        return s;
    }

    private String value(String id, String key) {
        String v = (String) theme.get(id + "." + key);
        return v != null ? v : (String) theme.get(key);
    }
}
