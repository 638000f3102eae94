package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The first screen comes from the record store. */
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
    }

    @Test
    public void firstScreenFollowsTheStoredUserAndChat() throws Exception {
        Emulator.register("Alice");
        Emulator.waitFor(MainForm.class);

        Emulator.restart();
        Emulator.openTopics("Music");
        Emulator.fire(Emulator.first(Emulator.createTopic("Road trips"), Button.class, "Road trips"));
        Emulator.waitFor(ShowChat.class);
        Emulator.exit();

        Emulator.restart();
        ShowChat chat = Emulator.waitFor(ShowChat.class);
        assertTrue(Emulator.texts(chat).contains("Road trips"));
        assertEquals("1003", chat.currentChannelId);

        MIDletAccess resumed = MIDletBridge.getMIDletAccess();
        resumed.pauseApp();
        resumed.startApp();
        assertSame("the chat stays on resume", chat, Display.getInstance().getCurrent());
    }
}
