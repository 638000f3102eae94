/*
 * Fetches one page of topics for a channel from the server and turns the JSON reply into rows.
 * getFullTopicList calls sendMsg, which reads the session and user ids from the record store,
 * sends a GET with the page number as a query value, and keeps the reply header. getResponseHeader
 * returns that header, so it is null until getFullTopicList has run.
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

public class TopicList {

    JSONConvert jsonChannel = new JSONConvert();
    private rms classrms;
    private String http_body_string;
    private RestClient_2 rc;
    private String channelid;
    private String[][] topicArray;
    private String returnMessage = null;
    private String Session_id = Configuration.SESSION_ID_NAME;
    private String UniqueUserId = Configuration.UNIQUE_USER_ID_NAME;
    private String[][] returnHeader;
    private int current_page;

    
    public TopicList(){


    }

    public TopicList(String channelid, int current_page){

        this.channelid = channelid;
        this.current_page = current_page;

    }

    /**
     * Keeps each row whose column 1 is non-null and copies its first five columns, so a row with a
     * null column 1 is dropped; every row needs at least five columns.
     */
    public Vector getFullTopicList() throws RecordStoreException, RecordStoreNotOpenException, InvalidRecordIDException, Exception {
        Vector topicListVector = new Vector(3, 1);
        
        http_body_string = sendMsg();
        topicArray = jsonChannel.getTopic(http_body_string);

        for (int i = 0; i < topicArray.length; i++) {

            for (int j = 0; j < topicArray[i].length; j++) {
                if (topicArray[i][j] != null) {
                    if (j == 1) {
                        String[] arrayData = {topicArray[i][0], topicArray[i][1], topicArray[i][2], topicArray[i][3], topicArray[i][4]};
                          topicListVector.addElement(arrayData);
                    }
                }
            }

        }

        return topicListVector;

    }

    private String sendMsg() throws RecordStoreException, RecordStoreNotOpenException, InvalidRecordIDException, Exception {
        classrms = new rms();
        String session_id = classrms.getRecordData(Session_id);
        String usr_id = classrms.getRecordData(UniqueUserId);

        // Credentials are read from the record store on every call, so a session id stored after
        // login is used without building a new TopicList.
        rc = new RestClient_2(usr_id, session_id);
        rc.addGetData(Configuration.TOPIC_URL_PARAM_PAGE_NAME, String.valueOf(current_page));
        returnMessage = rc.get(getTopicURL(channelid));
        returnHeader = rc.getResponeHeaderData();

        return returnMessage;
    }

    public String[][] getResponseHeader(){

        return returnHeader;
    }

    private String getTopicURL(String channelID) {
        // E.g. channel id "7" gives ROOT_URL + "7/" + TOPIC_URL_TOPIC_NAME.
        return Configuration.ROOT_URL + channelID + "/" + Configuration.TOPIC_URL_TOPIC_NAME;
    }

}
