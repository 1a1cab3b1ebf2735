/*
 * Holds one music entry in three forms: an object Gson fills from the server's JSON, a
 * Realm-storable object and a Parcelable. id, count, isPremium and isExplicit are boxed types so
 * that a missing JSON key stays null. They go through writeValue/readValue, which carry nulls,
 * while the five booleans are written as single bytes. writeToParcel and the parcel constructor
 * must handle all nineteen fields in the same order. The local flag has a setter but no getter
 * here.
 */
package com.caltelix.movienmasti.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One entry of the music section as the server sends it: a track, an album, an artist or a
 * playlist (told apart by type). Tracks are stored in Realm inside queue, download, favourite and
 * recently-played rows, and passed between screens as a Parcelable. The last five fields are the
 * list rows' own state and never come from the server.
 */
public class Item extends RealmObject implements Parcelable {
    /**
     * Integer, not int, so an item without an id is null rather than 0 and the two cases stay
     * distinct.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("slug")
    private String slug;

    @SerializedName("logo")
    private String logo;

    @SerializedName("artist")
    private String artist;

    @SerializedName("duration")
    private String duration;

    @SerializedName("type")
    private String type;

    @SerializedName("count")
    private Integer count;

    @SerializedName("is_premium")
    private Boolean isPremium;

    @SerializedName("is_explicit")
    private Boolean isExplicit;

    @SerializedName("released_date")
    private String releasedDate;

    @SerializedName("description")
    private String description;

    @SerializedName("crbt_message")
    private String crbtMessage;

    @SerializedName("crbt_recipent")
    private String crbtReceipent;

    /**
     * These primitives start false on every newly built item, including one Gson builds through
     * the no-argument constructor, until the list rows set them.
     */
    private boolean downloading;

    private boolean downloadCancelled;

    private boolean paused;

    private boolean playing;

    private boolean local;

    /**
     * Realm needs this public no-argument constructor, and Gson uses it too when it builds items
     * from JSON.
     */
    public Item() {
    }

    public String getArtist() {
        return artist;
    }

    public Integer getCount() {
        return count;
    }

    public String getCrbtMessage() {
        return crbtMessage;
    }

    public String getCrbtReceipent() {
        return crbtReceipent;
    }

    public String getDescription() {
        return description;
    }

    public boolean getDownloadCancelled() {
        return downloadCancelled;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsExplicit() {
        return isExplicit;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * A downloaded track keeps the path of its encrypted file here (DownloadService).
     */
    public String getReleasedDate() {
        return releasedDate;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCrbtMessage(String crbtMessage) {
        this.crbtMessage = crbtMessage;
    }

    public void setCrbtReceipent(String crbtReceipent) {
        this.crbtReceipent = crbtReceipent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadCancelled(boolean downloadCancelled) {
        this.downloadCancelled = downloadCancelled;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsExplicit(Boolean isExplicit) {
        this.isExplicit = isExplicit;
    }

    public void setIsPremium(Boolean isPremium) {
        this.isPremium = isPremium;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setReleasedDate(String releasedDate) {
        this.releasedDate = releasedDate;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the fourteen server fields, then the five
     * flags. Reading one value out of place shifts every later one; for example, swapping two
     * readString calls swaps title and slug.
     */
    protected Item(Parcel in) {
        // readValue returns null when writeValue was given null, so an id missing from the server
        // stays null across the trip.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        slug = in.readString();
        logo = in.readString();
        artist = in.readString();
        duration = in.readString();
        type = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isExplicit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        releasedDate = in.readString();
        description = in.readString();
        crbtMessage = in.readString();
        crbtReceipent = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        downloading = in.readByte() != 0;
        downloadCancelled = in.readByte() != 0;
        paused = in.readByte() != 0;
        playing = in.readByte() != 0;
        local = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt or writeByte, because these boxed fields may be null.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(logo);
        dest.writeString(artist);
        dest.writeString(duration);
        dest.writeString(type);
        dest.writeValue(count);
        dest.writeValue(isPremium);
        dest.writeValue(isExplicit);
        dest.writeString(releasedDate);
        dest.writeString(description);
        dest.writeString(crbtMessage);
        dest.writeString(crbtReceipent);
        // Each flag becomes one byte, 1 for true and 0 for false; an item that is only playing
        // writes 0, 0, 0, 1, 0 for the last five bytes.
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeByte((byte) (downloadCancelled ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeByte((byte) (playing ? 1 : 0));
        dest.writeByte((byte) (local ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when an Item is rebuilt from a parcel, and passed to createTypedArrayList by
     * AudioData to rebuild its item list.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
