/*
 * Holds the LiveData for audio home, categories, search and single-track detail, each fetched
 * through the shared AudioDataModel instance.
 */
package com.caltelix.movienmasti.audio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.audio.entity.AudioLiveData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchLiveData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackLiveData;

public class AudioViewModel extends AndroidViewModel {

    private LiveData<AudioLiveData> audioLiveDataLiveData;
    private LiveData<AudioLiveData> categoriesLiveData;
    private LiveData<SearchLiveData> searchLiveData;
    private LiveData<SingleTrackLiveData> trackLiveData;

    public AudioViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each get method replaces its field with a new LiveData from AudioDataModel. The matching
     * send method returns null until that call is made, and observers already attached stay on the
     * old object, so call get before subscribing.
     */
    public void getAudioData(String token) {
        audioLiveDataLiveData = AudioDataModel.getInstance().getAudioData(token);
    }

    public void getCategoriesData(String token) {
        categoriesLiveData = AudioDataModel.getInstance().getCategoriesData(token);
    }

    public void getSearchData(String token, String query) {
        searchLiveData = AudioDataModel.getInstance().getSearchData(token, query);
    }

    public void getTrackDetail(String token, String slug) {
        trackLiveData = AudioDataModel.getInstance().getTrackDetail(token, slug);
    }

    public LiveData<AudioLiveData> sendAudioDataToObserver() {
        return audioLiveDataLiveData;
    }

    public LiveData<AudioLiveData> sendCategoryDataToObserver() {
        return categoriesLiveData;
    }

    public LiveData<SearchLiveData> sendSearchDataToObserver() {
        return searchLiveData;
    }

    public LiveData<SingleTrackLiveData> sendTrackDetailToObserver() {
        return trackLiveData;
    }

}
