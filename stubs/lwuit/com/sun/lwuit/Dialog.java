/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;

/**
 * A modal form in a box over the tinted screen it was opened from. Choosing one of its commands
 * closes it and shows that screen again.
 */
public class Dialog extends Form {

    int tintColor = 0x80000000;
    Form previous;
    private Command result;
    private boolean done;

    public Dialog() {
        this("");
    }

    public Dialog(String title) {
        super(title);
        setUIID("Dialog");
    }

    /** The ARGB colour laid over the screen behind the dialog. */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Shows the text with the commands and returns the chosen one; after timeout ms (when above 0)
     * it closes by itself and returns null. On the event thread it goes on dispatching events while
     * it waits; any other thread it blocks.
     */
    public static Command show(String title, String text, Command[] commands, int type, Image icon, long timeout, Transition transition) {
        Dialog d = new Dialog(title);
        TextArea body = new TextArea(text, 1, 20);
        body.setEditable(false);
        body.setGrowByContent(true);
        d.addComponent(body);
        for (int i = 0; i < commands.length; i++) {
            d.addCommand(commands[i]);
        }
        return d.showModal(timeout);
    }

    Command showModal(long timeout) {
        Display display = Display.getInstance();
        previous = display.getCurrent();
        show();
        long end = System.currentTimeMillis() + timeout;
        if (display.isEdt()) {
            while (!done && (timeout <= 0 || System.currentTimeMillis() < end)) {
                display.processEvents();
            }
        } else {
            synchronized (this) {
                while (!done && (timeout <= 0 || System.currentTimeMillis() < end)) {
                    try {
                        wait(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        dispose();
        return result;
    }

    void dispatchCommand(Command cmd) {
        result = cmd;
        super.dispatchCommand(cmd);
        dispose();
    }

    /** Closes the dialog; the screen it was opened from comes back. */
    public void dispose() {
        synchronized (this) {
            done = true;
            notifyAll();
        }
        if (Display.getInstance().getCurrent() == this && previous != null) {
            previous.show();
        }
    }

    void place(int width, int height) {
        int w = width - 16;
        int h = Math.min(getPreferredH(w), height - 16);
        setX(8);
        setY((height - h) / 2);
        setWidth(w);
        setHeight(h);
    }
}
