/*
 * Holds a chat name, a chat message and a string array, and converts them to and from JSON text.
 * In that text a single top-level key "datatypes" wraps an object with the keys chatName,
 * chatMessage and anArray. toJSON builds the text from the fields, fromJSON clears the fields and
 * refills them from such text, and dump prints them to standard output.
 */
package JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTypes {

    public String chatName; // chat name
    public String chatMessage; // chat message
    /**
     * toJSON reads the length of this array, so it must be non-null when toJSON runs; an empty
     * array gives an empty JSON array under "anArray".
     */
    public String anArray[]; // sample array
    public String array[];

    // Constructor
    public DataTypes(String chatName, String anArray[], String chatMessage) {
        this.chatName = chatName;
        this.anArray = anArray;
        this.chatMessage = chatMessage;
    }

    public String toJSON() {
        JSONObject outer = new JSONObject();
        JSONObject inner = new JSONObject();
        try {
            // The inner object is attached before it is filled, and the later puts still appear in
            // the output because outer holds that same object.
            outer.put("datatypes", inner); // name of the Object
            inner.put("chatName", chatName);
            inner.put("chatMessage", chatMessage);
            JSONArray ja = new JSONArray();
            for (int i = 0; i < anArray.length; i++) {
                ja.put(anArray[i]);
            }
            inner.put("anArray", ja); // name of the JSONArray
        } catch (JSONException ex) {
        }
        // If a put throws JSONException, the exception is dropped and whatever was built so far is
        // returned.
        return outer.toString();
    }

    public void fromJSON(String ji) {
        // All three fields are cleared first, so unparsable text leaves them null rather than
        // holding old values; a failure partway keeps whatever fields were read before it.
        chatName = null;
        chatMessage = null;
        anArray = null;
        try {
            JSONObject outer = new JSONObject(ji);
            if (outer != null) {
                JSONObject inner = outer.getJSONObject("datatypes"); // name of the Object
                if (inner != null) {
                    chatName = inner.getString("chatName");
                    chatMessage = inner.getString("chatMessage");
                    JSONArray ja = inner.getJSONArray("anArray"); // name of the JSONArray
                    if (ja != null) {
                        anArray = new String[ja.length()];
                        for (int i = 0; i < ja.length(); i++) {
                            // The cast requires every element to be a string; any other value
                            // throws ClassCastException, which is caught below and leaves anArray
                            // partly filled.
                            anArray[i] = (String) ja.get(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void dump() {
        System.out.println("chatName: " + chatName);
        System.out.println("chatMessage: " + chatMessage);
        // The name and message print even when null; the array loop is skipped when no array was
        // read.
        if (anArray != null) {
            for (int i = 0; i < anArray.length; i++) {
                System.out.println("    tag [" + i + "]: " + anArray[i]);
            }
        }
    }
}
