/*
 * Shows an About screen listing the stored display name and user id, read from the record store,
 * along with fixed text lines. addContent stacks labels by nesting containers, so lines appear top
 * to bottom in call order. Back replaces the screen with a freshly built MainForm.
 */
package com.pridara.tchatz.ui;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BorderLayout;

import config.Configuration;

import util.rms;

public class ShowAbout extends Form{
    //rms
    private rms classrms;
    private String RMSUserNick=Configuration.RMSUSR_NICK;
    private String RMSUserID=Configuration.UNIQUE_USER_ID_NAME;

    private String usr_nick;
    private String usr_id;
    private Container contentContainer;
    private Label contentLabel;

    public ShowAbout() {
        super("About");
        setLayout(new BorderLayout());
        setScrollable(false);
        addComponent(BorderLayout.NORTH, createContent());


        //add Command Back
        addCommand(new Command("Back") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // A new MainForm is built, which fetches the channel lists again and shows itself.
                new MainForm();
            }
        });


        show();
    }

    public Container createContent(){
        try{
            classrms = new rms();
            // If reading fails, only the stack trace is printed, and both values stay null when
            // passed to addContent.
            usr_nick = classrms.getRecordData(RMSUserNick);
            usr_id = classrms.getRecordData(RMSUserID);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        addContent("\n");
        addContent("TChatz v1.0");
        addContent("\n");
        addContent("Your Display Name:");
        addContent(usr_nick);
        addContent("\n");
        addContent("Your User ID:");
        addContent(usr_id);
        addContent("\n");
        addContent("For more Information,");
        addContent("please visit");
        addContent("www.chatapp.example");
        addContent("\n");
        addContent("Copyright (c) 2010");
        addContent("All rights reserved.");
        addContent("\n");

        // Valid only after at least one addContent call, because addContent is what creates
        // contentContainer.
        contentContainer.setScrollable(true);
        return contentContainer;
    }

    /**
     * Wraps the container built so far in the NORTH of a new container and puts the new label
     * SOUTH; after calls for A and then B, A sits above B, with one nesting level per call.
     */
    public void addContent(String content){
        contentLabel = new Label(content);
        contentLabel.setAlignment(Label.CENTER);
        contentLabel.setFocusable(true);
        contentLabel.setFocusPainted(false);
        contentLabel.setGap(0);
        contentLabel.getStyle().setBgTransparency(0);
        contentLabel.getStyle().setPadding(1, 1, 0, 0);
        contentLabel.getStyle().setMargin(0, 0, 0, 0);

        Container tempContainer = new Container(new BorderLayout());
        if(contentContainer !=null){
            tempContainer.addComponent(BorderLayout.CENTER, contentContainer);
        }

        contentContainer = new Container(new BorderLayout());
        if(tempContainer !=null){
            contentContainer.addComponent(BorderLayout.NORTH, tempContainer);
        }

        contentContainer.addComponent(BorderLayout.SOUTH, contentLabel);
    }

}
