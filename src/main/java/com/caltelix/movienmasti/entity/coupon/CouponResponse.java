/*
 * Wraps a CouponData object parsed from the "data" key, with an error string and a response code.
 * Here the response code is held as a String.
 */
package com.caltelix.movienmasti.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponResponse{

	private String error;

	@SerializedName("data")
	@Expose
	private CouponData data;

	/**
	 * A String here, while the other coupon responses keep the code as an int.
	 */
	private String responseCode;

	public CouponData getData() {
		return data;
	}

	public String getError() {
		return error;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setData(CouponData data) {
		this.data = data;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
}
