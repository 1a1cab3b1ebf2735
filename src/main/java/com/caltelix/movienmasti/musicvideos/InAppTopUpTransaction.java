/*
 * Realm transaction that copies the new balance and currency code from a top-up response onto the
 * activity's cached user, then writes that user back so the stored record matches the response.
 */
package com.caltelix.movienmasti.musicvideos;

import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;

import io.realm.Realm;

class InAppTopUpTransaction implements Realm.Transaction {
    final MusicVideoPlayingActivity activity;
    final InAppTopUpLiveData inAppTopUpLiveData;
    // Top-up amount and token read when the Khalti payment is verified
    int amount;
    String token;

    InAppTopUpTransaction(final MusicVideoPlayingActivity activity, final InAppTopUpLiveData inAppTopUpLiveData) {
        this.activity = activity;
        this.inAppTopUpLiveData = inAppTopUpLiveData;
    }

    public void execute(final Realm realm) {
        this.activity.user.setBalance(this.inAppTopUpLiveData.getInAppTopUp().getNewBalance());
        this.activity.user.setCurrencyCode(this.inAppTopUpLiveData.getInAppTopUp().getCurrenyType());
        // insertOrUpdate replaces any stored user that has the same primary key instead of adding
        // a second row.
        realm.insertOrUpdate(this.activity.user);
    }
}
