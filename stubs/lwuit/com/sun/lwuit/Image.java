/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import java.io.IOException;

/** An image over lcdui's Image. */
public class Image {

    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /** Loads an image from the suite's resources. */
    public static Image createImage(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    /** A new mutable (white) image to paint on. */
    public static Image createImage(int width, int height) {
        return new Image(javax.microedition.lcdui.Image.createImage(Math.max(width, 1), Math.max(height, 1)));
    }

    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** The given region as a new image; processAlpha keeps the pixels' transparency. */
    public Image subImage(int x, int y, int width, int height, boolean processAlpha) {
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, x, y, width, height);
        return new Image(javax.microedition.lcdui.Image.createRGBImage(rgb, width, height, processAlpha));
    }

    /** A copy whose visible pixels all have the given alpha (0-255, as an unsigned byte). */
    public Image modifyAlpha(byte alpha) {
        int w = getWidth();
        int h = getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        int a = (alpha & 0xff) << 24;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] >>> 24) != 0) {
                rgb[i] = a | (rgb[i] & 0xffffff);
            }
        }
        return new Image(javax.microedition.lcdui.Image.createRGBImage(rgb, w, h, true));
    }
}
