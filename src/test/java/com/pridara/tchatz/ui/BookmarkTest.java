/*
 * Toggles a topic's bookmark in two ways, the Bookmark / Unbookmark command and the header's
 * text-less button. After each toggle it reads the server's topic list until the bookmark flag
 * changes. Reopening the topic from the list is expected to store "true" under the
 * bookmarked-topic key.
 */
package com.pridara.tchatz.ui;

import static org.junit.Assert.assertEquals;

import com.sun.lwuit.Button;

import config.Configuration;

import org.junit.BeforeClass;
import org.junit.Test;

/** Bookmarking a topic. */
public class BookmarkTest {

    @BeforeClass
    public static void start() throws Exception {
        Emulator.startServer();
        Emulator.startMidlet("com.pridara.tchatz.ui.TchatzMidlet");
        Emulator.register("Alice");
    }

    private static String bookmarked(ShowChat chat) throws Exception {
        // The new topic is the only one in its channel, so row 0 is that topic; field 3 is "1"
        // when bookmarked and "0" when not.
        String[] row = (String[]) new TopicList(chat.currentChannelId, 1).getFullTopicList().elementAt(0);
        return row[3];
    }

    @Test
    public void commandAndHeaderButtonToggleTheBookmark() throws Exception {
        Emulator.openTopics("Movies");
        ShowChat chat = Emulator.openChat(Emulator.createTopic("Favourites"), "Favourites");
        Emulator.command("Bookmark / Unbookmark");
        Emulator.until("bookmark recorded", () -> call(() -> bookmarked(chat)).equals("1"));

        Emulator.command("Back");
        Emulator.first(Emulator.waitFor(ShowTopicList.class), Button.class, "Favourites").requestFocus();
        Emulator.command("Select");
        ShowChat again = Emulator.waitFor(ShowChat.class);
        // Opening a bookmarked topic stores "true" under RMSBOOKMARKED_TOPIC.
        assertEquals("true", Emulator.stored(Configuration.RMSBOOKMARKED_TOPIC));

        // The header's bookmark button is the first Button with empty text.
        Button header = (Button) Emulator.all(again).stream()
                .filter(c -> c instanceof Button && ((Button) c).getText().isEmpty()).findFirst().get();
        Emulator.fire(header);
        Emulator.until("bookmark cleared", () -> call(() -> bookmarked(chat)).equals("0"));
    }

    /**
     * Turns the checked exceptions of a Callable into AssertionError so the lookup can run inside
     * until's BooleanSupplier.
     */
    private static String call(java.util.concurrent.Callable<String> c) {
        try {
            return c.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
