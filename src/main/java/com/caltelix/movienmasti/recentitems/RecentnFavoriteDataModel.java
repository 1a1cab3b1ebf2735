/*
 * One shared instance makes three calls to the recent and favourite API. The add and remove calls
 * run on the io scheduler, and their outcome goes only to the log through Logged.
 * getDataFromServer returns a LiveData at once and fills it later, on the main thread, with one
 * HomeDatum.
 */
package com.caltelix.movienmasti.recentitems;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.utils.ErrorHandling;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Keeps the user's recently played items and favourites on the server (user/app/data): adds and
 * removes them in the background, and fetches one kind ("recent_played" or "user_favourite") as a
 * row. The row always arrives, with its response code: 200 with the items, else the server's
 * message.
 */
public class RecentnFavoriteDataModel {
    /**
     * Created on the first getInstance call. It holds no other state: each call builds its own API
     * proxy.
     */
    private static RecentnFavoriteDataModel recentnFavoriteDataModel;

    public static RecentnFavoriteDataModel getInstance() {
        if (recentnFavoriteDataModel == null) {
            recentnFavoriteDataModel = new RecentnFavoriteDataModel();
        }
        return recentnFavoriteDataModel;
    }

    private RecentnFavoriteApiInterface api() {
        return ApiManager.getAdapter().create(RecentnFavoriteApiInterface.class);
    }

    /**
     * There is no observeOn, so Logged runs on the io thread, which is enough for writing to the
     * log.
     */
    public void sendDataToServer(String authorization, String itemId, String type, String title, String dataType) {
        api().sendRecentToServer(authorization, itemId, type, title, dataType)
                .subscribeOn(Schedulers.io())
                .subscribe(new Logged());
    }

    public void deleteFavFromServer(String authorization, String itemId, String type) {
        api().deleteFavFromServer(authorization, itemId, type)
                .subscribeOn(Schedulers.io())
                .subscribe(new Logged());
    }

    public LiveData<HomeDatum> getDataFromServer(String authorization, String dataType) {
        // A new LiveData is made for each call, so each caller observes only its own answer. It
        // holds no value until the request ends.
        final MutableLiveData<HomeDatum> data = new MutableLiveData<>();
        api().getDataFromServer(authorization, dataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<HomeDatum>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<HomeDatum> response) {
                        HomeDatum homeDatum = response.body();
                        // A 200 with an empty body is treated like an error, so the observer never
                        // gets null.
                        if (response.code() != LinkConfig.CODE_SUCCESS || homeDatum == null) {
                            homeDatum = new HomeDatum();
                            try {
                                // For a 200 with no body, errorBody() is null and this throws, so
                                // the generic text is used. The same happens for an error body
                                // that is not ErrorMessageResponse JSON.
                                homeDatum.setMessage(new Gson().fromJson(response.errorBody().string(),
                                        ErrorMessageResponse.class).getError());
                            } catch (Exception e) {
                                homeDatum.setMessage(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            }
                        }
                        // The real status is kept even on error: a 401 gives responseCode 401 with
                        // the server's text. Observers should test the code, not the message.
                        homeDatum.setResponseCode(response.code());
                        data.setValue(homeDatum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HomeDatum homeDatum = new HomeDatum();
                        // 420 stands for a failure with no HTTP answer at all, so an observer
                        // testing for 200 treats it like any other error.
                        homeDatum.setResponseCode(420);
                        homeDatum.setMessage(new ErrorHandling().errorMessage(e));
                        data.setValue(homeDatum);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return data;
    }

    /** The add and remove answers are only logged. */
    private static class Logged implements Observer<Response<ResponseBody>> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Response<ResponseBody> response) {
            // Any status, error or not, is only logged. A failed add or remove is neither retried
            // nor reported.
            Timber.d("user/app/data: %s", response.code());
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
