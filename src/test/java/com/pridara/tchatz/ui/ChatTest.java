package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.TextField;

import config.Configuration;
import config.ErrorMessage;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** A topic's chat. */
public class ChatTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer("--refresh", "1");
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.register("Alice");
    }

    private static ShowChat openNewTopic(String title) throws Exception {
        // Restarting brings back the channel list, so each test begins from the same screen.
        Emulator.restart();
        Emulator.openTopics("Movies");
        return Emulator.openChat(Emulator.createTopic(title), title);
    }

    /** A new topic, left while the other user writes there, then opened again. */
    private static ShowChat reopenedAfterOtherUserSays(String title, String... messages) throws Exception {
        ShowChat chat = openNewTopic(title);
        Emulator.command("Back");
        Emulator.waitFor(ShowTopicList.class);
        // Messages sent while the chat is closed arrive together on the first poll after it opens
        // again.
        Emulator.otherUserSays(chat, messages);
        return Emulator.openChat(Emulator.waitFor(ShowTopicList.class), title);
    }

    @Test
    public void messagesGoBothWaysNewestOnTop() throws Exception {
        ShowChat chat = openNewTopic("Weekend");
        Emulator.until("refresh period from X-Refresh", () -> chat.currentRefreshTime == 1);
        // While the chat is open, its channel id is stored under RMSCHANNEL_ID.
        assertEquals(chat.currentChannelId, Emulator.stored(Configuration.RMSCHANNEL_ID));

        Emulator.type(Emulator.first(chat, TextField.class, null), "Anyone here?");
        // The user's own message appears at once with "Me" as its sender.
        assertEquals("Me", sender(chat, "Anyone here?"));

        Emulator.otherUserSays(chat, "Yes, me");
        Emulator.until("the other user's message", () -> Emulator.texts(chat).contains("Yes, me"));
        List<String> texts = Emulator.texts(chat);
        // The newer message has the lower index, so it is shown above the older one.
        assertTrue(texts.indexOf("Yes, me") < texts.indexOf("Anyone here?"));
        // The other user's messages show "Tester" as their sender.
        assertEquals("Tester", sender(chat, "Yes, me"));
        assertEquals("2", chat.currentState);

        // The topic-name button leads back to the topic list and clears the stored channel id.
        Emulator.fire(Emulator.first(chat, Button.class, "Weekend"));
        Emulator.waitFor(ShowTopicList.class);
        assertNull(Emulator.stored(Configuration.RMSCHANNEL_ID));
    }

    @Test
    public void threeMessagesInOnePollShowOnceEachInOrder() throws Exception {
        ShowChat again = reopenedAfterOtherUserSays("Trivia", "m1", "m2", "m3");
        Emulator.until("three messages", () -> Emulator.texts(again).contains("m3"));
        // About two more polls at the 1 s refresh, time enough for any duplicate to show up.
        Thread.sleep(2500);
        List<String> texts = Emulator.texts(again);
        assertEquals(1, texts.stream().filter(t -> t.equals("m2")).count());
        assertTrue(texts.indexOf("m3") < texts.indexOf("m2") && texts.indexOf("m2") < texts.indexOf("m1"));

        Emulator.fire(Emulator.first(again, Button.class, "Movies"));
        Emulator.waitFor(MainForm.class);
        // The channel button leads to the channel list and clears the stored topic id.
        assertNull(Emulator.stored(Configuration.RMSTOPIC_ID));
    }

    @Test
    public void moreNewMessagesThanTheLimitKeepTheNewest() throws Exception {
        // Two more messages than the chat keeps; with a limit of N, n1..n(N+2) are sent.
        String[] many = new String[Configuration.SHOW_CHAT_VECTOR_SIZE + 2];
        for (int i = 0; i < many.length; i++) {
            many[i] = "n" + (i + 1);
        }
        ShowChat again = reopenedAfterOtherUserSays("Busy", many);
        Emulator.until("the newest message", () -> Emulator.texts(again).contains("n" + many.length));
        // n3 through n(N+2) are exactly N messages, so n3 is the oldest one kept.
        assertTrue(Emulator.texts(again).contains("n3"));
        Emulator.command("Back");
        Emulator.waitFor(ShowTopicList.class);
    }

    @Test
    public void aFailedSendSaysSo() throws Exception {
        ShowChat chat = openNewTopic("Offline");
        // The proxy now points at port 1, so the send fails; the finally block restores the
        // network even if the check fails.
        Emulator.network(false);
        try {
            Emulator.type(Emulator.first(chat, TextField.class, null), "Lost?");
            // A failed send shows an error dialog with Error1026.
            assertTrue(Emulator.texts(Emulator.waitFor(Dialog.class)).contains(ErrorMessage.Error1026));
        } finally {
            Emulator.network(true);
        }
        Emulator.command("Ok");
        Emulator.waitFor(ShowChat.class);
        Emulator.command("Back");
        Emulator.waitFor(ShowTopicList.class);
    }

    @Test
    public void leavingTheChatEndsItsQueueThread() throws Exception {
        openNewTopic("Quiet");
        assertTrue(queueThreads() > 0);
        Emulator.command("Back");
        Emulator.waitFor(ShowTopicList.class);
        // The polling thread ends some time after Back, so the test polls instead of checking
        // once.
        Emulator.until("no queue loop left", () -> queueThreads() == 0);
    }

    /** The name in the bubble whose text is the message: name, time, then text. */
    private static String sender(ShowChat chat, String message) {
        // A message bubble is a container of exactly three children: the name label, the time,
        // then the text area.
        for (Component c : Emulator.all(chat)) {
            if (c instanceof Container && ((Container) c).getComponentCount() == 3
                    && ((Container) c).getComponentAt(2) instanceof TextArea
                    && message.equals(((TextArea) ((Container) c).getComponentAt(2)).getText())) {
                return ((Label) ((Container) c).getComponentAt(0)).getText();
            }
        }
        return null;
    }

    private static long queueThreads() {
        // Counts live threads with a frame of ShowChat's ExecuteThreadTask anywhere on their
        // stack.
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(ShowChat.class.getName() + "$ExecuteThreadTask"))).count();
    }
}
