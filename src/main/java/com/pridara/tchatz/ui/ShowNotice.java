/*
 * Shows a text notice over a form through a new GlassNotice.
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.Form;

public class ShowNotice {
    public void showNoticeMsg(Form mainForm,String text){
        new GlassNotice(mainForm, 8000, text);
    }
}
