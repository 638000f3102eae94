/*
 * Form for creating a topic in a given channel. It shows the channel name and a text area that
 * grows with its content, and it is shown as soon as it is built. Cancel opens the channel's topic
 * list. OK rejects an empty title with a warning dialog; otherwise it sends the title by PUT to
 * the channel's topic URL using the stored user and session ids. An empty reply body leads back to
 * the topic list, any other body is shown as a warning, and record-store and other failures each
 * get their own error dialog.
 */
package com.pridara.tchatz.ui;

import RestClient.RestClient_2;

import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.layouts.BoxLayout;

import config.Configuration;
import config.ErrorMessage;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import util.rms;

public class CreateTopic extends Form
{

    private rms classrms;
    private RestClient_2 rc;
    private TextArea topicTitle;
    private String currentChannel;
    private String currentChannelId;
    public String createMessage;
    private String returnMessage = null;
    private String http_body_string;
    private String returnHeader[][];
    private String Session_id = Configuration.SESSION_ID_NAME;
    private String UniqueUserId = Configuration.UNIQUE_USER_ID_NAME;

    public CreateTopic(final String currentChannel, final String currentChannelId)
    {
        super("Create New Topic");
        this.currentChannel = currentChannel;
        this.currentChannelId = currentChannelId;
        Label channelTitle;
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        channelTitle = new Label(currentChannel);
        topicTitle = new TextArea("", 160);
        topicTitle.setGrowByContent(true);
        topicTitle.setSingleLineTextArea(false);

        Container channel = FunctionList.createPair("Channel :", channelTitle, 30);
        // The second pair is built with the preferred width that the first pair's first component
        // ended up with.
        int largestW = channel.getComponentAt(0).getPreferredW();
        addComponent(channel);
        addComponent(FunctionList.createPair("Topic :", topicTitle, largestW));

        addCommand(new Command("Cancel")
        {

            public void actionPerformed(ActionEvent evt)
            {
                // Builds a new topic list for the same channel; this form is not disposed here.
                new ShowTopicList(currentChannel, currentChannelId);
            }
        });

        addCommand(new Command("OK")
        {

            public void actionPerformed(ActionEvent evt)
            {
                // An empty title never reaches the server.
                if (topicTitle.getText().length() == 0)
                {
                    ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationErrorTitle, ErrorMessage.CreateTopicError);
                    shwdialog.setDialogTimeout(0);
                    shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
                    shwdialog.addCommand(ShowAlert.OK_COMMAND);
                    shwdialog.addCommand(ShowAlert.CANCEL_COMMAND);
                    String resultCommand = shwdialog.showAlertMethod();
                    // OK on the warning only closes the dialog and keeps this form for another
                    // try; Cancel leaves for the topic list.
                    if (resultCommand.equalsIgnoreCase(ShowAlert.OK_COMMAND))
                    {
                        shwdialog.dispose();                       
                    }
                    else if (resultCommand.equalsIgnoreCase(ShowAlert.CANCEL_COMMAND))
                    {
                        new ShowTopicList(currentChannel, currentChannelId);
                    }
                }
                else
                {
                    // The title is kept in the public field before it is sent.
                    createMessage = topicTitle.getText();

                    // Send PUT request to REST Server
                    try
                    {
                        http_body_string = createNewTopic(createMessage);
                        // An empty body is the success path; any text returned is shown as a
                        // message with the same OK or Cancel choice. A null body throws here and
                        // lands in the generic handler.
                        if (!http_body_string.equals(""))
                        {
                            ShowAlert shwdialog = new ShowAlert(ErrorMessage.ApplicationErrorTitle, http_body_string);
                            shwdialog.setDialogTimeout(0);
                            shwdialog.setDialogAlarm(ShowAlert.ALARM_TYPE_WARNING);
                            shwdialog.addCommand(ShowAlert.OK_COMMAND);
                            shwdialog.addCommand(ShowAlert.CANCEL_COMMAND);
                            String resultCommand = shwdialog.showAlertMethod();
                            if (resultCommand.equalsIgnoreCase(ShowAlert.OK_COMMAND))
                            {
                                shwdialog.dispose();
                            }
                            else if (resultCommand.equalsIgnoreCase(ShowAlert.CANCEL_COMMAND))
                            {
                                new ShowTopicList(currentChannel, currentChannelId);
                            }
                        }
                        else
                        {
                            new ShowTopicList(currentChannel, currentChannelId);
                        }                        
                    }
                    catch (RecordStoreException ex)
                    {
                        // RecordStoreException is caught before Exception, so record-store
                        // failures get their own error code.
                        FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1014);
                    }
                    catch (Exception ex)
                    {
                        FunctionList.showDialogErrorMessage(ErrorMessage.ApplicationErrorTitle, ErrorMessage.Error1015);
                    }                     
                }
            }
        });
        // The form is shown at the end of the constructor, after both commands are added.
        show();
    }

    /*
     * createNewTopic method: send the new topic to the server
     *
     */
    public String createNewTopic(String createMessage) throws RecordStoreException, RecordStoreNotOpenException, InvalidRecordIDException,Exception
    {
        // Usable without the form's UI. It reads the ids from the record store on each call, adds
        // the title as put data under the configured subject name, and records the reply headers
        // for getResponseHeader.
        classrms = new rms();
        String session_id = classrms.getRecordData(Session_id);
        String usr_id = classrms.getRecordData(UniqueUserId);
        rc = new RestClient_2(usr_id, session_id);
        rc.addPutData(Configuration.PUT_TOPIC_PARAM_SUBJECT_NAME, createMessage);
        returnMessage = rc.put(getTopicURL(this.currentChannelId));
        returnHeader = rc.getResponeHeaderData();
        return returnMessage;
    }

    public String[][] getResponseHeader()
    {
        return this.returnHeader;
    }

    /*
     * getTopicURL Method
     *
     */
    private String getTopicURL(String channelID)
    {
        // Example: channel 4 gives ROOT_URL followed by "4/" and the topic path name.
        return Configuration.ROOT_URL + channelID + "/" + Configuration.TOPIC_URL_TOPIC_NAME;
    }
}
