/*
 * Shows a text notice as an animated glass pane over a form. The text is rendered once into an
 * image, which slides down from above the top edge while fading in and then fades out. The
 * constructor installs the object as both the form's glass-pane painter and one of its animations.
 * animate drives repaints and, after the fade-out ends, removes both registrations. Half the
 * duration goes to the fade-in and half to the fade-out.
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.Painter;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.Animation;
import com.sun.lwuit.animations.Motion;
import com.sun.lwuit.geom.Rectangle;
import com.sun.lwuit.painter.PainterChain;
import com.sun.lwuit.plaf.Style;

public class GlassNotice implements Painter, Animation
{

    private Motion slide;
    private Motion opacity;
    private Image img;
    private Form parent;
    private boolean first = true;
    private int duration;

    public GlassNotice(Form f, int duration, String text)
    {
        this.duration = duration;
        TextArea notice = new TextArea(text, 2, 15);
        notice.setGrowByContent(true);
        notice.setX(0);
        notice.setY(0);
        // The image width is capped at the display width, and its height is the text area's
        // preferred height.
        img = Image.createImage(Math.min(notice.getPreferredW(),
                Display.getInstance().getDisplayWidth()),
                notice.getPreferredH());
        notice.setWidth(img.getWidth());
        notice.setHeight(img.getHeight());
        Style s = notice.getStyle();
        s.setBgTransparency(255);
        s.setBgColor(0xffffff);
        s.setFgColor(0);
        // The notice is painted once, with an opaque white background and black text, so later
        // frames only draw the image.
        notice.paintComponent(img.getGraphics());
        // The slide value runs from 0 to the image height over half the duration; paint subtracts
        // the height, so the top edge moves from -height to 0. For a 40-pixel image that is -40 to
        // 0.
        slide = Motion.createSplineMotion(0,
                img.getHeight(), duration / 2);
        opacity = Motion.createLinearMotion(0, 255, duration / 2);
        slide.start();
        opacity.start();
        PainterChain.installGlassPane(f, this);
        f.registerAnimated(this);
        parent = f;
    }

    public void paint(Graphics g, Rectangle rect)
    {
        int w = Display.getInstance().getDisplayWidth();
        // The opacity value, 0 to 255 and back, is applied as the image alpha, and the image is
        // centred horizontally. For example, a 240-wide display and a 100-wide image give x = 70.
        g.drawImage(img.modifyAlpha((byte) opacity.getValue()),
                w / 2 - img.getWidth() / 2,
                slide.getValue() - img.getHeight());
    }

    /**
     * This paint draws nothing; all drawing goes through the glass-pane paint above.
     */
    public void paint(Graphics g)
    {
    }

    public boolean animate()
    {
        // Only opacity is checked for completion; the slide runs for the same half-duration, so it
        // ends with the fade-in.
        boolean finished = opacity.isFinished();
        parent.repaint();
        if (finished)
        {
            if (first)
            {
                // fade in finished: start fading out
                first = false;
                opacity = Motion.createLinearMotion(255, 0, duration / 2);
                opacity.start();
            }
            else
            {
                parent.deregisterAnimated(this);
                PainterChain.removeGlassPane(parent, this);
            }
        }
        // Returning false leaves repainting to the explicit parent.repaint() call above.
        return false;
    }
}
