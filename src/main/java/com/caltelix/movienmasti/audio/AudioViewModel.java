package com.caltelix.movienmasti.audio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.audio.entity.AudioLiveData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchLiveData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackLiveData;

/**
 * Each get call replaces the matching LiveData with the one AudioDataModel returns. Each send
 * getter returns null until its get call has run. Observers attached before a later get call stay
 * on the object they received earlier.
 */
public class AudioViewModel extends AndroidViewModel {

    private LiveData<AudioLiveData> audioLiveDataLiveData;
    private LiveData<AudioLiveData> categoriesLiveData;
    private LiveData<SearchLiveData> searchLiveData;
    private LiveData<SingleTrackLiveData> trackLiveData;

    public AudioViewModel(@NonNull Application application) {
        super(application);
    }

    public void getAudioData(String slug) {
        audioLiveDataLiveData = AudioDataModel.getInstance().getAudioData(slug);
    }

    public void getCategoriesData(String slug) {
        categoriesLiveData = AudioDataModel.getInstance().getCategoriesData(slug);
    }

    public void getSearchData(String searchData, String url) {
        searchLiveData = AudioDataModel.getInstance().getSearchData(searchData, url);
    }

    public void getTrackDetail(String url, String token) {
        trackLiveData = AudioDataModel.getInstance().getTrackDetail(url, token);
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
