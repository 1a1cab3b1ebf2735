/*
 * Models one purchased item as Gson maps it from snake_case JSON keys such as "payment_method" and
 * "expiry_date", and lets it pass between Android components as a Parcelable. Dates, type labels
 * and the time span stay raw strings, with no parsing here. writeToParcel and the protected Parcel
 * constructor must handle the twelve fields in the same order, because a parcel carries no field
 * names.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedItemData implements Parcelable {
    /**
     * id, productId and duration are boxed Integer, so a JSON null or a missing key stays null
     * instead of becoming 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;
    @Expose
    @SerializedName("product_id")
    private Integer productId;
    /**
     * price is a primitive double, so an absent key leaves it at 0.0, the same value a real zero
     * price gives.
     */
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("purchased_at")
    private String purchasedAt;
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("time_span")
    private String timeSpan;
    @Expose
    @SerializedName("product_type")
    private String productType;

    /**
     * Gson and callers start from this empty instance, where every field is null and price is 0.0
     * until filled.
     */
    public PurchasedItemData() {
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public double getPrice() {
        return price;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getPurchasedAt() {
        return purchasedAt;
    }

    public String getTimeSpan() {
        return timeSpan;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchasedAt(String purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type and accepts null, which writeInt could not,
        // so a null id, productId or duration survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.paymentMethod);
        dest.writeValue(this.productId);
        dest.writeDouble(this.price);
        dest.writeString(this.purchaseType);
        dest.writeString(this.expiryDate);
        dest.writeString(this.purchasedAt);
        dest.writeValue(this.duration);
        dest.writeString(this.timeSpan);
        dest.writeString(this.productType);
    }

    /**
     * Reads fields back strictly in write order; for example, the third readString call yields
     * paymentMethod only because name, description and paymentMethod were the first three strings
     * written, so moving one write without its read shifts every later field.
     */
    protected PurchasedItemData(Parcel in) {
        // readValue returns the boxed value or null as written, and the cast holds because only an
        // Integer or null was stored at this position.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.paymentMethod = in.readString();
        this.productId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = in.readDouble();
        this.purchaseType = in.readString();
        this.expiryDate = in.readString();
        this.purchasedAt = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timeSpan = in.readString();
        this.productType = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when unparceling; newArray only allocates an
     * array of nulls for array reads.
     */
    public static final Creator<PurchasedItemData> CREATOR = new Creator<PurchasedItemData>() {
        @Override
        public PurchasedItemData createFromParcel(Parcel source) {
            return new PurchasedItemData(source);
        }

        @Override
        public PurchasedItemData[] newArray(int size) {
            return new PurchasedItemData[size];
        }
    };
}
