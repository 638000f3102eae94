/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import com.sun.lwuit.Image;

/** How a component paints: colours, background transparency and image, border, padding, margin, font. */
public class Style {

    private int fgColor;
    private int bgColor = 0xffffff;
    private int transparency;
    private Image bgImage;
    private Border border;
    private Font font;
    // top, bottom, left, right
    private final int[] padding = {1, 1, 1, 1};
    private final int[] margin = {0, 0, 0, 0};

    public Style() {
    }

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColor(int bgColor, boolean override) {
        setBgColor(bgColor);
    }

    public int getBgTransparency() {
        return transparency;
    }

    public void setBgTransparency(int transparency) {
        this.transparency = transparency;
    }

    public Image getBgImage() {
        return bgImage;
    }

    public void setBgImage(Image bgImage, boolean override) {
        this.bgImage = bgImage;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setBorder(Border border, boolean override) {
        setBorder(border);
    }

    public Font getFont() {
        return font == null ? Font.getDefaultFont() : font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setPadding(int top, int bottom, int left, int right) {
        set(padding, top, bottom, left, right);
    }

    public void setMargin(int top, int bottom, int left, int right) {
        set(margin, top, bottom, left, right);
    }

    /** side: 0 top, 1 bottom, 2 left, 3 right */
    public int getPadding(int side) {
        return padding[side];
    }

    /** side: 0 top, 1 bottom, 2 left, 3 right */
    public int getMargin(int side) {
        return margin[side];
    }

    private static void set(int[] sides, int top, int bottom, int left, int right) {
        sides[0] = top;
        sides[1] = bottom;
        sides[2] = left;
        sides[3] = right;
    }
}
