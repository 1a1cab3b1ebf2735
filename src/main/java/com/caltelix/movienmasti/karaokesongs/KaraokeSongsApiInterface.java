/*
 * Declares the Retrofit endpoints for the karaoke list, karaoke search and a stream lookup, plus
 * the callback contracts that carry their results. Each feature follows the same chain: a
 * presenter asks an interactor, the interactor reports to a listener, and the listener relays to a
 * view. Every endpoint takes the Authorization header value from its caller, so nothing here
 * supplies it.
 */
package com.caltelix.movienmasti.karaokesongs;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.karaokes.KaraokeSearch;
import com.caltelix.movienmasti.entity.karaokes.KaraokesListData;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface KaraokeSongsApiInterface {
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates the
     * service; it returns a Call, so the caller chooses execute or enqueue.
     */
    @GET("karaokes")
    Call<KaraokesListData> getKaraokeListData(@Header("Authorization") String AUTHORIZATION);

    /**
     * Because the body is wrapped in Response, non-2xx statuses arrive as normal emissions with
     * their code rather than as errors.
     */
    @GET("karaokes/search")
    Observable<Response<KaraokeSearch>> getKaraokeSearchData(@Header("Authorization") String AUTHORIZATION,@Query("search") String search);

    @GET
    Observable<Response<Streaming>> getStreamUrl(@Header("Authorization") String AUTHORIZATION, @Url String url);

    interface KaraokeListDataInteractor {
        void getKaraokeListData(String authorization);
    }

    interface KaraokeListDataListener {
        void onFinishedGettingKaraokeListData(KaraokesListData karaokesListData);

        void onErrorGettingKaraokeListData(String errorMessage);
    }

    interface KaraokeListView {
        void onFinishedGettingKaraokeListData(KaraokesListData karaokesListData);

        void onErrorGettingKaraokeListData(String errorMessage);
    }

    interface KaraokeListPresenter {
        void getKaraokeListData(String authorization);
    }

    // search //
    interface KaraokeSearchListener {
        void takeKaraokeSearchData(KaraokeSearch searchKaraokeData);
        void onError(String errorMessage);
    }

    interface KaraokeSearchView {
        void setKaraokeSearchData(KaraokeSearch searchKaraokeData);
        void onError(String errorMessage);
    }

    interface KaraokeSearchPresenter {
        void getKaraokeSearchData(String authorization,String search);
    }

    interface KaraokeSearchInteractor {
        void getKaraokeSearchData(String authorization,String searchQuery);
    }


    interface KaraokeSongsPlayInteractor {
        void getKaraokeSongsPlayData(String authorization,String url);
    }

    interface KaraokeSongsPlayPresenter {
        void getKaraokeSongsPlayData(String authorization,String url);
    }

    interface KaraokeSongsPlayListener {

        void onErrorGettingKaraokeSongsPlayData(String errorMessage);

        /**
         * Two overloads split a usable stream (Streaming) from a parsed error body
         * (StreamingFailure); the argument's static type picks the method.
         */
        void onFinishedGettingKaraokeSongsPlayData(Streaming streamingData);

        void onFinishedGettingKaraokeSongsPlayData(StreamingFailure streamingData);


    }

    interface KaraokeSongsPlayView {

        void onErrorGettingKaraokeSongsPlayData(String errorMessage);

        void onFinishedGettingKaraokeSongsPlayData(Streaming streamingData);

        void onFinishedGettingKaraokeSongsPlayData(StreamingFailure streamingData);


    }
}
