/*
 * Runs its own loopback HTTP server, reached through the proxy properties, in place of the chat
 * server. Every request records its query and gets "[]" as the body. The headers come from the
 * next queued set, or from everyReply once the queue is empty. A ShowChat built directly then
 * shows how it treats X-State, the ad headers, X-Notice, X-Alert and X-Refresh.
 */
package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Dialog;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.junit.BeforeClass;
import org.junit.Test;

/** ShowChat's reading of the reply headers, against a server that replies with set headers. */
public class ChatHeadersTest {

    /**
     * One header set per request, in order; guarded by its own lock because the server thread
     * takes from it.
     */
    private static final Queue<String[]> replies = new LinkedList<>();
    /**
     * Name/value pairs alternate; volatile because the test thread replaces the array while the
     * server thread reads it.
     */
    private static volatile String[] everyReply = new String[0];
    private static final List<String> queries = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            queries.add(ex.getRequestURI().getQuery());
            String[] headers;
            synchronized (replies) {
                headers = replies.isEmpty() ? everyReply : replies.remove();
            }
            for (int i = 0; i < headers.length; i += 2) {
                ex.getResponseHeaders().add(headers[i], headers[i + 1]);
            }
            // The declared length 2 matches the "[]" body written next.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("[]".getBytes());
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.waitFor(RegistrationForm.class);
    }

    @Test
    public void stateStaysWhenAbsentAndAnAdNeedsAllThreeHeaders() throws Exception {
        // The first reply sets state 4 and a 1 s refresh and carries a full ad; the second has an
        // ad without X-Ads-Link, plus a notice and an alert.
        replies.add(new String[] {"X-State", "4", "X-Refresh", "1", "X-Ads-Text", "Ad", "X-Ads-Desc", "Ad text", "X-Ads-Link", "http://ad.example/"});
        replies.add(new String[] {"X-Ads-Text", "Ad2", "X-Ads-Desc", "Ad2 text", "X-Notice", "Hello", "X-Alert", "Careful"});
        ShowChat chat = new ShowChat("Topic", "7", "Movies", "1001", false);

        Dialog alert = Emulator.waitFor(Dialog.class);
        assertTrue(Emulator.texts(alert).contains("Careful"));
        Emulator.command("Ok");
        Emulator.waitFor(ShowChat.class);
        assertTrue("the notice", Emulator.showsNotice(chat, "Hello"));
        Emulator.until("a third poll", () -> queries.size() >= 3);

        assertEquals("st=0", queries.get(0));
        // The second reply had no X-State, yet the third poll still sends st=4, so the state is
        // kept when the header is missing.
        assertEquals("st=4", queries.get(2));
        assertEquals("4", chat.currentState);
        Map<String, Integer> seen = new java.util.HashMap<>();
        Emulator.texts(chat).forEach(t -> seen.merge(t, 1, Integer::sum));
        // The full ad is shown exactly once, and the ad without a link is not shown at all.
        assertEquals(Integer.valueOf(1), seen.get("Ad"));
        assertFalse(seen.containsKey("Ad2"));

        everyReply = new String[] {"X-Refresh", "1"};
        int before = queries.size();
        Thread.sleep(3000);
        // Fewer than 10 polls in 3 s, with X-Refresh 1 on every reply.
        assertTrue("polls in 3 s with the same X-Refresh on each reply", queries.size() - before < 10);
    }
}
