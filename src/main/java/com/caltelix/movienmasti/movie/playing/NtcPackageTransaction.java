package com.caltelix.movienmasti.movie.playing;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.realm.Realm;

/**
 * Like InAppTopUpTransaction but sets only the balance, so the stored currency code is kept. The
 * user is reached through parent.activity.
 */
class NtcPackageTransaction implements Realm.Transaction {

	final InAppTopUpTransaction parent;
	final NtcPackageSuccessResponse ntcPackageSuccessResponse;

	NtcPackageTransaction(com.caltelix.movienmasti.movie.playing.InAppTopUpTransaction p2, com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse p3) {
		super();
		this.parent = p2;
		this.ntcPackageSuccessResponse = p3;
		return;
	}

	@Override
	public void execute(io.realm.Realm p2) {
		this.parent.activity.user.setBalance(this.ntcPackageSuccessResponse.getNewBalance());
		p2.insertOrUpdate(this.parent.activity.user);
		return;
	}
}
