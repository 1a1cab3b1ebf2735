/*
 * Holds one home-feed entry as a flat set of nullable fields. Gson fills them from the JSON keys
 * named in @SerializedName, Realm can store the class because it extends RealmObject, and Android
 * can pass it between components through Parcelable. Fields for channels, movies, karaoke, crbt
 * media and contest rounds sit side by side, with plain getters and setters and no logic linking
 * them. The Parcel constructor and writeToParcel are a matched pair that must handle the same
 * fields in the same order, with a presence byte ahead of each of the three price lists, and
 * CREATOR connects that pair to Android's unparceling.
 */
package com.caltelix.movienmasti.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.livetv.ChannelPrice;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Extending RealmObject is why Realm needs the public no-argument constructor below and RealmList
 * types for the list fields, while Parcelable is served by the paired constructor and
 * writeToParcel.
 */
public class HomeItem extends RealmObject implements Parcelable{
    @SerializedName("banner")
    private String contestantBanner;

    @SerializedName("highlight_link")
    private String contestantHighlight;

    /**
     * Held as an Integer rather than a Boolean, so Gson expects a number under is_eliminated, and
     * getEliminated and setEliminated read and write this field.
     */
    @SerializedName("is_eliminated")
    private Integer isEliminated;

    @SerializedName("location")
    private String contestantLocation;

    @SerializedName("photo")
    private String contestantPhoto;

    @SerializedName("round_id")
    private Integer roundId;

    @SerializedName("round_name")
    private String roundName;

    @SerializedName("vote_id")
    private Integer contestantVoteId;

    public String getContestantBanner() {
        return contestantBanner;
    }

    public void setContestantBanner(String contestantBanner) {
        this.contestantBanner = contestantBanner;
    }

    public String getContestantHighlight() {
        return contestantHighlight;
    }

    public void setContestantHighlight(String contestantHighlight) {
        this.contestantHighlight = contestantHighlight;
    }

    public Integer getEliminated() {
        return isEliminated;
    }

    public void setEliminated(Integer eliminated) {
        isEliminated = eliminated;
    }

    public String getContestantLocation() {
        return contestantLocation;
    }

    public void setContestantLocation(String contestantLocation) {
        this.contestantLocation = contestantLocation;
    }

    public String getContestantPhoto() {
        return contestantPhoto;
    }

    public void setContestantPhoto(String contestantPhoto) {
        this.contestantPhoto = contestantPhoto;
    }

    /**
     * isPurchase is a String, not a Boolean, so callers compare text values instead of testing a
     * flag.
     */
    @Expose
    @SerializedName("is_purchase")
    private String isPurchase;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;
    @Expose
    @SerializedName("purchased_id")
    private String purchasedId;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("expiry_flag")
    private Boolean expiryFlag;
    /**
     * Dates in this class, such as expiryDate, createdDate and publishedDate, stay as the raw JSON
     * strings; nothing here parses or checks their format.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;

    /**
     * Boxed so that a missing id key leaves null rather than 0; writeValue and readValue in the
     * parcel methods keep that null intact.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName("background")
    private String background;

    @Expose
    @SerializedName("playlist")
    private Boolean playlist;
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("redirect_link")
    private String redirectLink;
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("artist")
    private String artist;
    @Expose
    @SerializedName("is_explicit")
    private Boolean isExplicit;
    @Expose
    @SerializedName("is_premium")
    private Boolean isPremium;
    @Expose
    @SerializedName("is_trending")
    private Boolean isTrending;
    @Expose
    @SerializedName("is_popular")
    private Boolean isPopular;
    @Expose
    @SerializedName("is_featured")
    private Boolean isFeatured;
    @Expose
    @SerializedName("released_date")
    private String releasedDate;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("vendor")
    private String vendor;
    @Expose
    @SerializedName("stream_url")
    private String streamUrl;
    @Expose
    @SerializedName("stream_type")
    private String streamType;
    @Expose
    @SerializedName("channel_id")
    private Integer channelId;
    @Expose
    @SerializedName("video_id")
    private String videoId;

    /**
     * The JSON key price fills this karaoke list while prices fills moviePrice below; both lists
     * hold MoviePrice entries, so swapping the key names would send prices to the wrong getter.
     */
    @Expose
    @SerializedName("price")
    private RealmList<MoviePrice> karaokePrice = null;

    /**
     * Starts as null and stays null when the JSON has no channel_price key; writeToParcel then
     * records a 0x00 presence byte for it instead of a list.
     */
    @Expose
    @SerializedName("channel_price")
    private RealmList<ChannelPrice> channelPrice = null;
    @Expose
    @SerializedName("channel_name")
    private String channelName;

    @Expose
    @SerializedName("prices")
    private RealmList<MoviePrice> moviePrice = null;
    @Expose
    @SerializedName("parental_lock")
    private Integer parentalLock;
    @Expose
    @SerializedName("channel_category_id")
    private Integer channelCategoryId;
    @Expose
    @SerializedName("epg_url")
    private String epgUrl;
    @Expose
    @SerializedName("channel_logo")
    private String channelLogo;
    /**
     * Despite the name, dvrPath is a Boolean flag, not a path string.
     */
    @Expose
    @SerializedName("dvr_path")
    private Boolean dvrPath;
    @Expose
    @SerializedName("epg_token")
    private Integer epgToken;
    @Expose
    @SerializedName("hd")
    private Integer hd;
    @Expose
    @SerializedName("dvr_free")
    private Integer dvrFree;
    @Expose
    @SerializedName("channel_priority")
    private Integer channelPriority;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("crbt_message")
    private String crbtMessage;

    @Expose
    @SerializedName("mediaTitle")
    private String mediaTitle;

    @Expose
    @SerializedName("mediaId")
    private Integer mediaId;

    @Expose
    @SerializedName("mediaArt")
    private String mediaArt;

    /**
     * The key string crbt_recipent must match the server's spelling exactly; the field name's
     * spelling has no effect on JSON mapping.
     */
    @Expose
    @SerializedName("crbt_recipent")
    private String crbtReceipent;

    @Expose
    @SerializedName("mediaUrl")
    private String mediaUrl;

    @Expose
    @SerializedName("published_date")
    private String publishedDate;

    /**
     * Maps the JSON key contestant_no, so the contestant number arrives under the name
     * contestantId.
     */
    @Expose
    @SerializedName("contestant_no")
    private Integer contestantId;

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaArt() {
        return mediaArt;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCrbtMessage() {
        return crbtMessage;
    }

    public void setCrbtMessage(String crbtMessage) {
        this.crbtMessage = crbtMessage;
    }

    public String getCrbtReceipent() {
        return crbtReceipent;
    }

    public void setCrbtReceipent(String crbtReceipent) {
        this.crbtReceipent = crbtReceipent;
    }

    /**
     * Realm requires a public no-argument constructor on a RealmObject, and Gson also uses it when
     * it builds an item from JSON.
     */
    public HomeItem() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. A Parcel holds no field
     * names, so one read out of place shifts every later value and can make a cast such as
     * (Integer) throw ClassCastException.
     */
    protected HomeItem(Parcel in) {
        // readValue returns the boxed value or null, because writeValue tags each entry with its
        // type, including a tag for null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString returns null when writeString stored a null, so absent strings survive the
        // round trip.
        title = in.readString();
        slug = in.readString();
        logo = in.readString();
        background = in.readString();
        playlist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        redirectLink = in.readString();
        createdDate = in.readString();
        type = in.readString();
        artist = in.readString();
        duration = in.readString();
        isExplicit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isTrending = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPopular = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFeatured = (Boolean) in.readValue(Boolean.class.getClassLoader());
        releasedDate = in.readString();
        description = in.readString();
        name = in.readString();
        vendor = in.readString();
        streamUrl = in.readString();
        streamType = in.readString();
        channelId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A 0x01 byte means a list follows; 0x00 leaves the field null and reads no list data, so
        // the next read starts at channelName.
        if (in.readByte() == 0x01) {
            channelPrice = new RealmList<ChannelPrice>();
            // createTypedArrayList reads the count that writeTypedList stored and builds that many
            // ChannelPrice entries through ChannelPrice.CREATOR; they go into a new RealmList that
            // is not tied to any Realm.
            channelPrice.addAll(in.createTypedArrayList(ChannelPrice.CREATOR));
        } else {
            channelPrice = null;
        }
        channelName = in.readString();
        parentalLock = (Integer) in.readValue(Integer.class.getClassLoader());
        channelCategoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        epgUrl = in.readString();
        channelLogo = in.readString();
        dvrPath = (Boolean) in.readValue(Boolean.class.getClassLoader());
        epgToken = (Integer) in.readValue(Integer.class.getClassLoader());
        hd = (Integer) in.readValue(Integer.class.getClassLoader());
        dvrFree = (Integer) in.readValue(Integer.class.getClassLoader());
        channelPriority = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        expiryDate=in.readString();
        purchaseType=in.readString();
        isPurchase=in.readString();
        expiryFlag=(Boolean) in.readValue(Boolean.class.getClassLoader());
        purchasedId=in.readString();
        mediaId=(Integer) in.readValue(Integer.class.getClassLoader());
        mediaTitle=in.readString();
        mediaUrl=in.readString();
        mediaArt=in.readString();
        crbtMessage=in.readString();
        crbtReceipent=in.readString();

        // moviePrice is read before karaokePrice because writeToParcel writes them in that order;
        // each has its own presence byte.
        if (in.readByte() == 0x01) {
            moviePrice = new RealmList<MoviePrice>();
            moviePrice.addAll(in.createTypedArrayList(MoviePrice.CREATOR));
        } else {
            moviePrice = null;
        }
        if (in.readByte() == 0x01) {
            karaokePrice = new RealmList<MoviePrice>();
            karaokePrice.addAll(in.createTypedArrayList(MoviePrice.CREATOR));
        } else {
            karaokePrice = null;
        }

        // These contest fields come last in the stream; a new field has to be added at the same
        // position in this constructor and in writeToParcel.
        publishedDate=in.readString();
        contestantId=(Integer) in.readValue(Integer.class.getClassLoader());
        contestantVoteId=(Integer) in.readValue(Integer.class.getClassLoader());
        // contestantAbout is declared further down the class, but only its place in this read
        // sequence matters, here between the vote id and the banner.
        contestantAbout=in.readString();
        contestantBanner=in.readString();
        contestantHighlight=in.readString();
        contestantLocation=in.readString();
        contestantPhoto=in.readString();

        // isEliminated goes through readValue, not readInt, so a null flag comes back as null
        // instead of 0.
        isEliminated=(Integer) in.readValue(Integer.class.getClassLoader());
        roundId=(Integer) in.readValue(Integer.class.getClassLoader());
        roundName=in.readString();
        // videoId is the final value in the stream and must stay last in writeToParcel as well.
        videoId=in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(logo);
        dest.writeString(background);
        dest.writeValue(playlist);
        dest.writeValue(count);
        dest.writeString(redirectLink);
        dest.writeString(createdDate);
        dest.writeString(type);
        dest.writeString(artist);
        dest.writeString(duration);
        dest.writeValue(isExplicit);
        dest.writeValue(isPremium);
        dest.writeValue(isTrending);
        dest.writeValue(isPopular);
        dest.writeValue(isFeatured);
        dest.writeString(releasedDate);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(vendor);
        dest.writeString(streamUrl);
        dest.writeString(streamType);
        dest.writeValue(channelId);
        // For a null list this writes a single 0x00 byte and nothing else. For an empty list it
        // writes 0x01 and then a count of 0, which reads back as an empty list, not null. For two
        // entries it writes 0x01, a count of 2, then each ChannelPrice through its own
        // writeToParcel.
        if (channelPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
        }
        if (channelPrice != null) {
            dest.writeTypedList(channelPrice);
        }
        dest.writeString(channelName);
        dest.writeValue(parentalLock);
        dest.writeValue(channelCategoryId);
        dest.writeString(epgUrl);
        dest.writeString(channelLogo);
        dest.writeValue(dvrPath);
        dest.writeValue(epgToken);
        dest.writeValue(hd);
        dest.writeValue(dvrFree);
        dest.writeValue(channelPriority);
        dest.writeString(createdAt);
        dest.writeString(expiryDate);
        dest.writeString(purchaseType);
        dest.writeString(isPurchase);
        dest.writeValue(expiryFlag);
        dest.writeString(purchasedId);
        dest.writeValue(mediaId);
        dest.writeString(mediaTitle);
        dest.writeString(mediaUrl);
        dest.writeString(mediaArt);
        dest.writeString(crbtMessage);
        dest.writeString(crbtReceipent);

        // moviePrice goes before karaokePrice, matching the read order in the Parcel constructor,
        // and each list follows its own presence byte.
        if (moviePrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
        }
        if (moviePrice != null) {
            dest.writeTypedList(moviePrice);
        }
        if (karaokePrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
        }
        if (karaokePrice != null) {
            dest.writeTypedList(karaokePrice);
        }
        // The contest block is written after the price lists and in the order the constructor
        // reads it: published date, contestant number, vote id, about, banner, highlight,
        // location, photo.
        dest.writeString(publishedDate);
        dest.writeValue(contestantId);
        dest.writeValue(contestantVoteId);
        dest.writeString(contestantAbout);
        dest.writeString(contestantBanner);
        dest.writeString(contestantHighlight);
        dest.writeString(contestantLocation);
        dest.writeString(contestantPhoto);
        // isEliminated, roundId, roundName and videoId close the stream in this order.
        dest.writeValue(isEliminated);
        dest.writeValue(roundId);
        dest.writeString(roundName);
        dest.writeString(videoId);
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel carries no special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getContestantId() {
        return contestantId;
    }

    public void setContestantId(Integer contestantId) {
        this.contestantId = contestantId;
    }

    /**
     * Filled from the JSON key about; it is declared among the accessors but is parcelled like the
     * other contest fields.
     */
    @Expose
    @SerializedName("about")
    private String contestantAbout;

    public Integer getContestantVoteId() {
        return contestantVoteId;
    }

    public void setContestantVoteId(Integer contestantVoteId) {
        this.contestantVoteId = contestantVoteId;
    }

    public Integer getRoundId() {
        return roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public String getContestantAbout() {
        return contestantAbout;
    }

    public void setContestantAbout(String contestantAbout) {
        this.contestantAbout = contestantAbout;
    }



    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    /**
     * Can return null for an item built from JSON without a price key, or rebuilt from a parcel
     * that recorded 0x00 for this list, so check before iterating.
     */
    public RealmList<MoviePrice> getKaraokePrice() {
        return karaokePrice;
    }

    public void setKaraokePrice(RealmList<MoviePrice> karaokePrice) {
        this.karaokePrice = karaokePrice;
    }

    /**
     * Holds the list from the JSON key prices. Like getKaraokePrice, it can be null and is not
     * filled from price.
     */
    public RealmList<MoviePrice> getMoviePrice() {
        return moviePrice;
    }

    public void setMoviePrice(RealmList<MoviePrice> moviePrice) {
        this.moviePrice = moviePrice;
    }

    public String getPurchasedId() {
        return purchasedId;
    }

    public void setPurchasedId(String purchasedId) {
        this.purchasedId = purchasedId;
    }

    /**
     * Returns the raw string from is_purchase; no conversion to a boolean happens here.
     */
    public String getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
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

    public String getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(String releasedDate) {
        this.releasedDate = releasedDate;
    }

    /**
     * Returns a Boolean that is null when the JSON omitted is_featured; unboxing it straight into
     * an if condition throws NullPointerException. The same holds for the other Is getters below.
     */
    public Boolean getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Boolean featured) {
        isFeatured = featured;
    }

    public Boolean getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(Boolean popular) {
        isPopular = popular;
    }

    public Boolean getIsTrending() {
        return isTrending;
    }

    public void setIsTrending(Boolean trending) {
        isTrending = trending;
    }

    public Boolean getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Boolean premium) {
        isPremium = premium;
    }

    public Boolean getIsExplicit() {
        return isExplicit;
    }

    public void setIsExplicit(Boolean explicit) {
        isExplicit = explicit;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    /**
     * count is boxed, so a missing key gives null, and arithmetic that unboxes it throws
     * NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Boolean playlist) {
        this.playlist = playlist;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May be null when the JSON had no id, since the field is a boxed Integer with no default.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild items, for example from
     * an Intent extra. createFromParcel delegates to the Parcel constructor, and newArray supplies
     * typed arrays when a list of items is unparceled.
     */
    public static final Parcelable.Creator<HomeItem> CREATOR = new Parcelable.Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };

    /**
     * Null when channel_price was missing from the JSON, or when the parcel held a 0x00 presence
     * byte for this list.
     */
    public RealmList<ChannelPrice> getChannelPrice() {
        return channelPrice;
    }

    public void setChannelPrice(RealmList<ChannelPrice> channelPrice) {
        this.channelPrice = channelPrice;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * parentalLock is an Integer, not a Boolean, so callers test its numeric value and must handle
     * null.
     */
    public Integer getParentalLock() {
        return parentalLock;
    }

    public void setParentalLock(Integer parentalLock) {
        this.parentalLock = parentalLock;
    }

    public Integer getChannelCategoryId() {
        return channelCategoryId;
    }

    public void setChannelCategoryId(Integer channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    /**
     * Returns the Boolean held in dvrPath, which may be null.
     */
    public Boolean getDvrPath() {
        return dvrPath;
    }

    public void setDvrPath(Boolean dvrPath) {
        this.dvrPath = dvrPath;
    }

    public Integer getEpgToken() {
        return epgToken;
    }

    public void setEpgToken(Integer epgToken) {
        this.epgToken = epgToken;
    }

    /**
     * hd is stored as an Integer flag and is null when the key is absent.
     */
    public Integer getHd() {
        return hd;
    }

    public void setHd(Integer hd) {
        this.hd = hd;
    }

    public Integer getDvrFree() {
        return dvrFree;
    }

    public void setDvrFree(Integer dvrFree) {
        this.dvrFree = dvrFree;
    }

    public Integer getChannelPriority() {
        return channelPriority;
    }

    public void setChannelPriority(Integer channelPriority) {
        this.channelPriority = channelPriority;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * expiryFlag is read separately from expiryDate; nothing in this class keeps the two
     * consistent.
     */
    public Boolean getExpiryFlag() {
        return expiryFlag;
    }

    public void setExpiryFlag(Boolean expiryFlag) {
        this.expiryFlag = expiryFlag;
    }
}
