/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

/** A system font, over lcdui's Font; the constants are lcdui's. */
public class Font {

    public static final int FACE_SYSTEM = javax.microedition.lcdui.Font.FACE_SYSTEM;
    public static final int STYLE_PLAIN = javax.microedition.lcdui.Font.STYLE_PLAIN;
    public static final int STYLE_BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;
    public static final int STYLE_ITALIC = javax.microedition.lcdui.Font.STYLE_ITALIC;
    public static final int SIZE_MEDIUM = javax.microedition.lcdui.Font.SIZE_MEDIUM;

    private static Font defaultFont;
    final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public static Font createSystemFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = createSystemFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
        }
        return defaultFont;
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int charWidth(char ch) {
        return font.charWidth(ch);
    }

    public int getHeight() {
        return font.getHeight();
    }
}
