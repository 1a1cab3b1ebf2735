package com.longtailvideo.jwplayer.events;

/**
 * Stand-in for JW Player 2.x's ErrorEvent (the SDK isn't served here): why the item could not be
 * played, for example because its URL could not be opened.
 */
public class ErrorEvent {
    private final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorEvent: " + message;
    }
}
