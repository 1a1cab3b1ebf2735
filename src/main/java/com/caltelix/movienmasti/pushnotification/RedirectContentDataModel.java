/*
 * Fetches the movie or music video that a push notification points to and turns every outcome into
 * one RedirectContent delivered through a LiveData. sendRedirectContent builds the API interface
 * from ApiManager's Retrofit adapter, runs the request on an IO thread and handles the reply on
 * the main thread. onNext maps the HTTP status: success parses the body by type, 401 to 404 and
 * 422 parse the error body, and 500, 503 and every other code get a fixed error constant. onError
 * maps the exception class to an error constant instead. The single shared instance is reached
 * through getInstance.
 */
package com.caltelix.movienmasti.pushnotification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.pushnotification.RedirectContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMovieContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMusicVideosContent;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class RedirectContentDataModel {
    final String TAG = RedirectContentDataModel.class.getSimpleName();
    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain it.
     */
    private static RedirectContentDataModel redirectContentDataModel;
    private static int objCount = 0;
    private Realm realm;
    /**
     * Reassigned on every request, so it always comes from the adapter that ApiManager returns at
     * that moment.
     */
    private RedirectApiInterface redirectApiInterface;
    private RedirectContentDataModel(){}

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static RedirectContentDataModel getInstance(){
        if (redirectContentDataModel==null) {
            redirectContentDataModel = new RedirectContentDataModel();
        }
        return redirectContentDataModel;
    }

    /**
     * Each call issues a new request and returns a fresh LiveData, so observers of an earlier call
     * never see this result. The type value is the path segment and picks the body parser:
     * "movies" or "music-videos", compared case-insensitively.
     */
    public LiveData<RedirectContent> sendRedirectContent(final String authorization, final String type, final int contentId){
        realm = Realm.getDefaultInstance();
        realm.close();
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<RedirectContent> redirectContentMutableLiveData = new MutableLiveData<>();
        redirectApiInterface = retrofit.create(RedirectApiInterface.class);

        Observable<Response<JsonObject>> call = redirectApiInterface.getRedirectContent(authorization,type,contentId);
        // The network call runs on an IO thread, and observeOn moves the callbacks to the main
        // thread, where setValue on the MutableLiveData must be called.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    // The Disposable is not kept, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<JsonObject> responseObject) {
                        RedirectContent redirectContent=null;
                        Gson gson = new Gson();
                        Timber.d("responsebody"+responseObject.body());
                        Timber.e(TAG,"onNext: ");
                       // On success with a type other than movies or music-videos, redirectContent
                       // stays null and observers receive null.
                       if (responseObject.code()== LinkConfig.CODE_SUCCESS) {
                           if (type.equalsIgnoreCase("movies")) {
                               RedirectMovieContent redirectMovieContent = new RedirectMovieContent();
                               // Gson's result replaces the empty object made on the previous
                               // line; the response code is then overwritten with the HTTP status
                               // written as a decimal string.
                               redirectMovieContent = gson.fromJson(responseObject.body().toString(), RedirectMovieContent.class);
                               redirectMovieContent.setResponseCode(String.valueOf(responseObject.code()));
                               // Only the payload, the error and the response code are copied into
                               // the common wrapper; type keeps the caller's spelling, so a
                               // request made with "Movies" reports "Movies".
                               redirectContent = new RedirectContent();
                               redirectContent.setMovie(redirectMovieContent.getMovie());
                               redirectContent.setType(type);
                               redirectContent.setResponseCode(redirectMovieContent.getResponseCode());
                               redirectContent.setError(redirectMovieContent.getError());

                           } else if (type.equalsIgnoreCase("music-videos")) {
                               RedirectMusicVideosContent redirectMusicVideosContent = new RedirectMusicVideosContent();
                               redirectMusicVideosContent = gson.fromJson(responseObject.body().toString(), RedirectMusicVideosContent.class);
                               redirectMusicVideosContent.setResponseCode(String.valueOf(responseObject.code()));
                               redirectContent = new RedirectContent();
                               redirectContent.setMusicVideos(redirectMusicVideosContent.getMusicVideos());
                               redirectContent.setType(type);
                               redirectContent.setResponseCode(redirectMusicVideosContent.getResponseCode());
                               redirectContent.setError(redirectMusicVideosContent.getError());
                           }
                       }
                        else if ((responseObject.code() >= 401 && responseObject.code() <= 404) || (responseObject.code() == 422)) {
                               try {
                                   redirectContent = gson.fromJson(responseObject.errorBody().string(), RedirectContent.class);
                                   redirectContent.setResponseCode(String.valueOf(responseObject.code()));
                               } catch (Exception e) {
                                   e.printStackTrace();
                                   redirectContent = new RedirectContent();
                                   redirectContent.setResponseCode(String.valueOf(responseObject.code()));
                                   redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                               }

                           }

                        else if (responseObject.code() == 500 || responseObject.code() == 503) {
                            redirectContent = new RedirectContent();
                            redirectContent.setResponseCode(String.valueOf(responseObject.code()));
                            redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            try {
                                redirectContent = new RedirectContent();
                                redirectContent.setResponseCode(String.valueOf(responseObject.code()));
                                redirectContent.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Retrofit's Observable emits one Response per call, so this path gives
                        // the LiveData one value.
                        redirectContentMutableLiveData.setValue(redirectContent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when no Response arrives; the code is the literal
                        // "SelfErrorCode" rather than a number, so observers can tell a local
                        // failure apart from a server reply.
                        RedirectContent redirectContent = new RedirectContent();
                        redirectContent.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // None of the tested exception classes extends another, so the order of
                        // these checks does not change the outcome; NoRouteToHostException shares
                        // the connect error constant.
                        if (e instanceof HttpException) {
                            redirectContent.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            redirectContent.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            redirectContent.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            redirectContent.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof NoRouteToHostException) {
                            redirectContent.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof JsonSyntaxException) {
                            redirectContent.setError(LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION);
                        } else {
                            redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        redirectContentMutableLiveData.setValue(redirectContent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned before the request finishes; its value stays null until onNext or onError sets
        // it on the main thread.
        return redirectContentMutableLiveData;
    }

}
