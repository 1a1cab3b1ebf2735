/*
 * Runnable that starts Khalti top-up verification with the parent's amount and the "token" map
 * entry, then calls handleKhaltiResponse with the same pair.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import java.util.Map;

class KhaltiTopUpVerifyRunnable implements Runnable {


  final Map data;
  final InAppTopUpTransaction parent;

  KhaltiTopUpVerifyRunnable(final InAppTopUpTransaction parent, final Map data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void run() {
    this.parent.activity.khaltiVerificationViewModel
        .verifyKhaltiTopUp(this.parent.activity.AUTHORIZATION, this.parent.amount, (String) data.get("token"));
    this.parent.activity.handleKhaltiResponse(this.parent.amount, (String) data.get("token"));
  }
}
