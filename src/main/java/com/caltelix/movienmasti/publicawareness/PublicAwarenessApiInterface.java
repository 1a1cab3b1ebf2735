/*
 * Retrofit endpoints for awareness data, each taking the Authorization header and returning an
 * Observable of the full Response so status and body can both be read. The nested interfaces
 * declare matching calls for each layer, each passing the auth string and a type value that comes
 * back with the result.
 */
package com.caltelix.movienmasti.publicawareness;

import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.AwarenessSingle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PublicAwarenessApiInterface {

    @GET("awareness")
    Observable<Response<AwarenessData>> getAwarenessData(@Header("Authorization") String auth);

    @GET
    Observable<Response<List<AwarenessSingle>>> getPublicAwarenessSingleList(@Header("Authorization") String auth,@Url String awarenessUrl);

    /**
     * Retrofit turns each list element into its own vendor_id[] query parameter, so ["3","7"]
     * sends two vendor_id[] values to the awareness endpoint.
     */
    @GET("awareness")
    Observable<Response<AwarenessData>> getPublicAwarenessVendorSortUrl(@Header("Authorization") String auth, @Query("vendor_id[]") ArrayList<String> vendor);


    interface PublicAwarenessInteractor {
        void getPublicAwarenessDataFromModel(String auth,String type);
        void askPublicAwarenessSort(String auth,ArrayList<String> vendor_id, String type);
    }

    interface PublicAwarenessPresenter{
        void getPublicAwarenessData(String auth, String type);
        void getPublicAwarenessSort(String auth, ArrayList<String> vendor_id, String type);
    }

    interface PublicAwarenessView{
        void setPublicAwarenessData(AwarenessData awarenessData, String type);
        void setPublicAwarenessSort(AwarenessData awarenessData, String type);
        void onError(String message);
    }

    interface PublicAwarenessListener{
        void takePublicAwarenessDataToView(AwarenessData awarenessData, String type);
        void takePublicAwarenessSort(AwarenessData body, String type);
        void onError(String message);
    }

}
