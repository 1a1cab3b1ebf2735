package com.caltelix.nitvadnetwork.nitvad;

/**
 * Stand-in for the NITV ad library's NitvAds (com.caltelix.nitvadnetwork; not in the checkout and
 * not served, and an ad service is not rebuilt): a loaded grid or video-view ad. The code only
 * passes it on. The stand-in serves no ads, so none is ever made.
 */
public class NitvAds {

    private NitvAds() {
    }
}
