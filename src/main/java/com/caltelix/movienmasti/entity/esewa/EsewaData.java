/*
 * Realm-persisted record holding a product ID, an amount and a reference ID, all as strings.
 * Because productId is the primary key, Realm keeps at most one row per product.
 */
package com.caltelix.movienmasti.entity.esewa;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EsewaData extends RealmObject{

	@PrimaryKey
	String productId;
	/**
	 * Stored as text, so nothing here checks or rounds the amount.
	 */
	String amount;
	String referenceId;

	public String getAmount() {
		return amount;
	}

	public String getProductId() {
		return productId;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
}
