/*
 * Artist payload with a title, a slug and four Item lists, filled by Gson through the
 * @SerializedName keys. It is also Parcelable, and writeToParcel and the Parcel constructor move
 * the same six fields in the same order.
 */
package com.caltelix.movienmasti.audio.entity.artistdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.audio.entity.Item;

import java.util.List;

public class ArtistData implements Parcelable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("tracks")
    @Expose
    private List<Item> tracks = null;
    @SerializedName("albums")
    @Expose
    private List<Item> albums = null;
    @SerializedName("artists")
    @Expose
    private List<Item> artists = null;
    /**
     * JSON key "items" fills a field named trackItem, which getItems and setItems expose, so the
     * Java names differ from the key.
     */
    @SerializedName("items")
    @Expose
    private List<Item> trackItem = null;

    public List<Item> getAlbums() {
        return albums;
    }

    public List<Item> getArtists() {
        return artists;
    }

    public List<Item> getItems() {
        return trackItem;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getTracks() {
        return tracks;
    }

    public void setAlbums(List<Item> albums) {
        this.albums = albums;
    }

    public void setArtists(List<Item> artists) {
        this.artists = artists;
    }

    public void setItems(List<Item> items) {
        this.trackItem = items;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTracks(List<Item> tracks) {
        this.tracks = tracks;
    }

    public ArtistData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title and slug first, then tracks, albums, artists and items; the Parcel constructor
     * reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.slug);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a missing list stays null after a round trip.
        dest.writeTypedList(this.tracks);
        dest.writeTypedList(this.albums);
        dest.writeTypedList(this.artists);
        dest.writeTypedList(this.trackItem);
    }

    /**
     * Each list is rebuilt element by element with Item.CREATOR, so Item must stay Parcelable for
     * this to work.
     */
    protected ArtistData(Parcel in) {
        this.title = in.readString();
        this.slug = in.readString();
        this.tracks = in.createTypedArrayList(Item.CREATOR);
        this.albums = in.createTypedArrayList(Item.CREATOR);
        this.artists = in.createTypedArrayList(Item.CREATOR);
        this.trackItem = in.createTypedArrayList(Item.CREATOR);
    }

    /**
     * Android uses this static field to rebuild an ArtistData from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ArtistData> CREATOR = new Parcelable.Creator<ArtistData>() {
        @Override
        public ArtistData createFromParcel(Parcel source) {
            return new ArtistData(source);
        }

        @Override
        public ArtistData[] newArray(int size) {
            return new ArtistData[size];
        }
    };
}
