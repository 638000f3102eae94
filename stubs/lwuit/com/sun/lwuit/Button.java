/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import java.util.Vector;

/** A focusable label; FIRE or a pointer release on it runs its action listeners. */
public class Button extends Label {

    private final Vector listeners = new Vector();

    public Button() {
        this("");
    }

    public Button(String text) {
        this(text, null);
    }

    public Button(String text, Image icon) {
        super(text, icon, "Button");
        setFocusable(true);
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    void fire() {
        Form.fireActionEvent(listeners, new ActionEvent(this));
    }
}
