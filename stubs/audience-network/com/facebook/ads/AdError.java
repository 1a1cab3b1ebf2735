package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network 5.x's AdError (the SDK isn't served, and an ad service is
 * not rebuilt): why no ad came. The stand-in serves no ads, so it is always "No fill".
 */
public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
