package com.caltelix.movienmasti.movie.playing;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.realm.Realm;

/**
 * A Realm transaction that sets the user's balance from a package success response and saves the
 * user. It reaches the user through the parent's activity and, unlike the top-up transaction,
 * leaves the currency code unchanged.
 */
class NtcPackageTransaction implements Realm.Transaction {

	final InAppTopUpTransaction parent;
	final NtcPackageSuccessResponse ntcPackageSuccessResponse;

	NtcPackageTransaction(InAppTopUpTransaction parent, NtcPackageSuccessResponse ntcPackageSuccessResponse) {
		this.parent = parent;
		this.ntcPackageSuccessResponse = ntcPackageSuccessResponse;
	}

	@Override
	public void execute(Realm realm) {
		this.parent.activity.user.setBalance(this.ntcPackageSuccessResponse.getNewBalance());
		realm.insertOrUpdate(this.parent.activity.user);
	}
}
