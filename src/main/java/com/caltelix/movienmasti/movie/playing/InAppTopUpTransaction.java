package com.caltelix.movienmasti.movie.playing;

import com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData;

import io.realm.Realm;

/**
 * Copies the new balance and currency code from the top-up response onto the activity's user and
 * saves it. Both changes happen inside one Realm write.
 */
class InAppTopUpTransaction implements Realm.Transaction {

	final MoviePlayingActivity activity;
	final InAppTopUpLiveData inAppTopUpLiveData;

	InAppTopUpTransaction(com.caltelix.movienmasti.movie.playing.MoviePlayingActivity p1, com.caltelix.movienmasti.entity.inapp.InAppTopUpLiveData p2) {
		super();
		this.activity = p1;
		this.inAppTopUpLiveData = p2;
		return;
	}

	@Override
	public void execute(io.realm.Realm p2) {
		this.activity.user.setBalance(this.inAppTopUpLiveData.getInAppTopUp().getNewBalance());
		this.activity.user.setCurrencyCode(this.inAppTopUpLiveData.getInAppTopUp().getCurrenyType());
		// insertOrUpdate overwrites any stored user with the same primary key.
		p2.insertOrUpdate(this.activity.user);
		return;
	}
}
