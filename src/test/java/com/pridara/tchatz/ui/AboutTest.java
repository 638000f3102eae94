/*
 * After registering, opens About from the channel list and checks that it shows both the display
 * name and the user id from the record store. It then checks that Back returns to the channel
 * list.
 */
package com.pridara.tchatz.ui;

import static org.junit.Assert.assertTrue;

import config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

/** The About screen. */
public class AboutTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
    }

    @Test
    public void aboutShowsTheStoredNameAndIdThenGoesBack() throws Exception {
        Emulator.register("Alice");
        Emulator.waitFor(MainForm.class);
        Emulator.command("About");
        ShowAbout about = Emulator.waitFor(ShowAbout.class);
        assertTrue(Emulator.texts(about).contains("Alice"));
        assertTrue(Emulator.texts(about).contains(Emulator.stored(Configuration.UNIQUE_USER_ID_NAME)));
        Emulator.command("Back");
        // Movies appearing shows that the channel list is back.
        assertTrue(Emulator.texts(Emulator.waitFor(MainForm.class)).contains("Movies"));
    }
}
