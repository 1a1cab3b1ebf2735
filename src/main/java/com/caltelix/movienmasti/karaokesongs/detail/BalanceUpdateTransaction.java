/*
 * Realm transaction that copies the new balance from an NTC package response onto the user held by
 * the top-up transaction's activity, then upserts that user.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.realm.Realm;

class BalanceUpdateTransaction implements Realm.Transaction {


  final NtcPackageSuccessResponse ntcPackageSuccessResponse;
  final InAppTopUpTransaction parent;

  BalanceUpdateTransaction(final InAppTopUpTransaction parent, final NtcPackageSuccessResponse ntcPackageSuccessResponse) {
    this.parent = parent;
    this.ntcPackageSuccessResponse = ntcPackageSuccessResponse;
  }

  @Override
  public void execute(final Realm realm) {
    this.parent.activity.user.setBalance(this.ntcPackageSuccessResponse.getNewBalance());
    // Runs after the setter so the stored row carries the new balance.
    realm.insertOrUpdate(this.parent.activity.user);
  }
}
