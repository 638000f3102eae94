/*
 * Sends one HTTP request per call over MIDP's HttpConnection and returns the reply body as UTF-8
 * text. Callers first add name/value pairs, then call get, post or put. Each of these goes through
 * send. GET pairs are percent-encoded into the query string, and POST and PUT pairs into a shared
 * form body. send records the reply's named headers before it checks the status, so
 * getResponeHeaderData has them even after a non-200 reply. The instance keeps its credentials and
 * its two buffers across calls.
 */
package RestClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * REST client over MIDP's HttpConnection. GET data goes into the query string, POST and PUT data
 * into an application/x-www-form-urlencoded body; with a user and password every request carries
 * them as HTTP Basic credentials.
 */
public class RestClient_2 {

    /**
     * Without credentials, user and password stay null and no Authorization header is sent.
     */
    private String user;
    private String password;
    /**
     * send never resets either buffer, so pairs added earlier go out with every later request on
     * the same instance.
     */
    private StringBuffer getData = new StringBuffer();
    /**
     * POST and PUT data share this buffer, so a pair added with either method goes into the body
     * of both.
     */
    private StringBuffer bodyData = new StringBuffer();
    /**
     * Stays null until a request gets as far as reading the reply headers.
     */
    private String[][] responseHeader;

    public RestClient_2() {
    }

    public RestClient_2(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void addGetData(String name, String value) {
        addData(getData, name, value);
    }

    public void addPostData(String name, String value) {
        addData(bodyData, name, value);
    }

    public void addPutData(String name, String value) {
        addData(bodyData, name, value);
    }

    public String get(String url) throws IOException {
        return send(HttpConnection.GET, url);
    }

    public String post(String url) throws IOException {
        return send(HttpConnection.POST, url);
    }

    public String put(String url) throws IOException {
        return send("PUT", url);
    }

    /**
     * The last reply's named headers as {name, value} rows, or null before any request.
     */
    public String[][] getResponeHeaderData() {
        return responseHeader;
    }

    private String send(String method, String url) throws IOException {
        if (getData.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + getData.toString();
        }
        HttpConnection c = (HttpConnection) Connector.open(url);
        try {
            if (method.equals(HttpConnection.GET)) {
                c.setRequestMethod(HttpConnection.GET);
            } else {
                // POST opens the body for writing; a PUT then changes only the method name.
                c.setRequestMethod(HttpConnection.POST);
                c.setRequestMethod(method);
            }
            // The Basic credentials are "user:password" as UTF-8, base64-encoded; for the user
            // "ab" with an empty password, the encoded form of "ab:" is "YWI6".
            if (user != null || password != null) {
                c.setRequestProperty("Authorization", "Basic " + base64((user + ":" + password).getBytes("UTF-8")));
            }
            // Any method other than GET sends a body, even an empty one with Content-Length 0.
            if (!method.equals(HttpConnection.GET)) {
                byte[] body = bodyData.toString().getBytes("UTF-8");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.setRequestProperty("Content-Length", String.valueOf(body.length));
                OutputStream out = c.openOutputStream();
                out.write(body);
                out.close();
            }
            int status = c.getResponseCode();
            Vector headers = new Vector();
            // Reading stops at the first index with no value; entries with a null key (such as a
            // status line) are skipped, so only named headers are kept.
            for (int i = 0; c.getHeaderField(i) != null; i++) {
                if (c.getHeaderFieldKey(i) != null) {
                    headers.addElement(new String[] {c.getHeaderFieldKey(i), c.getHeaderField(i)});
                }
            }
            responseHeader = new String[headers.size()][];
            headers.copyInto(responseHeader);
            // The headers are already stored here, so a caller that catches this exception can
            // still read them.
            if (status != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = c.openInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            // Stops when read returns -1 at the end of the stream; each chunk is at most 512
            // bytes.
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            // Runs on both success and exception, so the connection is closed even when the status
            // check throws.
            c.close();
        }
    }

    private static void addData(StringBuffer data, String name, String value) {
        // A '&' goes in only between pairs, so the first pair has none: "a b" and "1" become
        // "a%20b=1".
        if (data.length() > 0) {
            data.append('&');
        }
        data.append(urlEncode(name)).append('=').append(urlEncode(value));
    }

    private static String urlEncode(String s) {
        StringBuffer out = new StringBuffer();
        try {
            byte[] b = s.getBytes("UTF-8");
            for (int i = 0; i < b.length; i++) {
                int ch = b[i] & 0xff;
                // Unreserved ASCII letters, digits and "-_.~" pass through unchanged; every other
                // UTF-8 byte becomes %XX in upper-case hex.
                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                        || ch == '-' || ch == '_' || ch == '.' || ch == '~') {
                    out.append((char) ch);
                } else {
                    // The high nibble and then the low nibble; "é" is the UTF-8 bytes C3 A9, so it
                    // becomes "%C3%A9".
                    out.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 15));
                }
            }
        } catch (IOException e) {
            // UTF-8 is always supported
        }
        return out.toString();
    }

    private static String base64(byte[] b) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < b.length; i += 3) {
            // Packs up to three bytes into 24 bits, with zeros for missing bytes; "ab" gives
            // 0x616200.
            int n = (b[i] & 0xff) << 16 | (i + 1 < b.length ? (b[i + 1] & 0xff) << 8 : 0) | (i + 2 < b.length ? b[i + 2] & 0xff : 0);
            out.append(abc.charAt(n >> 18 & 63)).append(abc.charAt(n >> 12 & 63));
            // Missing input bytes become '=': 0x616200 splits into 24, 22 and 8, and the fourth
            // slot is padding, so the result is "YWI=".
            out.append(i + 1 < b.length ? abc.charAt(n >> 6 & 63) : '=');
            out.append(i + 2 < b.length ? abc.charAt(n & 63) : '=');
        }
        return out.toString();
    }
}
