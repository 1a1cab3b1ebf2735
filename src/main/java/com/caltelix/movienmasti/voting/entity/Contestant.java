/*
 * Holds one contestant as Gson maps it from the contest JSON, and carries it between screens
 * through an Android Parcel. Fields bound by SerializedName keys come from the server, while
 * writeToParcel and the Parcel constructor copy every field, including the local tap flag, in one
 * fixed sequence. Android rebuilds an instance through CREATOR, so the order written and the order
 * read must stay identical; a new field has to go in at the same position in both places.
 */
package com.caltelix.movienmasti.voting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One contestant of the contest ("contestants" of GET votes, or a home row's item). It travels
 * between the voting screens as the "contestant" extra. voteButtonClick is not part of the JSON:
 * the home row sets it to say whether its vote button or the card was tapped.
 */
public class Contestant implements Parcelable {
    /**
     * Numeric fields are boxed Integer so that a JSON key that is absent stays null rather than 0,
     * and writeValue/readValue keep that null across a parcel.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contestant_no")
    @Expose
    private Integer contestantNo;
    @SerializedName("vote_id")
    @Expose
    private Integer voteId;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("highlight_link")
    @Expose
    private String highlight;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * is_eliminated and is_votable are kept as Integer flags rather than boolean, so a caller can
     * meet null, 0 or another number here.
     */
    @SerializedName("is_eliminated")
    @Expose
    private Integer eliminated;
    @SerializedName("is_votable")
    @Expose
    private Integer isVotable;
    @SerializedName("round_id")
    @Expose
    private Integer roundId;
    @SerializedName("round_name")
    @Expose
    private String roundName;

    /**
     * No SerializedName key is bound to this flag, so it is false on a new instance until
     * setVoteButtonClick changes it. It is still written to the parcel, so the receiving screen
     * sees which tap opened it.
     */
    private boolean voteButtonClick;

    public Contestant() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one position shifted, every later field
     * would be read from the wrong slot and get a wrong value or fail to cast.
     */
    protected Contestant(Parcel in) {
        // readValue with the Integer class loader restores the boxed value, or null if null was
        // written, mirroring writeValue.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        contestantNo = (Integer) in.readValue(Integer.class.getClassLoader());
        voteId = (Integer) in.readValue(Integer.class.getClassLoader());
        about = in.readString();
        banner = in.readString();
        photo = in.readString();
        highlight = in.readString();
        location = in.readString();
        eliminated = (Integer) in.readValue(Integer.class.getClassLoader());
        isVotable = (Integer) in.readValue(Integer.class.getClassLoader());
        roundId = (Integer) in.readValue(Integer.class.getClassLoader());
        roundName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        voteButtonClick = in.readByte() != 0;
    }

    /**
     * Integer fields go through writeValue so that null survives the trip, and the boolean is
     * packed into a single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeValue(contestantNo);
        dest.writeValue(voteId);
        dest.writeString(about);
        dest.writeString(banner);
        dest.writeString(photo);
        dest.writeString(highlight);
        dest.writeString(location);
        dest.writeValue(eliminated);
        dest.writeValue(isVotable);
        dest.writeValue(roundId);
        dest.writeString(roundName);
        dest.writeByte((byte) (voteButtonClick ? 1 : 0));
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild a Contestant from a parcel, for example
     * when the "contestant" extra is read back; newArray supports typed arrays of the class.
     */
    public static final Creator<Contestant> CREATOR = new Creator<Contestant>() {
        @Override
        public Contestant createFromParcel(Parcel in) {
            return new Contestant(in);
        }

        @Override
        public Contestant[] newArray(int size) {
            return new Contestant[size];
        }
    };

    public String getAbout() {
        return about;
    }

    public String getBanner() {
        return banner;
    }

    public Integer getContestantNo() {
        return contestantNo;
    }

    public Integer getEliminated() {
        return eliminated;
    }

    public String getHighlight() {
        return highlight;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsVotable() {
        return isVotable;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getRoundId() {
        return roundId;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setContestantNo(Integer contestantNo) {
        this.contestantNo = contestantNo;
    }

    public void setEliminated(Integer eliminated) {
        this.eliminated = eliminated;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public void setVoteButtonClick(boolean voteButtonClick) {
        this.voteButtonClick = voteButtonClick;
    }

    public void setVoteId(Integer voteId) {
        this.voteId = voteId;
    }
}
