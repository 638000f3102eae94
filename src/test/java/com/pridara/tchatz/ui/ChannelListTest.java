/*
 * Checks the channel list against a server that sends a notice and an alert. The alert comes up
 * right after registration, and the notice shows on the channel list's glass pane. The test then
 * checks the groups, sub-channels and counts the list shows. It also checks that the header's
 * channel button returns from a topic list, and that a topic created in Football appears only
 * under Football. It ends by exiting the MIDlet.
 */
package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Dialog;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The channel list, with the server's notice and alert. */
public class ChannelListTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer("--notice", "Maintenance at noon", "--alert", "Be kind");
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
    }

    @Test
    public void channelsAndSubChannelsOpenTheirTopics() throws Exception {
        Emulator.register("Alice");
        // The server's alert is shown as a dialog before the channel list, and Ok dismisses it.
        Dialog alert = Emulator.waitFor(Dialog.class);
        assertTrue(Emulator.texts(alert).contains("Be kind"));
        Emulator.command("Ok");

        MainForm main = Emulator.waitFor(MainForm.class);
        assertTrue("the server's notice", Emulator.showsNotice(main, "Maintenance at noon"));
        // Each group name is followed by its sub-channels, each with its count; the first three
        // texts are not checked.
        assertEquals(Arrays.asList("Entertainment", "Movies", "0", "Music", "0", "Sports", "Football", "0"),
                Emulator.texts(main).subList(3, 11));

        Emulator.openTopics("Football");
        // Creates Kickoff in Football, then uses the header's channel button to go back to the
        // channel list.
        Emulator.fire(Emulator.createTopic("Kickoff").mainHeader.getChannelButton());
        // Selects Football by focus and the Select command rather than FIRE, to cover that path as
        // well.
        Emulator.first(Emulator.waitFor(MainForm.class), Button.class, "Football").requestFocus();
        Emulator.command("Select");
        ShowTopicList football = Emulator.waitFor(ShowTopicList.class);
        assertTrue(Emulator.texts(football).contains("Football"));
        assertTrue("Football's own topic", Emulator.texts(football).contains("Kickoff"));

        Emulator.fire(football.mainHeader.getChannelButton());
        // Kickoff belongs only to Football, so the Movies topic list must not show it.
        assertFalse(Emulator.texts(Emulator.openTopics("Movies")).contains("Kickoff"));

        Emulator.fire(Emulator.waitFor(ShowTopicList.class).mainHeader.getChannelButton());
        Emulator.waitFor(MainForm.class);
        Emulator.exit();
    }
}
