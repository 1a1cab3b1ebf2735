package com.caltelix.movienmasti.log;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CRBTLogApiInterface {
    /**
     * Records that the user asked for a song's CRBT. The answer's body is not read.
     */
    @Headers("Content-Type:application/json")
    @POST("report/crbt")
    Observable<Response<ResponseBody>> sendCrbtLog(@Header("Authorization") String authorization,
                                                   @Body CRBTLogData crbtLogData);
}
