/*
 * Holds one voting event's data as Gson reads it from JSON: title, description and images, whether
 * voting is open, whether a free vote exists, start and close times, and lists of judges,
 * contestants and vote packages. Only the annotated fields are matched to JSON keys. error and
 * responseCode carry no annotations, so a Gson set to skip unexposed fields leaves them at their
 * defaults until their setters run.
 */
package com.caltelix.movienmasti.voting.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VotingDataResponse {

    /**
     * This field has no annotation. Deserialization fills it only when Gson is not limited to
     * exposed fields; otherwise it stays null until setError is called.
     */
    private String error;

    /**
     * This field is also unannotated, so it stays 0 unless setResponseCode runs or a Gson that
     * reads unexposed fields finds a key with this field's own name.
     */
    private int responseCode = 0;

    /**
     * The JSON key is "logo" but the field and its accessors say banner, so a search for the key
     * has to start here.
     */
    @SerializedName("logo")
    @Expose
    private String banner;
    @SerializedName("ad_banner")
    @Expose
    private String adBanner;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The field is a boxed Boolean, so a missing or null key leaves it null. Unboxing
     * getHasFreeVote or getIsVotingOpen in a condition then throws NullPointerException.
     */
    @SerializedName("has_free_vote")
    @Expose
    private Boolean hasFreeVote;
    @SerializedName("is_voting_open")
    @Expose
    private Boolean isVotingOpen;
    /**
     * This is a primitive long, so an absent key reads as 0 rather than null. That 0 looks the
     * same as a real time of zero.
     */
    @SerializedName("voting_start_time")
    @Expose
    private long votingStartTime;
    @SerializedName("voting_close_time")
    @Expose
    private long votingCloseTime;
    /**
     * When a key is missing, these null initializers survive, so each list getter can return null
     * rather than an empty list.
     */
    @SerializedName("judges")
    @Expose
    private List<Judge> judges = null;
    @SerializedName("contestants")
    @Expose
    private List<Contestant> contestants = null;
    @SerializedName("packages")
    @Expose
    private List<VotingPackage> votingPackages = null;

    public String getAdBanner() {
        return adBanner;
    }

    public String getBanner() {
        return banner;
    }

    public List<Contestant> getContestants() {
        return contestants;
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public Boolean getHasFreeVote() {
        return hasFreeVote;
    }

    public Boolean getIsVotingOpen() {
        return isVotingOpen;
    }

    public List<Judge> getJudges() {
        return judges;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getTitle() {
        return title;
    }

    public long getVotingCloseTime() {
        return votingCloseTime;
    }

    public List<VotingPackage> getVotingPackages() {
        return votingPackages;
    }

    public long getVotingStartTime() {
        return votingStartTime;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setContestants(List<Contestant> contestants) {
        this.contestants = contestants;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHasFreeVote(Boolean hasFreeVote) {
        this.hasFreeVote = hasFreeVote;
    }

    public void setIsVotingOpen(Boolean votingOpen) {
        isVotingOpen = votingOpen;
    }

    public void setJudges(List<Judge> judges) {
        this.judges = judges;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotingCloseTime(long votingCloseTime) {
        this.votingCloseTime = votingCloseTime;
    }

    public void setVotingPackages(List<VotingPackage> votingPackages) {
        this.votingPackages = votingPackages;
    }

    public void setVotingStartTime(long votingStartTime) {
        this.votingStartTime = votingStartTime;
    }
}
