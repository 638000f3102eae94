/*
 * Parses an object whose keys each hold an array of string rows. jsonToArray fills a
 * [key][row][column] array and getObjectName lists the top-level keys. Both read names() without a
 * null check, so an empty object {} fails in each.
 */
package JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONConvert_backup {

    public String[][][] channelArray;
    public String[] objName;
    public int noOfChannel;
    public int noArrChannel;
    public int noArrArrChannel;


    /**
     * Sized in two passes: first the longest row list and longest row over all keys, then a copy
     * that leaves null cells in shorter rows. The empty catch leaves channelArray as last set. It
     * is null if the failure comes before allocation, as with {}, and partly filled otherwise.
     */
    public String[][][] jsonToArray(String json_ary) {
        channelArray = null;
        objName = null;
        noOfChannel = 0;
        noArrChannel = 0;
        noArrArrChannel = 0;
        try {
            JSONObject json_obj = new JSONObject(json_ary);
            JSONArray json = json_obj.names();
            noOfChannel = json.length();

            // objName is allocated here but not filled by this method, so its entries stay null
            // until getObjectName rebuilds it.
            objName = new String[noOfChannel];
            channelArray = new String[noOfChannel][][];

            for (int objCount = 0; objCount < noOfChannel; objCount++) {

                JSONArray objArray = json_obj.getJSONArray(json.getString(objCount));
                if (noArrChannel <= objArray.length()) {
                    noArrChannel = objArray.length();
                }

                for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++) {
                    JSONArray arrArray = objArray.getJSONArray(objArrCount);
                    if (noArrArrChannel <= arrArray.length()) {
                        noArrArrChannel = arrArray.length();
                    }
                }
            }
            channelArray = new String[noOfChannel][noArrChannel][noArrArrChannel];

            for (int objCount = 0; objCount < noOfChannel; objCount++) {
                if (json_obj != null) {
                    JSONArray objArray = json_obj.getJSONArray(json.getString(objCount));
                    for (int objArrCount = 0; objArrCount < objArray.length(); objArrCount++) {
                        JSONArray arrArray = objArray.getJSONArray(objArrCount);
                        for (int arrArrCount = 0; arrArrCount < arrArray.length(); arrArrCount++) {
                            channelArray[objCount][objArrCount][arrArrCount] = arrArray.getString(arrArrCount);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return channelArray;
    }

    public String[] getObjectName(String json_ary) {
        objName = null;
        noOfChannel = 0;
        try {
            JSONObject json_obj = new JSONObject(json_ary);
            JSONArray json = json_obj.names();
            // For {} names() is null, and the NullPointerException thrown here is not a
            // JSONException, so it is not caught and reaches the caller.
            noOfChannel = json.length();

            objName = new String[noOfChannel];

            for (int objCount = 0; objCount < noOfChannel; objCount++) {

                if (json != null) {
                    objName[objCount] = json.getString(objCount);
                }

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return objName;

    }
}
