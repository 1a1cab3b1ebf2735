/*
 * Gson model for a coupon pricing reply, with the discounted price, actual price, saved amount and
 * a message. The error and responseCode fields carry no Gson annotations and are meant to be set
 * by the caller through setters.
 */
package com.caltelix.movienmasti.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponPackageResponse{

	private String error;

	/**
	 * A boxed Double, so it is null rather than 0.0 when the key is absent.
	 */
	@SerializedName("price_after_discount")
	@Expose
	private Double priceAfterDiscount;

	@SerializedName("actual_price")
	@Expose
	private Double actualPrice;

	@SerializedName("message")
	@Expose
	private String message;

	@SerializedName("saved_amount")
	@Expose
	private Double savedAmount;

	/**
	 * A primitive int, so it reads 0 until setResponseCode is called.
	 */
	private int responseCode;

	public Double getActualPrice() {
		return actualPrice;
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public Double getPriceAfterDiscount() {
		return priceAfterDiscount;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public Double getSavedAmount() {
		return savedAmount;
	}

	public void setActualPrice(Double actualPrice) {
		this.actualPrice = actualPrice;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPriceAfterDiscount(Double priceAfterDiscount) {
		this.priceAfterDiscount = priceAfterDiscount;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setSavedAmount(Double savedAmount) {
		this.savedAmount = savedAmount;
	}
}
