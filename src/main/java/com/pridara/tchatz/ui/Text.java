/*
 * A text area of at most 255 characters that always reports the TextArea UIID and, when selected,
 * draws black text on a white background over the theme's TextArea style.
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.TextArea;
import com.sun.lwuit.plaf.UIManager;

public class Text extends TextArea {

    private int selectedBackgroundColor =  0xffffff;
    private int selectedFontColor = 0x000000;

    /**
     * Construct a text area
     *
     * @param text the text displayed within the area
     */
    public Text(String text) {
        super(text, 255);
        this.refreshTheme(this.getUIID());
    }

    public String getUIID() {
        return "TextArea";
    }

    /**
     * Both states start from the theme's TextArea style before the selected colors are set.
     */
    protected void refreshTheme(String id) {

        this.setUnSelectedStyle(
                UIManager.getInstance().getComponentStyle(
                this.getUIID()));
        this.setSelectedStyle(
                UIManager.getInstance().getComponentStyle(
                this.getUIID()));

        getSelectedStyle().setBgColor(selectedBackgroundColor,true);
        getSelectedStyle().setFgColor(selectedFontColor);
        
    }
   

    
}
