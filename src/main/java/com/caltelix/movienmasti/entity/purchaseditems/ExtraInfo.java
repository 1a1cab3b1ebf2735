/*
 * Wraps the subscription object found under the JSON key "subscription" so it can pass between
 * Android components. Gson fills the field through the no-arg constructor, and writeToParcel and
 * the protected Parcel constructor copy it to and from a parcel.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraInfo implements Parcelable {
    @Expose
    @SerializedName("subscription")
    public Subscription subscription;

    public ExtraInfo() {
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents and accepts null, so
        // a missing subscription reads back as null.
        dest.writeParcelable(this.subscription, flags);
    }

    protected ExtraInfo(Parcel in) {
        this.subscription = in.readParcelable(Subscription.class.getClassLoader());
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo(source);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };
}
