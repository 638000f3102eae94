/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

/** Painting over lcdui's Graphics. */
public class Graphics {

    private final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void setFont(Font font) {
        g.setFont(font.font);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    /** Fills with an ARGB colour, blending by its alpha. */
    public void fillRect(int x, int y, int width, int height, int argb) {
        // LWUIT's own five-argument fillRect takes a byte alpha applied to the current colour;
        // here the fifth argument is a whole ARGB value, and the colour set by setColor plays no
        // part.
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] row = new int[width];
        for (int i = 0; i < width; i++) {
            row[i] = argb;
        }
        for (int j = 0; j < height; j++) {
            g.drawRGB(row, 0, width, x, y + j, width, 1, true);
        }
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawString(String s, int x, int y) {
        g.drawString(s, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public void drawImage(Image img, int x, int y) {
        g.drawImage(img.image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }
}
