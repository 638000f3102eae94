package com.pridara.tchatz.ui;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;

import RestClient.RestClient_2;

import config.Configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: the chat server stand-in on a free loopback port behind the JVM's proxy setting,
 * a MIDlet in MicroEmulator's Headless mode, and the user's keys, soft keys and text entry.
 */
final class Emulator {

    private static Process server;
    private static String port;

    private Emulator() {
    }

    /** Starts the server stand-in with the given settings and points the HTTP proxy at it. */
    static void startServer(String... settings) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("stubs/chat-server/ChatServer.java");
        cmd.add("0");
        cmd.addAll(java.util.Arrays.asList(settings));
        server = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        port = line.substring(line.lastIndexOf(' ') + 1);
        System.setProperty("http.proxyHost", "127.0.0.1");
        network(true);
    }

    /** Puts the server stand-in out of reach (a closed port) or back in reach. */
    static void network(boolean up) {
        System.setProperty("http.proxyPort", up ? port : "1");
    }

    static void startMidlet(String className) {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", className});
    }

    /** Starts the MIDlet again the way the emulator first started it; the record stores stay. */
    static void restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Form> T waitFor(Class<T> type) throws InterruptedException {
        until(type.getSimpleName(), () -> type.isInstance(Display.getInstance().getCurrent())
                && display().getCurrent() instanceof Canvas);
        return (T) Display.getInstance().getCurrent();
    }

    /** Chooses the command with that label on the device's current screen. */
    static void command(String label) throws InterruptedException {
        until("command " + label, () -> find(label) != null);
        display().commandAction(find(label), display().getCurrent());
    }

    private static Command find(String label) {
        Displayable d = display().getCurrent();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) ui).getCommand();
            if (c.getLabel().equals(label) && d == display().getCurrent()) {
                return c;
            }
        }
        return null;
    }

    /** Moves the focus to the component and presses FIRE. */
    static void fire(Component c) {
        c.requestFocus();
        int key = ((Canvas) display().getCurrent()).getKeyCode(Canvas.FIRE);
        display().keyPressed(key);
        display().keyReleased(key);
    }

    /** Chooses Exit and waits until the MIDlet has ended. */
    static void exit() throws InterruptedException {
        Object midlet = MIDletBridge.getCurrentMIDlet();
        command("Exit");
        until("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    /** Opens the field's editor, types the text and chooses OK. */
    static void type(TextArea field, String text) throws InterruptedException {
        fire(field);
        until("text editor", () -> display().getCurrent() instanceof TextBox);
        ((TextBox) display().getCurrent()).setString(text);
        command("OK");
        until("text editor closed", () -> display().getCurrent() instanceof Canvas);
    }

    /** Registers the display name on the registration screen. */
    static void register(String nick) throws InterruptedException {
        RegistrationForm reg = waitFor(RegistrationForm.class);
        type(first(reg, com.sun.lwuit.TextField.class, null), nick);
        command("Send");
    }

    /** From the channel list, opens the sub-channel's topic list. */
    static ShowTopicList openTopics(String sub) throws InterruptedException {
        fire(first(waitFor(MainForm.class), Button.class, sub));
        return waitFor(ShowTopicList.class);
    }

    /** From a topic list, creates a topic; the list comes back. */
    static ShowTopicList createTopic(String title) throws InterruptedException {
        command("Create topic");
        CreateTopic create = waitFor(CreateTopic.class);
        type(first(create, TextArea.class, ""), title);
        command("OK");
        return waitFor(ShowTopicList.class);
    }

    /** From a topic list, opens the topic's chat. */
    static ShowChat openChat(ShowTopicList list, String topic) throws InterruptedException {
        fire(first(list, Button.class, topic));
        return waitFor(ShowChat.class);
    }

    /** Another user, 1002 of the server's data, writes in the chat. */
    static void otherUserSays(ShowChat chat, String... messages) throws Exception {
        RestClient_2 auth = new RestClient_2();
        auth.addPostData("usr_id", "1002");
        auth.addPostData("secret", "secret");
        String session = new JSON.JSONConvert().getSession(auth.post(Configuration.AUTHEN_SESSION_URL));
        for (String m : messages) {
            RestClient_2 rc = new RestClient_2("1002", session);
            rc.addPutData(Configuration.MESSAGE_URL_PARAM_MSG_NAME, m);
            rc.put(Configuration.ROOT_URL + chat.currentChannelId + "/" + chat.currentTopicId + "/" + Configuration.CHATROOM_URL_MESSAGE_NAME);
        }
    }

    /** The stored value of a field in the suite's record store. */
    static String stored(String field) throws Exception {
        return new util.rms().getRecordData(field);
    }

    /** Whether the form's glass pane holds a notice drawn as one with that text is. */
    static boolean showsNotice(Form f, String text) throws Exception {
        int[] expected = pixels(new GlassNotice(new Form(), 8000, text));
        for (Object notice : new ArrayList<>((List<?>) field(f.getGlassPane(), "chain"))) {
            if (Arrays.equals(pixels((GlassNotice) notice), expected)) {
                return true;
            }
        }
        return false;
    }

    private static int[] pixels(GlassNotice notice) throws Exception {
        javax.microedition.lcdui.Image img = (javax.microedition.lcdui.Image) field(field(notice, "img"), "image");
        int[] rgb = new int[img.getWidth() * img.getHeight()];
        img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return rgb;
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Every component under the container, in order. */
    static List<Component> all(Container c) {
        List<Component> out = new ArrayList<>();
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            out.add(child);
            if (child instanceof Container) {
                out.addAll(all((Container) child));
            }
        }
        return out;
    }

    /** The texts shown on the form, one per label or text area. */
    static List<String> texts(Form f) {
        List<String> out = new ArrayList<>();
        for (Component c : all(f)) {
            if (c instanceof Label) {
                out.add(((Label) c).getText());
            } else if (c instanceof TextArea) {
                out.add(((TextArea) c).getText());
            }
        }
        return out;
    }

    static <T extends Component> T first(Form f, Class<T> type, String text) {
        for (Component c : all(f)) {
            if (type.isInstance(c) && (text == null || text.equals(c instanceof Label ? ((Label) c).getText() : ((TextArea) c).getText()))) {
                return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text + " in " + texts(f));
    }
}
