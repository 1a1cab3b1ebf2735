/*
 * Gson fills a video or a playlist from the server's JSON by the serialized names, and Realm
 * stores it. The Parcelable methods copy all twenty-three fields between screens in one fixed
 * order. equals and hashCode look only at the id, so lists and sets treat two objects with one id
 * as one item whatever their other fields. Only isPurchase and type have setters. The class itself
 * assigns the others only in its Parcel constructor.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One music video of a list or a page, kept in Realm with its page (its stored fields are those
 * of its Realm schema). isPurchase is the purchase state as text ("free", "bought", "expired", or
 * empty), not a flag.
 */
public class MusicVideos extends RealmObject implements Parcelable {

    /**
     * The only key of equals and hashCode; an unset id is 0, so objects without one all count as
     * equal to each other.
     */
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
    /**
     * Null until Gson or a parcel fills it, since the no-argument constructor leaves it unset.
     */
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
    /**
     * A Boolean object, so a missing value stays null rather than turning into false.
     */
    @SerializedName("is_premium")
    @Expose
    private Boolean isPremium;
    @SerializedName("type")
    @Expose
    private String type;

    public MusicVideos() {
    }

    /**
     * Two items with the same id are equal (the tab's search shows an item found in two rows once).
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a null check.
        return o instanceof MusicVideos && ((MusicVideos) o).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals: two objects with id 7 both
        // hash to 7.
        return this.getId();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getVideoId() {
        return videoId;
    }

    /** "wms" for a stream of the app's own server; any other plays videoId on YouTube. */
    public String getServerType() {
        return serverType;
    }

    /** A playlist's link to its videos. */
    public String getMusicVideos() {
        return musicVideos;
    }

    public RealmList<MusicVideosPrice> getPrice() {
        return price;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    /**
     * Returns the purchase state text, not a boolean, despite the is- prefix.
     */
    public String isPurchase() {
        return isPurchase;
    }

    public void setPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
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
        // writeTypedList writes the count and then each price; a null price list is written as -1.
        dest.writeTypedList(this.price);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeInt(this.count);
        dest.writeString(this.musicVideos);
        // writeValue tags the value's type, so a null isPremium and false are told apart on
        // reading.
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
        // readTypedList fills an existing list, so one is created first; after a count of -1 it
        // stays empty, so a null price list comes back as an empty one.
        this.price = new RealmList<>();
        in.readTypedList(this.price, MusicVideosPrice.CREATOR);
        this.category = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.count = in.readInt();
        this.musicVideos = in.readString();
        // readValue returns null when null was written, and the cast keeps the result a Boolean.
        this.isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Creator<MusicVideos> CREATOR = new Creator<MusicVideos>() {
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
