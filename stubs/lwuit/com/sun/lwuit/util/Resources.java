/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A resource file of named themes: a line "[name]" starts a theme, each "key=value" line below it
 * is one of its properties; lines starting with '#' are comments.
 */
public class Resources {

    private final Hashtable themes = new Hashtable();

    private Resources() {
    }

    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("resource not found: " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            bytes.write(buf, 0, n);
        }
        in.close();
        Resources r = new Resources();
        Hashtable theme = null;
        String text = new String(bytes.toByteArray(), "UTF-8");
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.startsWith("[") && line.endsWith("]")) {
                theme = new Hashtable();
                r.themes.put(line.substring(1, line.length() - 1), theme);
            } else if (theme != null && line.indexOf('=') > 0 && !line.startsWith("#")) {
                theme.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
            }
        }
        return r;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }
}
