/*
 * Creates a topic and checks that it appears in the topic list, and that Cancel leaves the list
 * unchanged. An empty title brings up the CreateTopicError alert; Ok on the alert keeps the form
 * open, and Cancel returns to the list. Each test restarts the MIDlet and uses its own channel, so
 * the lists do not affect each other.
 */
package com.pridara.tchatz.ui;

import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Dialog;

import config.ErrorMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/** Creating a topic. */
public class CreateTopicTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.register("Alice");
    }

    @Test
    public void okSendsTheTitleAndCancelGoesBack() throws Exception {
        Emulator.restart();
        Emulator.openTopics("Music");
        // createTopic returns the topic list, which must now show the new title.
        assertTrue(Emulator.texts(Emulator.createTopic("Picnic")).contains("Picnic"));

        Emulator.command("Create topic");
        Emulator.waitFor(CreateTopic.class);
        Emulator.command("Cancel");
        // Cancel creates nothing and goes back, and the earlier topic is still listed.
        assertTrue(Emulator.texts(Emulator.waitFor(ShowTopicList.class)).contains("Picnic"));
    }

    @Test
    public void emptyTitleAlertsOkStaysCancelGoesBack() throws Exception {
        Emulator.restart();
        Emulator.openTopics("Football");
        Emulator.command("Create topic");
        Emulator.waitFor(CreateTopic.class);
        // OK with the title left empty gives the alert instead of creating a topic.
        Emulator.command("OK");
        Dialog alert = Emulator.waitFor(Dialog.class);
        assertTrue(Emulator.texts(alert).contains(ErrorMessage.CreateTopicError));
        Emulator.command("Ok");
        // Ok on the alert returns to the form, not to the topic list.
        Emulator.waitFor(CreateTopic.class);

        Emulator.command("OK");
        Emulator.waitFor(Dialog.class);
        Emulator.command("Cancel");
        // Football had no topic, so the list shows its empty-channel text after Cancel.
        assertTrue(Emulator.texts(Emulator.waitFor(ShowTopicList.class)).contains("No topic in this channel"));
    }
}
