/*
 * Immutable record of one chat line: participant, text, time, an integer type and an optional
 * link, set once by a constructor and read through getters.
 */
package com.pridara.tchatz.ui;

public class ChatEntry {

    private String participant;
    private String text;
    private String time;
    private int type;
    private String link;

    public ChatEntry(String participant, String text, String time, int type) {
        this.participant = participant;
        this.text = text;
        this.time = time;
        this.type = type;

    }

    /**
     * This package-private constructor also sets link; the public one leaves it null.
     */
    ChatEntry(String participant, String text, String time, String link, int type) {
        this.participant = participant;
        this.text = text;
        this.time = time;
        this.type = type;
        this.link = link;
    }

    public String getParticipant() {
        return participant;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
