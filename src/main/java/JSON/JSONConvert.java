/*
 * Turns JSON reply texts into plain string arrays. It handles an object of channel arrays (to a
 * 3-D array and a key list), a session value, a flat list of user fields, and lists of topic or
 * message rows (to 2-D arrays). Most get methods reset the public fields they own, parse the
 * input, store the result in a public field and return it. The count fields therefore describe
 * only the last call that set them, and noOfChannel and noArrChannel are shared by several
 * methods, so callers must read them before the next call.
 */
package JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONConvert
{

    /**
     * noOfChannel is set by getChannel, getObjectName and getTopic; noArrChannel by getChannel and
     * getTopic; each of the other counts by one method.
     */
    public int noOfChannel;
    public int noArrChannel;
    public int noArrArrChannel;
    public int noOfMessage;
    public int noArrMessage;
    public int noOfInfo;
    public String sessionKey;
    public String[] objName;
    public String[] usrInfo;
    public String[][] topicArray;
    public String[][] messageArray;
    public String[][][] channelArray;

    /*
     * Convert JSON channel array to Array[objectname][array][message content]
     */
    public String[][][] getChannel(String json_ary)
    {

        // The result is indexed [key][row][column], with the first index following the order
        // names() returns. It is sized in two passes: the first finds the longest row list and
        // longest row over all keys, and the second copies the values, so shorter rows leave null
        // cells. Example: {"a":[["1","2"]],"b":[["3"],["4"]]} gives counts 1 key-level 2, 2, 2 and
        // a 2x2x2 array where the cell for key b, row 0, column 1 is null.
        channelArray = null;
        noOfChannel = 0;
        noArrChannel = 0;
        noArrArrChannel = 0;
        try
        {
            JSONObject json_obj = new JSONObject(json_ary);
            JSONArray json = json_obj.names();
            // names() is null for {}, a server with no channels
            noOfChannel = json == null ? 0 : json.length();

            channelArray = new String[noOfChannel][][];

            for (int objCount = 0; objCount < noOfChannel; objCount++)
            {

                JSONArray objArray = json_obj.getJSONArray(json.getString(objCount));
                // Using <= keeps a running maximum; an equal length just reassigns the same value.
                if (noArrChannel <= objArray.length())
                {
                    noArrChannel = objArray.length();
                }

                for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++)
                {
                    JSONArray arrArray = objArray.getJSONArray(objArrCount);
                    if (noArrArrChannel <= arrArray.length())
                    {
                        noArrArrChannel = arrArray.length();
                    }
                }
            }
            // The dimensions are maxima over all keys, so every key gets the same rectangular
            // block whatever its own size.
            channelArray = new String[noOfChannel][noArrChannel][noArrArrChannel];

            for (int objCount = 0; objCount < noOfChannel; objCount++)
            {
                if (json_obj != null)
                {
                    JSONArray objArray = json_obj.getJSONArray(json.getString(objCount));
                    for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++)
                    {
                        JSONArray arrArray = objArray.getJSONArray(objArrCount);
                        for (int arrArrCount = 0; arrArrCount < arrArray.length(); arrArrCount++)
                        {
                            channelArray[objCount][objArrCount][arrArrCount] = arrArray.getString(arrArrCount);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // a reply that is not a whole channel object gives null, never a part of one
            channelArray = null;
        }

        return channelArray;
    }

    /*
     * Get Json root object name
     */
    public String[] getObjectName(String json_ary)
    {
        // Returns the top-level keys in names() order; an empty object {} gives an empty array,
        // not null. On a parse error the trace is printed and null is returned. In every case
        // noOfChannel is overwritten, replacing any count getChannel left there.
        objName = null;
        noOfChannel = 0;
        try
        {
            JSONObject json_obj = new JSONObject(json_ary);
            JSONArray json = json_obj.names();
            noOfChannel = json == null ? 0 : json.length();

            objName = new String[noOfChannel];

            for (int objCount = 0; objCount < noOfChannel; objCount++)
            {

                if (json != null)
                {
                    objName[objCount] = json.getString(objCount);
                }
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return objName;
    }

    /*
     * Get the session key
     */
    public String getSession(String json_ary)
    {
        // sessionKey is not cleared first, so a reply without a "session" string returns the value
        // kept from an earlier call, or null if there was none.
        try
        {
            JSONObject json_key = new JSONObject(json_ary);
            sessionKey = json_key.getString("session");
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return sessionKey;
    }

    /*
     * Get the registered user info (user id and useremail)
     */
    public String[] getRegistration(String json_ary)
    {
        // Expects a JSON array of strings; for example ["12","x"] gives a two-element array. If an
        // element fails getString, the array stays allocated with that slot and every later slot
        // null.
        usrInfo = null;
        noOfInfo = 0;
        try
        {
            JSONArray json_obj = new JSONArray(json_ary);
            noOfInfo = json_obj.length();
            usrInfo = new String[noOfInfo];

            for (int objCount = 0; objCount < noOfInfo; objCount++)
            {
                if (json_obj != null)
                {
                    usrInfo[objCount] = json_obj.getString(objCount);
                }
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return usrInfo;
    }

    /*
     * Convert JSON topic array to a two-dimensional string array
     */
    public String[][] getTopic(String json_ary)
    {
        // Uses the same two-pass sizing as getChannel one level down: the width is the longest row
        // and shorter rows keep null cells. Example: [["1","t"],["2"]] gives a 2x2 array whose
        // second row ends in null. The catch leaves topicArray as last assigned, so a failure
        // while copying returns a partly filled array.
        topicArray = null;
        noOfChannel = 0;
        noArrChannel = 0;

        try
        {
            JSONArray json_obj = new JSONArray(json_ary);
            noOfChannel = json_obj.length();

            topicArray = new String[noOfChannel][];

            for (int objCount = 0; objCount < noOfChannel; objCount++)
            {

                JSONArray objArray = json_obj.getJSONArray(objCount);
               
                if (noArrChannel <= objArray.length())
                {
                    noArrChannel = objArray.length();
                }

            }
            topicArray = new String[noOfChannel][noArrChannel];
            for (int objCount = 0; objCount < noOfChannel; objCount++)
            {
                if (json_obj != null)
                {
                    JSONArray objArray = json_obj.getJSONArray(objCount);
                    for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++)
                    {
                        topicArray[objCount][objArrCount] = objArray.getString(objArrCount);
                    }
                }
            }
        }
        catch (Exception e)
        {
        }

        return topicArray;
    }

    /*
     * Convert JSON message array to a two-dimensional string array
     */
    public String[][] getMessage(String json_ary_input)
    {
        // A null input returns null without any parsing.
        messageArray = null;
        noOfMessage = 0;
        noArrMessage = 0;
        if (json_ary_input != null)
        {
            // Newlines become spaces before parsing, so raw line breaks inside values reach the
            // parser as spaces.
            String json_ary = json_ary_input.replace('\n', ' ');
            
            try
            {
                JSONArray json_msg_obj = new JSONArray(json_ary);
                noOfMessage = json_msg_obj.length();

                messageArray = new String[noOfMessage][];

                for (int objCount = 0; objCount < noOfMessage; objCount++)
                {

                    JSONArray objArray = json_msg_obj.getJSONArray(objCount);                    
                    // The row width is the longest message row; shorter rows keep null cells.
                    if (noArrMessage <= objArray.length())
                    {
                        noArrMessage = objArray.length();
                    }

                }
                messageArray = new String[noOfMessage][noArrMessage];

                for (int objCount = 0; objCount < noOfMessage; objCount++)
                {
                    if (json_msg_obj != null)
                    {
                        JSONArray objArray = json_msg_obj.getJSONArray(objCount);
                        for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++)
                        {
                            // A JSON null becomes a Java null instead of being passed to
                            // getString.
                            messageArray[objCount][objArrCount] = objArray.isNull(objArrCount) ? null : objArray.getString(objArrCount);
                            // Column 2 is then defaulted to "0" when it is null, so it is never
                            // null in a row long enough to have it; ChatMessageList uses this
                            // column as the entry's time.
                            if(objArrCount==2&&objArray.isNull(objArrCount)){
                            messageArray[objCount][objArrCount] ="0";}
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            messageArray = null;
        }
        return messageArray;
    }
}
