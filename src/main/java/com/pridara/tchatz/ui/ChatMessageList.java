/*
 * Fetches the messages of one topic in one channel. The constructor only stores the channel id,
 * topic id and a state value. Each getFullChatMessageList call sends a fresh GET with the state
 * added as get data under the configured parameter name, parses the body with
 * JSONConvert.getMessage and wraps each row in a ChatEntry. Reply headers from the latest request
 * are kept for getResponseHeader.
 */
package com.pridara.tchatz.ui;

import JSON.JSONConvert;

import RestClient.RestClient_2;

import config.Configuration;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import util.rms;

public class ChatMessageList
{

    private rms classrms;
    private RestClient_2 rc;
    private String http_body_string;
    private String channelid;
    private String topicid;
    private String state;
    private String returnMessage = null;
    private String chatMessageArray[][];
    private String returnHeader[][];
    private String Session_id = Configuration.SESSION_ID_NAME;
    private String UniqueUserId = Configuration.UNIQUE_USER_ID_NAME;
    JSONConvert jsonChannel = new JSONConvert();

    public ChatMessageList(String currentChannelId, String currentTopicId, String currentState)
    {
        this.channelid = currentChannelId;
        this.topicid = currentTopicId;
        this.state = currentState;
    }

    public Vector getFullChatMessageList() throws RecordStoreException, RecordStoreNotOpenException, InvalidRecordIDException,Exception
    {
        Vector chatMessageListVector = new Vector();

        http_body_string = this.sendMsg();

        // convert JSON data to array
       chatMessageArray = jsonChannel.getMessage(http_body_string);

        // A null or unparsable body makes the method return null instead of an empty Vector.
        if (chatMessageArray != null)
        {
            chatMessageListVector.removeAllElements();
            for (int i = 0; i < chatMessageArray.length; i++)
            {

                // Rows are read as text, participant, time in columns 0, 1 and 2, and rows with
                // null text are skipped. Example: ["hi","u1","5"] gives participant u1, text hi,
                // time 5, type 1. Rows must be at least three wide.
                if (chatMessageArray[i][0] != null)
                {
                    ChatEntry arrayData = new ChatEntry(chatMessageArray[i][1], chatMessageArray[i][0], chatMessageArray[i][2], 1);
                    chatMessageListVector.addElement(arrayData);
                }
            }
        }else{
            chatMessageListVector=null;
        }
        return chatMessageListVector;
    }

    private String sendMsg() throws RecordStoreException, RecordStoreNotOpenException,  InvalidRecordIDException,  Exception
    {
        classrms = new rms();
        String session_id = classrms.getRecordData(Session_id);
        String usr_id = classrms.getRecordData(UniqueUserId);
        rc = new RestClient_2(usr_id, session_id);
        rc.addGetData(Configuration.MESSAGE_URL_PARAM_STATE_NAME, this.state);
        this.returnMessage = rc.get(getChatroomURL(this.channelid, this.topicid));
        // Headers are replaced only when the client has some, so a reply without them keeps those
        // of the previous call on this object.
        if(rc.getResponeHeaderData() != null){
        this.returnHeader = rc.getResponeHeaderData();}
        return returnMessage;
    }

    public String[][] getResponseHeader()
    {
        return this.returnHeader;
    }

    private String getChatroomURL(String channelID, String topicID)
    {
        // Example: channel 4 and topic 9 give ROOT_URL followed by "4/9/" and the message path
        // name.
        return Configuration.ROOT_URL + channelID + "/" + topicID + "/" + Configuration.CHATROOM_URL_MESSAGE_NAME;
    }
}
