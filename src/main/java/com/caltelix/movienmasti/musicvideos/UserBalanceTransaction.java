/*
 * Realm transaction that stores the new balance from a package purchase response on the activity's
 * cached user and writes that user back; the currency code is left unchanged.
 */
package com.caltelix.movienmasti.musicvideos;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.realm.Realm;

class UserBalanceTransaction implements Realm.Transaction {
    final InAppTopUpTransaction parent;
    final NtcPackageSuccessResponse ntcPackageSuccessResponse;

    UserBalanceTransaction(final InAppTopUpTransaction parent, final NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        this.parent = parent;
        this.ntcPackageSuccessResponse = ntcPackageSuccessResponse;
    }

    public void execute(final Realm realm) {
        this.parent.activity.user.setBalance(this.ntcPackageSuccessResponse.getNewBalance());
        realm.insertOrUpdate(this.parent.activity.user);
    }
}
