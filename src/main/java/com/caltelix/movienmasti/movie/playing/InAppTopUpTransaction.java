package com.caltelix.movienmasti.movie.playing;

import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;

import io.realm.Realm;

/**
 * A Realm transaction that copies the new balance and currency code from an in-app top-up result
 * onto the activity's user and saves that user.
 */
class InAppTopUpTransaction implements Realm.Transaction {

	final MoviePlayingActivity activity;
	final InAppTopUpLiveData inAppTopUpLiveData;

	InAppTopUpTransaction(MoviePlayingActivity activity, InAppTopUpLiveData inAppTopUpLiveData) {
		this.activity = activity;
		this.inAppTopUpLiveData = inAppTopUpLiveData;
	}

	@Override
	public void execute(Realm realm) {
		this.activity.user.setBalance(this.inAppTopUpLiveData.getInAppTopUp().getNewBalance());
		this.activity.user.setCurrencyCode(this.inAppTopUpLiveData.getInAppTopUp().getCurrenyType());
		// insertOrUpdate updates the stored row for this user or inserts one; execute already runs
		// inside a write transaction, as Realm requires.
		realm.insertOrUpdate(this.activity.user);
	}
}
