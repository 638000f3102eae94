/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/** A form command, offered on the device's soft keys and menu; choosing it calls actionPerformed. */
public class Command implements ActionListener {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getCommandName() {
        return name;
    }

    public void actionPerformed(ActionEvent evt) {
    }
}
