package com.caltelix.nitvadnetwork.nitvad;

/**
 * Stand-in for the NITV ad library's OnAdStatusListener (com.caltelix.nitvadnetwork; not in the
 * checkout and not served, and an ad service is not rebuilt): hears how an ad request went. It is a
 * class, since callers extend it and call super; each method does nothing by itself. The stand-in
 * only ever calls onNitvAdFailure.
 */
public class OnAdStatusListener {

    public void onNitvAdFailure(String message) {
    }

    public void onNitvAdSuccess(String message) {
    }

    public void onNitvAdSuccess(String message, NitvAds nitvAds, int status) {
    }
}
