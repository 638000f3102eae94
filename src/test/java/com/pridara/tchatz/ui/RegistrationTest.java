package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Dialog;

import config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

/** Registering a display name. */
public class RegistrationTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
    }

    @Test
    public void exitEndsTheSuiteAndABlankNameShowsTheServersMessageThenANameRegisters() throws Exception {
        Emulator.waitFor(RegistrationForm.class);
        Emulator.exit();

        Emulator.restart();
        Emulator.waitFor(RegistrationForm.class);
        Emulator.command("Send");
        Dialog alert = Emulator.waitFor(Dialog.class);
        assertTrue(Emulator.texts(alert).contains("Display name can not be empty."));
        Emulator.command("Ok");

        Emulator.register("Alice");
        Emulator.waitFor(MainForm.class);
        assertEquals("Alice", Emulator.stored(Configuration.RMSUSR_NICK));
        assertEquals("1003", Emulator.stored(Configuration.RMSUSR_ID));
        assertEquals(Emulator.stored(Configuration.RMSUSR_ID), Emulator.stored(Configuration.UNIQUE_USER_ID_NAME));
        assertNotNull(Emulator.stored(Configuration.RMSUSR_PWD));
        assertNotNull(Emulator.stored(Configuration.SESSION_ID_NAME));
    }
}
