/*
 * Keeps two coupon LiveData handles, one for plain redemption and one for discount redemption.
 * Each is filled by its set method, which starts a request through CouponDataModel, and read back
 * through its getter for observing.
 */
package com.caltelix.movienmasti.coupon;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.coupon.CouponRedeemData;

public class CouponViewModel extends AndroidViewModel {

    /**
     * Null until setRedeemCoupon runs; CouponActivity calls that method before observing
     * couponRedemLiveData.
     */
    private LiveData<CouponRedeemData> couponRedeemDataLiveData;


    private LiveData<CouponRedeemData> couponResponseLiveData;

    public CouponViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<CouponRedeemData> couponRedemLiveData(){
        return couponRedeemDataLiveData;
    }

    public void setRedeemCoupon(String auth, String coupon){
        couponRedeemDataLiveData=CouponDataModel.getInstance().redeemCoupon(auth,coupon);
    }

    public LiveData<CouponRedeemData> sendCouponDiscountDetail(){
       return couponResponseLiveData;
    }

    /**
     * Each call starts a new discount request and replaces the handle, so sendCouponDiscountDetail
     * must be called again afterwards to observe the new result.
     */
    public void setCouponResponseLiveData(String auth, final String couponcode, final String productid, final String currency,
                                          final double amount, final String producttype, final double redeemprice, final String paymentmethod){
        couponResponseLiveData=CouponDataModel.getInstance().sendCoupon(auth, couponcode, productid, currency, amount, producttype, redeemprice, paymentmethod);
    }
}
