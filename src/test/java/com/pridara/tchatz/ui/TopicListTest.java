package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: a channel's topics, a page at a time. */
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

        Emulator.fire(Emulator.first(list, Button.class, "<< Prev"));
        Thread.sleep(300);
        assertTrue(Emulator.texts(list).contains("1/2"));

        Emulator.fire(Emulator.first(list, Button.class, "Next >>"));
        Emulator.until("page 2", () -> Emulator.texts(list).contains("2/2"));
        assertTrue(Emulator.texts(list).contains("Topic 1"));
        assertFalse(Emulator.texts(list).contains("Topic 6"));

        Emulator.fire(Emulator.first(list, Button.class, "Next >>"));
        Thread.sleep(300);
        assertEquals("still the last page", 1, Emulator.texts(list).stream().filter(t -> t.equals("2/2")).count());

        Emulator.fire(Emulator.first(list, Button.class, "<< Prev"));
        Emulator.until("page 1", () -> Emulator.texts(list).contains("1/2"));
    }
}
