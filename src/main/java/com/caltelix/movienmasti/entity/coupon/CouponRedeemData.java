/*
 * Wraps a parsed CouponRedeemResponse under the "data" key, alongside a message and an int
 * response code that have no Gson annotations.
 */
package com.caltelix.movienmasti.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponRedeemData{

	private String message;

	@SerializedName("data")
	@Expose
	private CouponRedeemResponse data;

	/**
	 * Stays 0 unless set, since it is a primitive int.
	 */
	private int responseCode;

	public CouponRedeemResponse getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setData(CouponRedeemResponse data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

}
