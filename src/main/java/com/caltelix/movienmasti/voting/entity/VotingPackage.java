/*
 * Describes one vote package as read from the "packages" array of the voting data, and extends
 * RealmObject so it can also be stored in a Realm database. The vote count arrives as a String and
 * the price as an Integer. Callers must parse the count themselves and null-check both values.
 */
package com.caltelix.movienmasti.voting.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Realm needs the implicit no-arg constructor. For managed objects, go through these getters and
 * setters, because Realm serves the data through its proxy accessors rather than the plain fields.
 */
public class VotingPackage extends RealmObject {
    @SerializedName("vote_id")
    @Expose
    private Integer voteId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("no_of_votes")
    @Expose
    private String noOfVotes;
    @SerializedName("description")
    @Expose
    private String description;


    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getNoOfVotes() {
        return noOfVotes;
    }

    public Integer getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public Integer getVoteId() {
        return voteId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNoOfVotes(String noOfVotes) {
        this.noOfVotes = noOfVotes;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteId(Integer voteId) {
        this.voteId = voteId;
    }
}
