package com.caltelix.movienmasti.musicvideos;

import java.util.Map;

/**
 * Verifies a Khalti top-up using the amount from parent and the token from data, then passes the
 * same pair to the activity's second call.
 */
class KhaltiTopUpRunnable implements Runnable {
    final MusicVideoPlayingActivity$31 parent;
    final Map data;

    KhaltiTopUpRunnable(final MusicVideoPlayingActivity$31 parent, final Map data) {
        this.parent = parent;
        this.data = data;
    }

    public void run() {
        // A missing token key passes null as the token. A non-String value throws
        // ClassCastException.
        MusicVideoPlayingActivity.access$3700(this.parent.this$0).verifyKhaltiTopUp(this.parent.this$0.AUTHORIZATION, this.parent.val$amount, (String)this.data.get("token"));
        MusicVideoPlayingActivity.access$3800(this.parent.this$0, this.parent.val$amount, (String)this.data.get("token"));
    }
}
