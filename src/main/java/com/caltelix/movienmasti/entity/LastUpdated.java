/*
 * Realm-persisted record of four double values and four boolean flags, one of each per section
 * named song, movie, home and music video or videos; callers read and set them through accessors,
 * and the object holds no logic of its own.
 */
package com.caltelix.movienmasti.entity;

import io.realm.RealmObject;

public class LastUpdated extends RealmObject {
    /**
     * As primitive doubles these start at 0.0 on a new object and can never be null in the stored
     * row.
     */
    private double songLast;
    private double movieLast;
    private double homeLast;
    private double musicVideoLast;

    /**
     * Primitive flags default to false, so a freshly created record reports no section as needing
     * an update.
     */
    private boolean updateSong;
    private boolean updateMovie;
    private boolean updateHome;
    private boolean updateVideos;

    public boolean isUpdateHome() {
        return updateHome;
    }

    public void setUpdateHome(boolean updateHome) {
        this.updateHome = updateHome;
    }

    public boolean isUpdateMovie() {
        return updateMovie;
    }

    public void setUpdateMovie(boolean updateMovie) {
        this.updateMovie = updateMovie;
    }

    public boolean isUpdateSong() {
        return updateSong;
    }

    public void setUpdateSong(boolean updateSong) {
        this.updateSong = updateSong;
    }

    public boolean isUpdateVideos() {
        return updateVideos;
    }

    public void setUpdateVideos(boolean updateVideos) {
        this.updateVideos = updateVideos;
    }

    public double getHomeLast() {
        return homeLast;
    }

    public void setHomeLast(double homeLast) {
        this.homeLast = homeLast;
    }

    public double getMovieLast() {
        return movieLast;
    }

    public void setMovieLast(double movieLast) {
        this.movieLast = movieLast;
    }

    public double getMusicVideoLast() {
        return musicVideoLast;
    }

    public void setMusicVideoLast(double musicVideoLast) {
        this.musicVideoLast = musicVideoLast;
    }

    public double getSongLast() {
        return songLast;
    }

    public void setSongLast(double songLast) {
        this.songLast = songLast;
    }
}
