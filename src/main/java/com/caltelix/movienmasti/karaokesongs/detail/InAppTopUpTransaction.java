package com.caltelix.movienmasti.karaokesongs.detail;

import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;

import io.realm.Realm;

/**
 * Copies the new balance and currency code from the top-up result onto activity.user and stores
 * the user in the same write.
 */
class InAppTopUpTransaction implements Realm.Transaction{

    final KaraokeSongsPlayingActivity activity;
    final InAppTopUpLiveData inAppTopUpLiveData;
    /**
     * amount and token are not set by the constructor and stay 0 and null until assigned.
     * KhaltiRetryClickListener and KhaltiTopUpVerifyRunnable read them.
     */
    int amount;
    String token;

    InAppTopUpTransaction(final KaraokeSongsPlayingActivity activity,  final InAppTopUpLiveData inAppTopUpLiveData) {
        this.activity = activity;
        this.inAppTopUpLiveData = inAppTopUpLiveData;
    }

    @Override
    public void execute(final Realm realm) {
        this.activity.user.setBalance(this.inAppTopUpLiveData.getInAppTopUp().getNewBalance());
        this.activity.user.setCurrencyCode(this.inAppTopUpLiveData.getInAppTopUp().getCurrenyType());
        realm.insertOrUpdate(this.activity.user);
    }
}
