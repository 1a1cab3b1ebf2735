package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One music video, or one music-video playlist (name, description, image, count, the link of its
 * videos in musicVideos, isPremium), as the rows, pages, searches, purchases and the recently played
 * list hold it. Stored by Realm, filled from JSON by Gson and passed between screens as a Parcelable.
 * Two items with the same id are equal.
 */
public class MusicVideos extends RealmObject implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;
    @SerializedName("banner_type")
    @Expose
    private String bannerType;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("is_purchase")
    @Expose
    private String isPurchase;
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;
    @SerializedName("is_free")
    @Expose
    private String isFree;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("server_type")
    @Expose
    private String serverType;
    @SerializedName("synopsis")
    @Expose
    private String synopsis;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    @SerializedName("price")
    @Expose
    private RealmList<MusicVideosPrice> price;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("music_videos")
    @Expose
    private String musicVideos;
    @SerializedName("is_premium")
    @Expose
    private Boolean isPremium;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Price stays null until Gson, a setter or the Parcel constructor fills it.
     */
    public MusicVideos() {
        this.price = null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MusicVideos && ((MusicVideos) o).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        return this.getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Returns the raw is_purchase string ("free", "buy", "bought", "expired"), not a boolean. Its
     * setter is setPurchase.
     */
    public String isPurchase() {
        return isPurchase;
    }

    public void setPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public RealmList<MusicVideosPrice> getPrice() {
        return price;
    }

    public void setPrice(RealmList<MusicVideosPrice> price) {
        this.price = price;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMusicVideos() {
        return musicVideos;
    }

    public void setMusicVideos(String musicVideos) {
        this.musicVideos = musicVideos;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    public void setPremium(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.bannerTitle);
        dest.writeString(this.bannerType);
        dest.writeString(this.bannerImage);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeString(this.vendor);
        dest.writeString(this.isPurchase);
        dest.writeString(this.purchaseType);
        dest.writeString(this.isFree);
        dest.writeString(this.videoId);
        dest.writeString(this.serverType);
        dest.writeString(this.synopsis);
        dest.writeString(this.publishedDate);
        dest.writeTypedList(this.price);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeInt(this.count);
        dest.writeString(this.musicVideos);
        dest.writeValue(this.isPremium);
        dest.writeString(this.type);
    }

    protected MusicVideos(Parcel in) {
        this.id = in.readInt();
        this.bannerTitle = in.readString();
        this.bannerType = in.readString();
        this.bannerImage = in.readString();
        this.title = in.readString();
        this.logo = in.readString();
        this.vendor = in.readString();
        this.isPurchase = in.readString();
        this.purchaseType = in.readString();
        this.isFree = in.readString();
        this.videoId = in.readString();
        this.serverType = in.readString();
        this.synopsis = in.readString();
        this.publishedDate = in.readString();
        this.price = new RealmList<>();
        this.price.addAll(in.createTypedArrayList(MusicVideosPrice.CREATOR));
        this.category = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.count = in.readInt();
        this.musicVideos = in.readString();
        this.isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<MusicVideos> CREATOR = new Parcelable.Creator<MusicVideos>() {
        @Override
        public MusicVideos createFromParcel(Parcel source) {
            return new MusicVideos(source);
        }

        @Override
        public MusicVideos[] newArray(int size) {
            return new MusicVideos[size];
        }
    };
}
