/*
 * Holds LiveData handles for three paged lookups: audio, audio search and movie. Each lookup goes
 * through the shared ViewAllPaginationDataModel instance. A caller first calls one of the get
 * methods with the auth value and next-page URL, which stores the returned LiveData in a field. It
 * then calls the matching send method to obtain that handle and observe it.
 */
package com.caltelix.movienmasti.audio.viewall;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchPaginationData;

public class ViewAllPaginationViewModel extends AndroidViewModel {

    /**
     * Null until getAudioPagination runs. Each call swaps in a new handle, so an observer must
     * attach to the handle read after that call.
     */
    private LiveData<ViewAllPaginationResponse> responseLiveData;
    private LiveData<SearchPaginationData>searchPaginationDataLiveData;
    private LiveData<ViewAllPaginationResponse> moviePaginationResponse;


    public ViewAllPaginationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces the audio handle with a fresh one from the data model; sendPaginationDataToObserver
     * hands it out.
     */
    public void getAudioPagination(String auth,String nextPageUrl){
        responseLiveData=ViewAllPaginationDataModel.getInstance().getPaginationData(auth,nextPageUrl);
    }

    /**
     * Works like the audio fetch but for search results, which are read back through
     * sendSearchPaginationDataToObserver.
     */
    public void getSearchPagination(String auth,String nextPageUrl){
        searchPaginationDataLiveData=ViewAllPaginationDataModel.getInstance().getAudioSearchPagination(auth,nextPageUrl);
    }

    public LiveData<ViewAllPaginationResponse> sendPaginationDataToObserver(){
        return responseLiveData;
    }

    /**
     * Returns null if getSearchPagination has not been called yet.
     */
    public LiveData<SearchPaginationData> sendSearchPaginationDataToObserver(){
        return searchPaginationDataLiveData;
    }

    /**
     * Writes moviePaginationResponse, kept apart from the audio handle, which
     * sendMovieDataToObserver returns.
     */
    public void getMoviePagination(String auth,String nextPageUrl){
        moviePaginationResponse=ViewAllPaginationDataModel.getInstance().getMoviePaginationData(auth,nextPageUrl);
    }

    public LiveData<ViewAllPaginationResponse> sendMovieDataToObserver(){
        return moviePaginationResponse;
    }

}
