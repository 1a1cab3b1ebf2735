/*
 * Gson model for the result of redeeming a coupon: the code, the updated price, the discount, the
 * currency and a message.
 */
package com.caltelix.movienmasti.entity.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponRedeemResponse {

	@SerializedName("coupon_code")
	@Expose
	private String couponCode;

	/**
	 * A primitive double, so a missing "updated_price" key leaves 0.0, which cannot be told apart
	 * from a real zero price.
	 */
	@SerializedName("updated_price")
	@Expose
	private double updatedPrice;

	@SerializedName("message")
	@Expose
	private String message;

	/**
	 * The JSON key is "discount", but it is read as a String, so any arithmetic on it needs
	 * parsing first.
	 */
	@SerializedName("discount")
	@Expose
	private String discountPrice;

	@SerializedName("currency")
	@Expose
	private String currency;

	public String getCouponCode() {
		return couponCode;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getMessage() {
		return message;
	}

	public double getUpdatedPrice() {
		return updatedPrice;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUpdatedPrice(double updatedPrice) {
		this.updatedPrice = updatedPrice;
	}
}
