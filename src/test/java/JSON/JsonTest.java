/*
 * Checks the JSON layer the screens parse server replies with. The first test checks that
 * DataTypes round-trips and dumps its fields. The second checks that JSONConvert_backup parses
 * channel replies the same way JSONConvert does. The third checks the topic, message, registration
 * and session parsers, including how each handles empty, short or non-JSON input.
 */
package JSON;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;

/** DataTypes, JSONConvert_backup, and the reply parsing every screen rests on. */
public class JsonTest {

    /**
     * Two channel groups: Fun with two rows of three fields, and Sport with one row of only two.
     */
    private static final String CHANNELS = "{\"Fun\":[[\"1\",\"Movies\",\"3\"],[\"2\",\"Music\",\"0\"]],\"Sport\":[[\"4\",\"Golf\"]]}";

    @Test
    public void dataTypesRoundTripAndDump() {
        DataTypes sent = new DataTypes("Alice", new String[] {"a", "b"}, "Hi");
        JSONObject inner = new JSONObject(sent.toJSON()).getJSONObject("datatypes");
        assertEquals("Alice", inner.getString("chatName"));
        assertEquals(2, inner.getJSONArray("anArray").length());

        DataTypes read = new DataTypes(null, null, null);
        read.fromJSON(sent.toJSON());
        assertEquals("Hi", read.chatMessage);
        assertArrayEquals(new String[] {"a", "b"}, read.anArray);
        // Invalid JSON clears the fields that were set before, so chatName goes from "Alice" back
        // to null.
        read.fromJSON("not json");
        assertNull(read.chatName);

        // System.out is swapped for a buffer so dump's output can be checked; the finally block
        // puts the real stream back even if dump throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            sent.dump();
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("chatName: Alice"));
        // Array entries are printed with their index, so the second tag shows as "tag [1]: b".
        assertTrue(out.toString().contains("tag [1]: b"));
    }

    @Test
    public void backupParsesChannelsAsJsonConvertDoes() {
        JSONConvert convert = new JSONConvert();
        JSONConvert_backup backup = new JSONConvert_backup();
        assertArrayEquals(convert.getChannel(CHANNELS), backup.jsonToArray(CHANNELS));
        assertArrayEquals(convert.getObjectName(CHANNELS), backup.getObjectName(CHANNELS));
        // A top-level array is not a channel reply and gives null.
        assertNull(convert.getChannel("[]"));
        // An Error key makes the whole reply null, even when it also holds a valid channel group.
        assertNull("no part of a channel object", convert.getChannel("{\"Fun\":[[\"1\",\"Movies\",\"3\"]],\"Error\":\"Not signed in\"}"));
        // An empty object gives empty arrays, not null.
        assertEquals(0, convert.getChannel("{}").length);
        assertEquals(0, convert.getObjectName("{}").length);
    }

    @Test
    public void topicsMessagesRegistrationAndSession() {
        JSONConvert convert = new JSONConvert();
        String[][] topics = convert.getTopic("[[\"7\",\"Cats\",\"2\",\"1\",\"0\"],[\"8\",\"Dogs\",\"0\",\"0\",\"2\"]]");
        assertArrayEquals(new String[] {"8", "Dogs", "0", "0", "2"}, topics[1]);
        assertEquals(0, convert.getTopic("[]").length);

        String[][] messages = convert.getMessage("[[\"two\nlines\",\"Bob\",\"10:00\"],[\"short\"]]");
        assertArrayEquals(new String[] {"two lines", "Bob", "10:00"}, messages[0]);
        // Newlines inside a message become spaces, and a row with fewer than three fields is
        // padded with nulls.
        assertArrayEquals(new String[] {"short", null, null}, messages[1]);
        assertNull(convert.getMessage(null));

        assertArrayEquals(new String[] {"1003", "s3cret"}, convert.getRegistration("[\"1003\",\"s3cret\"]"));
        // A plain-text server refusal is not a registration and gives null.
        assertNull(convert.getRegistration("Display name can not be empty."));
        assertEquals("abc", convert.getSession("{\"session\":\"abc\"}"));
    }
}
