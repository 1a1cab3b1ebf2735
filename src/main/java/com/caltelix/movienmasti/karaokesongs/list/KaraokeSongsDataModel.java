/*
 * Fetches the karaoke list with Retrofit and reports the outcome to a listener as either the
 * parsed list or an error message string. getKaraokeListData builds a service from ApiManager's
 * shared adapter and enqueues the call asynchronously. Retrofit then calls onResponse for any HTTP
 * reply, where the status code picks the branch, and onFailure for transport errors, where the
 * exception class picks the message. Each path ends by calling the listener's success or error
 * method.
 */
package com.caltelix.movienmasti.karaokesongs.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.karaokes.KaraokesListData;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class KaraokeSongsDataModel implements KaraokeSongsApiInterface.KaraokeListDataInteractor {

    /**
     * Receives every result and error; KaraokeSongsPresImpl passes itself here.
     */
    KaraokeSongsApiInterface.KaraokeListDataListener karaokeListDataListener;
    final String TAG = KaraokeSongsDataModel.class.getSimpleName();

    public KaraokeSongsDataModel(KaraokeSongsApiInterface.KaraokeListDataListener karaokeListDataListener) {
        this.karaokeListDataListener = karaokeListDataListener;
    }

    @Override
    public void getKaraokeListData(String accessToken) {
        // A new service proxy is created from the shared adapter for each request.
        KaraokeSongsApiInterface karaokeApiInterface = ApiManager.getAdapter().create(KaraokeSongsApiInterface.class);

        // enqueue returns at once and the callbacks run later, on the main thread on Android, so
        // the caller gets nothing back directly.
        karaokeApiInterface.getKaraokeListData(accessToken).enqueue(new Callback<KaraokesListData>() {
            @Override
            public void onResponse(Call<KaraokesListData> call, Response<KaraokesListData> response) {

                Gson gson = new Gson();
                // Only the exact success code counts as data; response.body() is passed to the
                // listener as is, even when it is null.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    KaraokesListData karaokesListPojo = response.body();
                    karaokeListDataListener.onFinishedGettingKaraokeListData(karaokesListPojo);
                } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                    try {
                        ErrorMessageResponse errorDTO = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                        karaokeListDataListener.onErrorGettingKaraokeListData(errorDTO.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }
                } else if (response.code() == 503 || response.code() == 500) {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                } else {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                }


            }

            @Override
            public void onFailure(Call<KaraokesListData> call, Throwable t) {
                t.printStackTrace();
                // The four checked exception classes do not inherit from one another, so the order
                // of the checks never changes the message chosen; any other throwable gets the
                // internal-server message.
                if (t instanceof HttpException) {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (t instanceof UnknownHostException) {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (t instanceof SocketTimeoutException) {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (t instanceof ConnectException) {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    karaokeListDataListener.onErrorGettingKaraokeListData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
            }
        });

    }


}
