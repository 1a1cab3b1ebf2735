/*
 * Holds one news item as Gson fills it from JSON, and carries it between screens as a Parcelable:
 * writeToParcel writes its seven strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.caltelix.movienmasti.entity.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item of a news page. It travels to OnlineNewsSingleActivity as the "news" extra; the
 * guid is the article's own page, opened in NewsWebActivity. The published date is the feed's,
 * e.g. "Fri, 01 Mar 2024 10:30:00 +0545", of which the screens show the first 16 characters.
 */
public class News implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("published_date")
    @Expose
    private String publishedDate;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Leaves every field null until Gson sets them from the JSON keys named above.
     */
    public News() {}

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getGuid() {
        return guid;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getSource() {
        return source;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Reads in the order writeToParcel writes; a new field must go at the same position in both,
     * or later values land in the wrong fields.
     */
    protected News(Parcel in) {
        title = in.readString();
        description = in.readString();
        img = in.readString();
        guid = in.readString();
        publishedDate = in.readString();
        source = in.readString();
        category = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild a News from a
     * Parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, as no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing null strings is allowed, and readString gives null back.
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(img);
        parcel.writeString(guid);
        parcel.writeString(publishedDate);
        parcel.writeString(source);
        parcel.writeString(category);
    }
}
