package com.pridara.tchatz.ui;

import com.sun.lwuit.Form;

public class ShowNotice {
    public void showNoticeMsg(Form mainFrom,String text){
        // Each call creates a new GlassNotice over the given form, with 8000 and the text.
        new GlassNotice(mainFrom, 8000, text);
    }
}
