/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

/** An event from a command, a button, a list or a text field. */
public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    /** The command that caused the event, or null when a component did. */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }
}
