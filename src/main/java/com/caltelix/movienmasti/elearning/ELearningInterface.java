/*
 * Declares the contracts for the e-learning list and search features. Each feature has a view,
 * presenter, listener and interactor interface, and the file also holds the two Retrofit endpoints
 * the interactors call. Results travel from the interactor to the listener and then to the view.
 */
package com.caltelix.movienmasti.elearning;

import com.caltelix.movienmasti.entity.elearning.ElearningSearch;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ELearningInterface {

    interface eLearningView
    {
        void seteLearningDataToView(List<LearningDatum> eLearningList);
        void onErrorOccured(String message);
    }

    interface eLearningPresentor
    {
        void geteLearningData();
    }

    interface eLearningListener
    {
        void oneLearningDataFetched(List<LearningDatum> eLearningList );
        void onErrorOccured(String message);
    }

    interface eLearningInteractor
    {
        void requesteLearningDataWithModel();
    }

    interface ElearningSearchView
    {
        void setSearchElearningData(ElearningSearch elearningSearchList);
        void onError(String message);
    }

    interface ElearningSearchPresenter
    {
        void getSearchElearningData(String accessToken, String title);
    }

    interface ElearningSearchListener
    {
        void takeSearchElearningData(ElearningSearch elearningSearchList);
        void onError(String message);
    }
    interface ElearningSearchInteractor
    {
        void getSearchElearningData(String accessToken, String title);
    }


    /*******************************elearning api********************************/
    @GET("learning/1")
    Observable<Response<List<LearningDatum>>> geteLearningData();

    /**
     * Sends the token in the Authorization header and the title as the "search" query parameter.
     * Because the result is wrapped in Response, any HTTP status arrives as a value instead of
     * failing the stream.
     */
    @GET("learning/video/search")
    Observable<Response<ElearningSearch>> getElearningSearchData(@Header("Authorization") String accesstoken, @Query("search") String title);
}
