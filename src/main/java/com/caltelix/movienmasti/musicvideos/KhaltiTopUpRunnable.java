/*
 * Runnable that sends a top-up verification request using the listener's amount and the "token"
 * entry of the given map, then lets the activity handle the outcome.
 */
package com.caltelix.movienmasti.musicvideos;

import java.util.Map;

class KhaltiTopUpRunnable implements Runnable {
    final MusicVideoPlayingActivity.KhaltiTopUpListener parent;
    final Map data;

    KhaltiTopUpRunnable(final MusicVideoPlayingActivity.KhaltiTopUpListener parent, final Map data) {
        this.parent = parent;
        this.data = data;
    }

    public void run() {
        // The map is raw, so the token is cast to String, and a value of any other type throws
        // ClassCastException.
        this.parent.activity.khaltiVerificationViewModel.verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, (String)this.data.get("token"));
        this.parent.activity.handleKhaltiResponse(this.parent.amount, (String)this.data.get("token"));
    }
}
