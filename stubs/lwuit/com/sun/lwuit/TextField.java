/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit;

/** A single-line editable text area. */
public class TextField extends TextArea {

    public TextField(String text) {
        this(text, 20);
    }

    public TextField(String text, int columns) {
        super(text, 1, columns, "TextField");
        setSingleLineTextArea(true);
    }
}
