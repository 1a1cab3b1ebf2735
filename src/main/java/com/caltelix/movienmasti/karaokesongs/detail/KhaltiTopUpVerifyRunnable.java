package com.caltelix.movienmasti.karaokesongs.detail;

import java.util.Map;

/**
 * Runs Khalti verification using the "token" from data and the amount and activity held by parent.
 */
class KhaltiTopUpVerifyRunnable implements Runnable {


  final Map data;
  final KaraokeSongsPlayingActivity$18 parent;

  KhaltiTopUpVerifyRunnable(final KaraokeSongsPlayingActivity$18 parent, final Map data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void run() {
    // The "token" value is cast to String, so any other type throws ClassCastException. A missing
    // key passes null on to both calls.
    KaraokeSongsPlayingActivity.access$2800(this.parent.activity)
        .verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, (String) data.get("token"));
    KaraokeSongsPlayingActivity.access$2900(this.parent.activity, this.parent.amount, (String) data.get("token"));
  }
}
