package com.caltelix.movienmasti.entity.coupon;

/**
 * The "data" of a coupon answer: the same fields as CouponRedeemResponse (the code, the updated
 * price, the discount, the currency and the message).
 */
public class CouponData extends CouponRedeemResponse {
}
