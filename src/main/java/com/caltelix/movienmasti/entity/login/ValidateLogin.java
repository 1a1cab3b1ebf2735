/*
 * Carries the parsed response of a login check: whether it succeeded, a message, server and update
 * flags, the user record and four last-modified values for home, movie, track and music video
 * content. Gson fills each field from the JSON key named in its annotation, and the getters and
 * setters only read and write those fields, with no checks.
 */
package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateLogin {

    /**
     * This boolean and the ones below are primitives, so each stays false when its key is missing
     * from the JSON, because Gson leaves the field at its default.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("server_status")
    @Expose
    private boolean serverStatus;

    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;

    @SerializedName("updateRequired")
    @Expose
    private boolean updateRequired;

    /**
     * Left null if the response carries no "user" object.
     */
    @SerializedName("user")
    @Expose
    private UserData user;

    /**
     * The four doubles map short keys ("home", "movie", "track", "musicVideo") to longer field
     * names, and each stays 0.0 when its key is absent.
     */
    @SerializedName("home")
    @Expose
    private double homeLastModified;

    @SerializedName("movie")
    @Expose
    private double movieLastModified;

    @SerializedName("track")
    @Expose
    private double trackLastModified;

    @SerializedName("musicVideo")
    @Expose
    private double musicVideoLastModified;




    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public double getHomeLastModified() {
        return homeLastModified;
    }

    public String getMessage() {
        return message;
    }

    public double getMovieLastModified() {
        return movieLastModified;
    }

    public double getMusicVideoLastModified() {
        return musicVideoLastModified;
    }

    public boolean getStatus() {
        return status;
    }

    public double getTrackLastModified() {
        return trackLastModified;
    }

    public boolean getUpdateRequired() {
        return updateRequired;
    }

    public UserData getUser() {
        return user;
    }

    /**
     * Unlike the other boolean getters in this class, this one uses the is prefix.
     */
    public boolean isServerStatus() {
        return serverStatus;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setHomeLastModified(double homeLastModified) {
        this.homeLastModified = homeLastModified;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovieLastModified(double movieLastModified) {
        this.movieLastModified = movieLastModified;
    }

    public void setMusicVideoLastModified(double musicVideoLastModified) {
        this.musicVideoLastModified = musicVideoLastModified;
    }

    public void setServerStatus(boolean serverStatus) {
        this.serverStatus = serverStatus;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTrackLastModified(double trackLastModified) {
        this.trackLastModified = trackLastModified;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setUser(UserData user) {
        this.user = user;
    }
}
