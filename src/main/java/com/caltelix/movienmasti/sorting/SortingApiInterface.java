/*
 * Declares the Retrofit GET call that fetches the sort list with the access token as the
 * Authorization header. It also declares the contracts that carry a request from presenter to
 * interactor and carry the result back through listener to view, with sortBy handed back
 * unchanged.
 */
package com.caltelix.movienmasti.sorting;

import com.caltelix.movienmasti.entity.sorting.SortList;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface SortingApiInterface {


    /**
     * This is a relative path, so Retrofit resolves it against the base URL of whichever adapter
     * creates this interface.
     */
    @GET("generals")
    Observable<Response<SortList>> getSortListUrl(@Header("Authorization") String access_token);


    interface SortingInteractor {
        void askSortList(String access_token, String sortBy);
    }

    interface SortingListener {
        void takeSortList(SortList sort, String sortBy);

        void onError(String errorMessage);
    }

    interface SortingPresenter {
        void getSortList(String access_token, String sortBy);
    }

    interface SortingView {
        void setSortList(SortList sort, String sortBy);

        void onError(String errorMessage);
    }


}
