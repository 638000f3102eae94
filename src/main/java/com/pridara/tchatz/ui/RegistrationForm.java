/*
 * Shows a registration form with one display-name field. Send posts the name to the registration
 * URL, and a response body starting with '[' is parsed by JSONConvert into a user id and password.
 * These are saved to the record store, both are posted to the authentication URL, and the session
 * returned is parsed and saved before a new MainForm is opened. Any other body is shown as an
 * alert, and exceptions end in error dialogs chosen by type.
 */
package com.pridara.tchatz.ui;

import JSON.JSONConvert;

import RestClient.RestClient_2;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BorderLayout;

import config.Configuration;
import config.ErrorMessage;

import java.io.IOException;

import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import util.rms;

public class RegistrationForm extends Form{
    private TextArea send;
    private Label sendHeader;
    private Label sendLabel;
    private RestClient_2 register;
    private String returnMessage;
    private String usrId;
    private String passWd;
    private String secret;
    private String session_id_array;
    private String session;
    private String firsttimelogin;
    private String[][] returnHeader;
    private String[] usrInfo;
    private String http_body_string;
    JSONConvert jsonChannel = new JSONConvert();
    private rms classrms;

    //local Variable
    private String RMSUsrNick=Configuration.RMSUSR_NICK;
    private String RMSUsrId=Configuration.RMSUSR_ID;
    private String RMSUsrPwd=Configuration.RMSUSR_PWD;
    private String UniqueUserId=Configuration.UNIQUE_USER_ID_NAME;
    private String UniquePassword=Configuration.UNIQUE_PASSWORD_NAME;
    private String Session_id=Configuration.SESSION_ID_NAME;
    private String FirstTime=Configuration.RMS_FIRST_TIME;
    /**
     * Used only for the authentication post after a successful registration, while registerUser
     * builds its own client for the registration post.
     */
    private RestClient_2 rc=new RestClient_2();
    private int indexFirst=0;

    public RegistrationForm(){
        super("Registration");
        System.gc();
        setLayout(new BorderLayout());
        setScrollable(false);
        addComponent(BorderLayout.NORTH, createContent());


        //add Command Exit
        addCommand(new Command("Exit"){
            @Override
            public void actionPerformed(ActionEvent evt){
                TchatzMidlet.exit();
            }
        });

        //add Command Send
        addCommand(new Command("Send"){
            public void actionPerformed(ActionEvent evt){
                try{
                    classrms = new rms();
                    /*Trying the POST method for registration*/
                    http_body_string = registerUser(); 
                    
                    usrInfo = null;
                    // indexFirst is 0, so only the first character is tested; an empty body makes
                    // charAt throw, which the last catch turns into the Error1033 dialog.
                    if(http_body_string.charAt(indexFirst) == '['){
                        usrInfo = jsonChannel.getRegistration(http_body_string);
                    }
                    
                    firsttimelogin = classrms.getRecordData(FirstTime);
                    if(usrInfo != null){ //successful
                        usrId = usrInfo[0];
                        passWd = usrInfo[1];

                        // Each credential is written under two keys; the unique user id and
                        // session keys are the ones MainHeader reads when bookmarking, and
                        // ShowAbout reads the nick and the unique user id.
                        classrms.insertRecord(RMSUsrId, usrId);
                        classrms.insertRecord(UniqueUserId, usrId);
                        classrms.insertRecord(RMSUsrPwd, passWd);
                        classrms.insertRecord(UniquePassword, passWd);
                        classrms.insertRecord(RMSUsrNick, send.getText());

                        //Set the data for web service
                        rc.addPostData(UniqueUserId, classrms.getRecordData(UniqueUserId));
                        rc.addPostData(UniquePassword, classrms.getRecordData(UniquePassword));

                        //Initialise the POST get the Session ID
                        session_id_array = rc.post(getAuthURL()); 

                        //get the session_ID
                        session = jsonChannel.getSession(session_id_array);
                        // The session is stored under the key MainHeader.createBookmark reads,
                        // together with the user id, to build its REST client.
                        classrms.insertRecord(Session_id, session);
                        classrms.insertRecord(FirstTime, "true");
                        new MainForm();
                    }
                    else{
                        ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationErrorTitle,http_body_string);
                        shwdialog.setDialogTimeout(0);
                        shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
                        shwdialog.addCommand(ShowAlert.OK_COMMAND);
                        shwdialog.addCommand(ShowAlert.CANCEL_COMMAND);
                        shwdialog.showAlertMethod();
                    }
                }catch(RecordStoreNotOpenException ex){
                    FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1032);
                }catch(RecordStoreException ex){
                    FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1032);
                }catch(Exception ex){
                    FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1033);
                }
            }

            //register the user to the server
            private String registerUser() throws IOException{
                // A new client for each press of Send; only the field text is posted, under the
                // name "nick".
                register = new RestClient_2();

                //send the nick name to sever
                register.addPostData("nick",send.getText());

                //post to the registration URL
                returnMessage = register.post(getRegURL());
                returnHeader = register.getResponeHeaderData();

                return returnMessage;
            }
        });

        show();
    }

    /**
     * The label sits above the text field, and the form reads the field's text on Send.
     */
    public Container createContent(){
        sendLabel = new Label("Display name :");
        send = new TextField("");
        sendLabel.getStyle().setBgTransparency(0);

        Container container4 = new Container(new BorderLayout());
        container4.addComponent(BorderLayout.NORTH,sendLabel);
        container4.addComponent(BorderLayout.SOUTH,send);

        return container4;
    }

    //getRegURL
    private String getRegURL(){
        return Configuration.ROOT_URL + Configuration.TOPIC_URL_REGISTER;
    }

    private String getAuthURL(){
        return Configuration.AUTHEN_SESSION_URL;
    }
}
