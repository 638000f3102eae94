package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import RestClient.RestClient_2;

import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.TextArea;
import com.sun.net.httpserver.HttpServer;

import config.Configuration;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/** The REST console, and the REST client it and every screen use. */
public class RestConsoleTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("util.testGetChannelsXnotification");
        Emulator.until("the console", () -> Display.getInstance() != null && Display.getInstance().getCurrent() != null);
    }

    private static List<TextArea> fields(Form f) {
        return Emulator.all(f).stream().filter(c -> c instanceof TextArea).map(c -> (TextArea) c).collect(Collectors.toList());
    }

    @Test
    public void okAuthenticatesThenSendsTheRequestAndShowsTheReply() throws Exception {
        Form console = Display.getInstance().getCurrent();
        List<TextArea> f = fields(console);
        Emulator.type(f.get(5), "subject");
        Emulator.type(f.get(6), "From the console");
        Emulator.type(f.get(9), "put");
        Emulator.command("OK");
        Emulator.until("the session", () -> !f.get(3).getText().isEmpty());

        Emulator.type(f.get(9), "GET");
        Emulator.type(f.get(5), "page");
        Emulator.type(f.get(6), "1");
        Emulator.command("OK");
        Emulator.until("the reply", () -> f.get(11).getText().contains("From the console"));
        assertTrue(f.get(10).getText().toLowerCase().contains("x-total-page=1"));

        Emulator.exit();
    }

    @Test
    public void theTypedSecretAndPasscodeAreTheOnesSent() throws Exception {
        Form old = Display.getInstance().getCurrent();
        Emulator.restart();
        Emulator.until("a new console", () -> Display.getInstance().getCurrent() != old);
        List<TextArea> f = fields(Emulator.waitFor(Form.class));
        Emulator.type(f.get(1), "wrong");
        Emulator.command("OK");
        Emulator.until("the refusal", () -> f.get(11).getText().contains("401"));

        RestClient_2 auth = new RestClient_2();
        auth.addPostData("usr_id", "1002");
        auth.addPostData("secret", "secret");
        Emulator.type(f.get(3), new JSON.JSONConvert().getSession(auth.post(Configuration.AUTHEN_SESSION_URL)));
        Emulator.command("OK");
        Emulator.until("the reply", () -> f.get(11).getText().startsWith("["));
    }

    @Test
    public void requestsCarryEncodedDataAndCredentials() throws Exception {
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            String reply = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " " + body + " "
                    + ex.getRequestHeaders().getFirst("Authorization") + " " + ex.getRequestHeaders().getFirst("Content-Type");
            ex.getResponseHeaders().add("X-Echo", "yes");
            byte[] b = reply.getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort();

        RestClient_2 get = new RestClient_2();
        assertNull(get.getResponeHeaderData());
        get.addGetData("q", "a b&c=\u00e9");
        get.addGetData("n", "1");
        assertEquals("GET q=a%20b%26c%3D%C3%A9&n=1  null null", get.get(url + "/x"));
        for (String[] h : get.getResponeHeaderData()) {
            assertFalse(h[0] == null);
        }
        assertTrue(get.getResponeHeaderData().length > 1);
        assertTrue(java.util.Arrays.stream(get.getResponeHeaderData()).anyMatch(h -> h[0].equalsIgnoreCase("X-Echo") && h[1].equals("yes")));

        RestClient_2 put = new RestClient_2("1002", "s3");
        put.addPutData("msg", "x+y \u00e9");
        put.addPutData("k", "v");
        assertEquals("PUT null msg=x%2By%20%C3%A9&k=v Basic MTAwMjpzMw== application/x-www-form-urlencoded", put.put(url + "/x"));

        RestClient_2 post = new RestClient_2("u", "p");
        post.addPostData("a", "1");
        assertEquals("POST null a=1 Basic dTpw application/x-www-form-urlencoded", post.post(url + "/x"));
        try {
            post.post(url + "/missing");
            fail("a 404 reply is a failed request");
        } catch (IOException expected) {
            // the request failed
        }
        echo.stop(0);
    }
}
