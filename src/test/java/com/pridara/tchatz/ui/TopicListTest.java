package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Dialog;

import config.ErrorMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;

/** A channel's topics, a page at a time. */
public class TopicListTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.register("Alice");
    }

    @Test
    public void emptyChannelSaysSoAndBackReturnsToTheChannels() throws Exception {
        Emulator.restart();
        ShowTopicList list = Emulator.openTopics("Football");
        assertTrue(Emulator.texts(list).contains("No topic in this channel"));
        Emulator.command("Back");
        Emulator.waitFor(MainForm.class);
    }

    @Test
    public void failedFetchesShowTheirErrorAndTheScreensStillOpen() throws Exception {
        Emulator.restart();
        Button movies = Emulator.first(Emulator.waitFor(MainForm.class), Button.class, "Movies");
        Emulator.network(false);
        try {
            Emulator.fire(movies);
            assertTrue(Emulator.texts(Emulator.waitFor(Dialog.class)).contains(ErrorMessage.Error1013));
            Emulator.command("Ok");
            assertTrue(Emulator.texts(Emulator.waitFor(ShowTopicList.class)).contains("No topic in this channel"));

            Emulator.command("Back");
            assertTrue(Emulator.texts(Emulator.waitFor(Dialog.class)).contains(ErrorMessage.Error1009));
            Emulator.command("Ok");
            assertFalse(Emulator.texts(Emulator.waitFor(MainForm.class)).contains("Movies"));
        } finally {
            Emulator.network(true);
        }
    }

    @Test
    public void pagesStopAtTheFirstAndTheLast() throws Exception {
        Emulator.restart();
        Emulator.openTopics("Movies");
        for (int i = 1; i < 6; i++) {
            Emulator.createTopic("Topic " + i);
        }
        ShowTopicList list = Emulator.createTopic("Topic 6");
        List<String> page1 = Emulator.texts(list);
        assertTrue(page1.contains("1/2"));
        assertTrue(page1.contains("Topic 6"));
        assertFalse(page1.contains("Topic 1"));

        press(list, "<< Prev");
        assertTrue(Emulator.texts(list).contains("1/2"));

        press(list, "Next >>");
        assertTrue(Emulator.texts(list).contains("2/2"));
        assertTrue(Emulator.texts(list).contains("Topic 1"));
        assertFalse(Emulator.texts(list).contains("Topic 6"));

        press(list, "Next >>");
        assertEquals("still the last page", 1, Emulator.texts(list).stream().filter(t -> t.equals("2/2")).count());

        press(list, "<< Prev");
        assertTrue(Emulator.texts(list).contains("1/2"));

        Emulator.exit();
    }

    /** Presses the pagination button and waits until its action has run. */
    private static void press(ShowTopicList list, String label) throws InterruptedException {
        Button button = Emulator.first(list, Button.class, label);
        AtomicBoolean handled = new AtomicBoolean();
        button.addActionListener(e -> handled.set(true));
        Emulator.fire(button);
        Emulator.until(label + " handled", handled::get);
    }
}
