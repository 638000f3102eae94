package com.pridara.tchatz.ui;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Label;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.BorderLayout;

/**
 * Helpers shared by the screens.
 */
public class FunctionList {

    //modal error dialog with an Ok command; returns when it is dismissed
    public static void showDialogErrorMessage(String title, String message) {
        ShowAlert shwdialog = new ShowAlert(title, message);
        shwdialog.setDialogTimeout(0);
        shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_ERROR);
        shwdialog.addCommand(ShowAlert.OK_COMMAND);
        shwdialog.showAlertMethod();
    }

    //the label at WEST (index 0), at least minWidth wide, and the component in the center
    public static Container createPair(String label, Component c, int minWidth) {
        Container pair = new Container(new BorderLayout());
        Label pairLabel = new Label(label);
        Dimension d = pairLabel.getPreferredSize();
        d.setWidth(Math.max(d.getWidth(), minWidth));
        pairLabel.setPreferredSize(d);
        pair.addComponent(BorderLayout.WEST, pairLabel);
        pair.addComponent(BorderLayout.CENTER, c);
        return pair;
    }

    //a label showing the text in the given font
    public static Label createFont(Font f, String text) {
        Label fontLabel = new Label(text);
        fontLabel.getStyle().setFont(f);
        return fontLabel;
    }
}
