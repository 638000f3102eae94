/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.animations.Animation;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.BoxLayout;
import com.sun.lwuit.layouts.Layout;

import java.util.Vector;

/**
 * A screen: its title, when not empty, over a content pane that holds the components; its commands
 * go to the device's soft keys while it is shown. UP/DOWN (LEFT/RIGHT too) move the focus, FIRE
 * acts on the focused component.
 */
public class Form extends Container {

    private final Container contentPane;
    private final Vector commands = new Vector();
    private final Vector animations = new Vector();
    private ActionListener commandListener;
    private Painter glassPane;
    private Component focused;

    public Form() {
        this("");
    }

    public Form(String title) {
        super(new BorderLayout(), "Form");
        contentPane = new Container(new BoxLayout(BoxLayout.Y_AXIS), "ContentPane");
        if (title.length() > 0) {
            insert(-1, BorderLayout.NORTH, new Label(title, null, "Title"));
        }
        insert(-1, BorderLayout.CENTER, contentPane);
    }

    public void setLayout(Layout layout) {
        contentPane.setLayout(layout);
    }

    public void setScrollable(boolean scrollable) {
        contentPane.setScrollable(scrollable);
    }

    public void addComponent(Component c) {
        contentPane.addComponent(c);
    }

    public void addComponent(Object constraint, Component c) {
        contentPane.addComponent(constraint, c);
    }

    public int getComponentCount() {
        return contentPane.getComponentCount();
    }

    public Component getComponentAt(int index) {
        return contentPane.getComponentAt(index);
    }

    public void addCommand(Command cmd) {
        commands.addElement(cmd);
        if (Display.getInstance().getCurrent() == this) {
            Display.getInstance().setCommands(this);
        }
    }

    Vector getCommands() {
        return commands;
    }

    /** Also told of every command chosen on this form. */
    public void setCommandListener(ActionListener l) {
        commandListener = l;
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    public Component getFocused() {
        return focused;
    }

    public void setFocused(Component c) {
        synchronized (Display.LOCK) {
            if (focused != null) {
                focused.setFocus(false);
            }
            focused = c;
            if (c != null) {
                c.setFocus(true);
                scrollToVisible(c);
            }
        }
        repaint();
    }

    /** Keeps the focus where it is while that component is still on the form, else on the first focusable. */
    void focusFirstIfNone() {
        Vector all = new Vector();
        collectFocusable(all);
        if (!all.contains(focused)) {
            setFocused(all.isEmpty() ? null : (Component) all.elementAt(0));
        }
    }

    public void registerAnimated(Animation a) {
        animations.addElement(a);
    }

    public void deregisterAnimated(Animation a) {
        animations.removeElement(a);
    }

    /** Animates each registered animation; true when one asks for a repaint. */
    boolean animate() {
        Object[] all = new Object[animations.size()];
        animations.copyInto(all);
        boolean repaint = false;
        for (int i = 0; i < all.length; i++) {
            repaint |= ((Animation) all[i]).animate();
        }
        return repaint;
    }

    public Painter getGlassPane() {
        return glassPane;
    }

    /** Paints over the form after its components. */
    public void setGlassPane(Painter glassPane) {
        this.glassPane = glassPane;
    }

    public void repaint() {
        Display.getInstance().repaint(this);
    }

    /** Sizes the form to the screen. */
    void place(int width, int height) {
        setX(0);
        setY(0);
        setWidth(width);
        setHeight(height);
    }

    void dispatchCommand(Command cmd) {
        ActionEvent evt = new ActionEvent(cmd);
        cmd.actionPerformed(evt);
        if (commandListener != null) {
            commandListener.actionPerformed(evt);
        }
    }

    void keyPressed(int gameAction) {
        Component target = null;
        synchronized (Display.LOCK) {
            layoutAll();
            Vector all = new Vector();
            collectFocusable(all);
            int i = all.indexOf(focused);
            if (gameAction == javax.microedition.lcdui.Canvas.UP || gameAction == javax.microedition.lcdui.Canvas.LEFT) {
                i = Math.max(i - 1, 0);
            } else if (gameAction == javax.microedition.lcdui.Canvas.DOWN || gameAction == javax.microedition.lcdui.Canvas.RIGHT) {
                i = Math.min(i + 1, all.size() - 1);
            } else if (gameAction == javax.microedition.lcdui.Canvas.FIRE) {
                target = focused;
            }
            if (target == null && i >= 0 && i < all.size()) {
                setFocused((Component) all.elementAt(i));
            }
        }
        if (target != null) {
            target.fire();
        }
    }

    void pointerReleased(int x, int y) {
        Component target;
        synchronized (Display.LOCK) {
            target = focusableAt(x, y);
        }
        if (target != null) {
            setFocused(target);
            target.fire();
        }
    }

    static void fireActionEvent(Vector listeners, ActionEvent evt) {
        Object[] all = new Object[listeners.size()];
        listeners.copyInto(all);
        for (int i = 0; i < all.length; i++) {
            ((ActionListener) all[i]).actionPerformed(evt);
        }
    }
}
