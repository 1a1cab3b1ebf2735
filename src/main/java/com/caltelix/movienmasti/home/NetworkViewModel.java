/*
 * Holds one LiveData per screen request, each obtained by delegating to the NetworkDataModel
 * singleton. Use is two-step: a get method starts a request and stores the LiveData it returns in
 * a field, then the matching observe method hands that field to the UI. If the getter has not run
 * first, the observer receives null. Each new call replaces the field, so a UI that observed an
 * earlier instance must observe again to see the new result.
 */
package com.caltelix.movienmasti.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.home.MoviesData;
import com.caltelix.movienmasti.entity.home.MusicVideoData;
import com.caltelix.movienmasti.entity.home.MusicVideoPlaylistData;

public class NetworkViewModel extends AndroidViewModel {

    /**
     * Home and genre results share the HomePageData type but keep separate fields, so one request
     * does not overwrite the other.
     */
    private LiveData<HomePageData> homePageDataLiveData, genrePageDataLiveData;
    /**
     * Shared by the plain new-home request and the search request; whichever ran last is what both
     * observeHomeNewData and observerHomePageSearchData return.
     */
    private LiveData<HomeNewData> homeNewDataLiveData;
    private LiveData<HomeDatum> homePaginationData;
    private LiveData<MusicVideoData> musicVideoDataLiveData;
    private LiveData<MusicVideoPlaylistData> musicVideoPlaylistDataLiveData;
    private LiveData<MoviesData> moviePageDataLiveData;

    public NetworkViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHomePageData(String authorization) {
        homePageDataLiveData = NetworkDataModel.getInstance().getHomePageMainData(authorization);
    }

    public void getHomeNewData(String authorization) {
        homeNewDataLiveData = NetworkDataModel.getInstance().getHomePageNewData(authorization);
    }

    /**
     * Writes into the same field as getHomeNewData, so a search result replaces the unfiltered
     * feed for both observers.
     */
    public void getHomePageSearchData(String authorization, String query) {
        homeNewDataLiveData = NetworkDataModel.getInstance().getHomePageSearchMainData(authorization, query);
    }

    public LiveData<HomePageData> observerHomePageData() {
        return homePageDataLiveData;
    }
    public LiveData<HomeNewData> observeHomeNewData() {
        return homeNewDataLiveData;
    }

    public LiveData<HomeNewData> observerHomePageSearchData() {
        return homeNewDataLiveData;
    }

    public LiveData<HomePageData> observerGenrePageData() {
        return genrePageDataLiveData;
    }

    public void getHomePaginationData(String url, String authorization) {
        homePaginationData = NetworkDataModel.getInstance().getHomePageMainPaginationData(url, authorization);
    }

    public LiveData<HomeDatum> observerHomePaginationData() {
        return homePaginationData;
    }

    public void getGenrePageData(String authorization, String genre) {
        genrePageDataLiveData = NetworkDataModel.getInstance().getGenrePageMainData(authorization, genre);
    }

    public void getMusicPageData(String authorization, String videoId) {
        musicVideoDataLiveData = NetworkDataModel.getInstance().getMusicPageMainData(authorization, videoId);
    }

    public LiveData<MusicVideoData> observerMusicPageData() {
        return musicVideoDataLiveData;
    }

    /**
     * The playlist id is passed straight through to the data model's playlist call; no mapping
     * happens in this class.
     */
    public void getMusicPlaylistData(String authorization, String playlistId) {
        musicVideoPlaylistDataLiveData = NetworkDataModel.getInstance().getMusicPlaylistMainData(authorization, playlistId);
    }

    public LiveData<MusicVideoPlaylistData> observerMusicPlaylistData() {
        return musicVideoPlaylistDataLiveData;
    }

    public void getMoviePageData(String authorization, int movieId) {
        moviePageDataLiveData = NetworkDataModel.getInstance().getMoviePageMainData(authorization, movieId);
    }

    public LiveData<MoviesData> observerMoviePageData() {
        return moviePageDataLiveData;
    }

}
