/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.geom.Rectangle;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The toolkit's screen: one lcdui Canvas showing the current form, and an event thread that takes
 * the canvas's keys, pointer and commands, runs the listeners, and animates the current form
 * about every 50 ms.
 */
public class Display implements Runnable {

    static final Object LOCK = new Object();
    private static Display instance;

    private final LCanvas canvas = new LCanvas();
    private final Vector queue = new Vector();
    private final Hashtable commandMap = new Hashtable();
    private javax.microedition.lcdui.Display lcd;
    private Thread edt;
    private Form current;
    private long lastTick;

    private Display() {
    }

    /** Must be called by the MIDlet before any form is used. */
    public static void init(Object midlet) {
        if (instance == null) {
            instance = new Display();
            instance.canvas.setCommandListener(instance.canvas);
            instance.edt = new Thread(instance, "LWUIT events");
            instance.edt.setDaemon(true);
            instance.edt.start();
        }
        instance.lcd = javax.microedition.lcdui.Display.getDisplay((MIDlet) midlet);
        instance.lcd.setCurrent(instance.canvas);
    }

    public static Display getInstance() {
        return instance;
    }

    public int getDisplayWidth() {
        return canvas.getWidth();
    }

    public Form getCurrent() {
        return current;
    }

    /**
     * The form's commands go on the soft keys before it becomes current, so none of the last
     * form's stay usable on it.
     */
    void setCurrent(Form f) {
        setCommands(f);
        synchronized (LOCK) {
            Component.changed();
            current = f;
            f.place(canvas.getWidth(), canvas.getHeight());
            f.layoutAll();
            f.focusFirstIfNone();
        }
        canvas.repaint();
    }

    /** Puts the form's commands on the canvas as lcdui commands. */
    void setCommands(Form f) {
        // The form's commands become native lcdui SCREEN commands, with priority in the order they
        // were added; LWUIT by default paints its own soft-button bar instead.
        synchronized (commandMap) {
            for (Enumeration e = commandMap.keys(); e.hasMoreElements();) {
                canvas.removeCommand((javax.microedition.lcdui.Command) e.nextElement());
            }
            commandMap.clear();
            Vector commands = f.getCommands();
            for (int i = 0; i < commands.size(); i++) {
                Command cmd = (Command) commands.elementAt(i);
                javax.microedition.lcdui.Command lc = new javax.microedition.lcdui.Command(cmd.getCommandName(), javax.microedition.lcdui.Command.SCREEN, i + 1);
                commandMap.put(lc, cmd);
                canvas.addCommand(lc);
            }
        }
    }

    /** Repaints when the form is on the screen, alone or behind a dialog. */
    void repaint(Form f) {
        Form c = current;
        if (c != null && (c == f || (c instanceof Dialog && ((Dialog) c).previous == f))) {
            canvas.repaint();
        }
    }

    boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    void post(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notify();
        }
    }

    public void run() {
        while (true) {
            processEvents();
        }
    }

    /** Runs the next event, waiting up to 50 ms for one, then animates when a tick is due. */
    void processEvents() {
        Runnable r = null;
        synchronized (queue) {
            if (queue.isEmpty()) {
                try {
                    queue.wait(50);
                } catch (InterruptedException e) {
                    // go on
                }
            }
            if (!queue.isEmpty()) {
                r = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
            }
        }
        try {
            if (r != null) {
                r.run();
            }
            long now = System.currentTimeMillis();
            Form f = current;
            if (now - lastTick >= 50 && f != null) {
                lastTick = now;
                if (f.animate()) {
                    canvas.repaint();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Opens the device's text editor on the text area; OK sets its text and runs its listeners. */
    void editString(final TextArea ta) {
        final TextBox box = new TextBox("", ta.getText(), Math.max(ta.getMaxSize(), ta.getText().length()), javax.microedition.lcdui.TextField.ANY);
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
        box.addCommand(ok);
        box.addCommand(new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 2));
        box.setCommandListener(new CommandListener() {
            public void commandAction(final javax.microedition.lcdui.Command c, Displayable d) {
                post(new Runnable() {
                    public void run() {
                        if (c == ok) {
                            ta.setText(box.getString());
                            ta.fireActionEvent();
                        }
                        lcd.setCurrent(canvas);
                    }
                });
            }
        });
        lcd.setCurrent(box);
    }

    private void paint(Graphics g) {
        synchronized (LOCK) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            g.setColor(0xffffff);
            g.fillRect(0, 0, w, h);
            Form f = current;
            if (f instanceof Dialog && ((Dialog) f).previous != null) {
                paintForm(((Dialog) f).previous, g, w, h);
                g.fillRect(0, 0, w, h, ((Dialog) f).tintColor);
            }
            if (f != null) {
                paintForm(f, g, w, h);
            }
        }
    }

    private static void paintForm(Form f, Graphics g, int w, int h) {
        f.place(w, h);
        f.layoutAll();
        g.translate(f.getX(), f.getY());
        f.paintComponent(g);
        if (f.getGlassPane() != null) {
            f.getGlassPane().paint(g, new Rectangle(0, 0, f.getWidth(), f.getHeight()));
        }
        g.translate(-f.getX(), -f.getY());
    }

    private class LCanvas extends javax.microedition.lcdui.Canvas implements CommandListener {

        protected void paint(javax.microedition.lcdui.Graphics g) {
            Display.this.paint(new Graphics(g));
        }

        /**
         * Only the key's game action reaches the form, and a key code that lcdui rejects is
         * dropped, unlike LWUIT, where components are handed the key code itself.
         */
        protected void keyPressed(int keyCode) {
            final int action;
            try {
                action = getGameAction(keyCode);
            } catch (IllegalArgumentException e) {
                return;
            }
            post(new Runnable() {
                public void run() {
                    Form f = current;
                    if (f != null) {
                        f.keyPressed(action);
                    }
                }
            });
        }

        protected void keyRepeated(int keyCode) {
            keyPressed(keyCode);
        }

        /**
         * Only releases are forwarded, and a release both focuses and fires the component under
         * it; presses and drags never reach the form in this stub, unlike LWUIT, which also
         * delivers pointerPressed and pointerDragged.
         */
        protected void pointerReleased(final int x, final int y) {
            post(new Runnable() {
                public void run() {
                    Form f = current;
                    if (f != null) {
                        f.pointerReleased(x - f.getX(), y - f.getY());
                    }
                }
            });
        }

        public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
            final Command cmd = (Command) commandMap.get(c);
            final Form f = current;
            if (cmd != null && f != null) {
                post(new Runnable() {
                    public void run() {
                        f.dispatchCommand(cmd);
                    }
                });
            }
        }
    }
}
