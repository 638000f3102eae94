/*
 * Fetches the channel listing once, at construction. It reads the stored session id and user id
 * from the record store, sends a GET to the configured channel URL, and parses the body with
 * JSONConvert into per-channel rows and channel names. getAllChannelList flattens these into
 * four-string entries, and getResponseHeader exposes the reply headers. Construction throws
 * whatever the record store or the REST call throws.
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

public class ChannelList
{

    private rms classrms;
    private RestClient_2 rc;
    private String http_body_string;
    private String returnMessage = null;
    private String channelArray[][][];
    private String channelName[];
    private String returnHeader[][];
    private String Session_id = Configuration.SESSION_ID_NAME;
    private String UniqueUserId = Configuration.UNIQUE_USER_ID_NAME;
    /**
     * A single converter does both parses; channel names and row blocks are paired by their first
     * index.
     */
    JSONConvert jsonChannel = new JSONConvert();

    public ChannelList() throws RecordStoreException, InvalidRecordIDException, RecordStoreNotOpenException, Exception
    {
        // GET request to REST Server
        http_body_string = sendMsg();

        // convert JSON data to array
        channelArray = jsonChannel.getChannel(http_body_string);
        // get root name of json data        
        channelName = jsonChannel.getObjectName(http_body_string);
    }

    /*
     * Public method
     * getChannelList: get all channel names
     */
    public String[] getChannelList()
    {
        // return only pure channel name
        return this.channelName;
    }

    /*
     * Public method
     * getAllChannelList: get all channel data
     *
     */
    public Vector getAllChannelList()
    {
        // Each element is {channel name, column 0, column 1, column 2} of one row. A row is taken
        // only when column 1 is non-null, and the k loop just locates index 1, so each row gives
        // at most one entry. Example: channel "news" with row ["7","Topic","x"] yields
        // {"news","7","Topic","x"}. Reading column 2 needs the parsed block to be at least three
        // columns wide.
        Vector ChannelListVector = new Vector(1, 1);
        for (int i = 0; i < channelArray.length; i++)
        {
            for (int j = 0; j < channelArray[i].length; j++)
            {
                for (int k = 0; k < channelArray[i][j].length; k++)
                {
                    if ((channelArray[i][j][k] != null) && (k == 1))
                    {
                        String[] arrayData =
                        {
                            channelName[i], channelArray[i][j][0], channelArray[i][j][1], channelArray[i][j][2]
                        };
                        ChannelListVector.addElement(arrayData);
                    }
                }
            }
        }
        return ChannelListVector;
    }

    /*
     * Private method
     * sendMsg: send message to server
     */
    private String sendMsg() throws RecordStoreException, RecordStoreNotOpenException, InvalidRecordIDException,Exception
    {
        // A new record-store helper and REST client are created on each call; the headers are read
        // only after the GET returns.
        classrms = new rms();
        String session_id = classrms.getRecordData(Session_id);
        String usr_id = classrms.getRecordData(UniqueUserId);
        rc = new RestClient_2(usr_id, session_id);
        returnMessage = rc.get(getChannelURL());
        returnHeader = rc.getResponeHeaderData();
        return returnMessage;

    }

    public String[][] getResponseHeader()
    {
        return this.returnHeader;
    }
    
    /*
     * Private method
     * getChannelURL: get server channel url
     */
    private String getChannelURL()
    {
        return Configuration.CHANNEL_URL;
    }
}
