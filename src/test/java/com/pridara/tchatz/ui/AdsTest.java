package com.pridara.tchatz.ui;

import com.sun.lwuit.List;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/** An ad in the chat opens its link on the device. */
public class AdsTest {

    /**
     * Filled from the emulator's message callback, which may run on a thread other than the
     * test's; Vector is synchronized.
     */
    private static final Vector<String> messages = new Vector<>();

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer("--ad", "Pizza", "Hot pizza", "http://pizza.example/");
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.register("Alice");
        Message.addListener((level, title, text, throwable) -> messages.add(text));
    }

    @Test
    public void selectingTheAdAsksTheDeviceToOpenItsLink() throws Exception {
        Emulator.openTopics("Movies");
        ShowChat chat = Emulator.openChat(Emulator.createTopic("Food"), "Food");
        Emulator.until("the ad", () -> Emulator.texts(chat).contains("Pizza"));
        // The first List in the chat is taken to be the ad.
        Emulator.fire(Emulator.first(chat, List.class, null));
        Emulator.until("the link requested", () -> messages.stream().anyMatch(m -> m.endsWith("http://pizza.example/")));
    }
}
