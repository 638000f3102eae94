/*
 * Entry point that starts the UI once, applies the theme and picks the first screen from values
 * kept in the record store. Without a stored user id and password it opens the registration form.
 * Otherwise it reopens the stored topic chat when a channel id is stored, or the main form when
 * none is. The static instance lets other screens reach the MIDlet and lets exit end it.
 */
package com.pridara.tchatz.ui;

import JSON.JSONConvert;

import RestClient.RestClient_2;

import com.sun.lwuit.Display;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import config.Configuration;
import config.ErrorMessage;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

import util.rms;

public class TchatzMidlet extends MIDlet {

    /**
     * Set on the first startApp and null until then, so getMidlet and exit depend on startApp
     * having run.
     */
    private static TchatzMidlet instance;
    private Resources r;
    private rms classrms;
    private RestClient_2 rc = new RestClient_2();
    private Login login = new Login();
    private String RMSChannelIdName = Configuration.RMSCHANNEL_ID;
    private String RMSChannelTitleName = Configuration.RMSCHANNEL_TITLE;
    private String RMSTopicIdName = Configuration.RMSTOPIC_ID;
    private String RMSTopicTitleName = Configuration.RMSTOPIC_TITLE;
    private String RMSBookmarkedTopic = Configuration.RMSBOOKMARKED_TOPIC;
    private String RMSUsrId = Configuration.RMSUSR_ID;
    private String RMSUsrPwd = Configuration.RMSUSR_PWD;
    private String UniqueUserId = Configuration.UNIQUE_USER_ID_NAME;
    private String UniquePassword = Configuration.UNIQUE_PASSWORD_NAME;
    private String FirstTime = Configuration.RMS_FIRST_TIME;
    private String Session_id = Configuration.SESSION_ID_NAME;
    /**
     * Defaults to false; only the exact stored string "true" sets it.
     */
    private boolean BookmarkedTopicBoolean;
    /**
     * Initialized true and not reassigned in this class, so the stored-screen branch runs whenever
     * credentials exist.
     */
    private boolean auth = true;
    private String session;
    private String ChannelId;
    private String ChannelTitle;
    private String TopicId;
    private String TopicTitle;
    private String BookmarkedTopic;
    private String session_id_array;
    private String firsttimelogin;
    private String UsrId;
    private String UsrPwd;

    JSONConvert jsonChannel = new JSONConvert();

    public void startApp() {
        // Called again when the MIDlet resumes after pauseApp: the current screen stays.
        if (instance == this) {
            return;
        }
        instance = this;
        // Display must be initialized before the theme or any form is created.
        Display.init(this);
        
        try {
            // An IOException here skips every record read and shows Error1007.
            r = Resources.open("/moon_walkTheme.res");
            UIManager.getInstance().setThemeProps(r.getTheme("moon_walkTheme"));

            try {
                //if no channel id is stored go to mainform, else open the stored chat

                classrms = new rms();

                ChannelId = classrms.getRecordData(RMSChannelIdName);
                ChannelTitle = classrms.getRecordData(RMSChannelTitleName);
                TopicId = classrms.getRecordData(RMSTopicIdName);
                TopicTitle = classrms.getRecordData(RMSTopicTitleName);
                BookmarkedTopic = classrms.getRecordData(RMSBookmarkedTopic);
                firsttimelogin = classrms.getRecordData(FirstTime);
                UsrId = classrms.getRecordData(RMSUsrId);
                UsrPwd = classrms.getRecordData(RMSUsrPwd);

                // If either value is missing the user goes to registration, and the channel check
                // is skipped.
                if((UsrId == null) ||(UsrPwd == null)){
                    
                    new RegistrationForm();
                }
                else{
                    if(BookmarkedTopic != null){

                        // A stored value other than "true" or "false" leaves the flag unchanged,
                        // which is false on first start.
                        if(BookmarkedTopic.equals("true")){
                            BookmarkedTopicBoolean = true;
                        }
                        else if(BookmarkedTopic.equals("false") ){
                            BookmarkedTopicBoolean = false;
                        }
                    }
                    else
                         BookmarkedTopicBoolean = false;

                    if(auth){
                        // With no stored channel there is no chat to resume; otherwise the stored
                        // topic title, topic id, channel title and channel id reopen the chat.
                        if(ChannelId == null)
                            new MainForm();
                        else
                            new ShowChat(TopicTitle,TopicId,ChannelTitle,ChannelId,BookmarkedTopicBoolean);

                    }
                }


            } catch (RecordStoreException ex) {
                // Record store failures and any other exception get separate error codes.
                FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1001);
            } catch (Exception ex) {
                FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1002);
            }
        } catch (IOException ioe) {
            FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1007);
        }
    }

    public static MIDlet getMidlet() {

        return instance;
    }

    private String getAuthURL() {

        return Configuration.AUTHEN_SESSION_URL;
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public static void exit() {
        // destroyApp does no cleanup here; notifyDestroyed tells the platform the MIDlet has
        // ended.
        instance.destroyApp(true);

        instance.notifyDestroyed();
    }
}
