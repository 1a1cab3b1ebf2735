package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network 5.x's Ad (the SDK isn't served, and an ad service is not
 * rebuilt): any ad that listeners are told about.
 */
public interface Ad {
}
