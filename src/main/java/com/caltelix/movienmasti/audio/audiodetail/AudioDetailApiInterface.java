/*
 * Declares the Retrofit call that loads audio details from a caller-supplied URL, plus the
 * contracts of a view, presenter and model chain around it. The view asks the presenter, the
 * presenter asks the interactor, and the interactor reports back through the listener, which the
 * presenter relays to the view.
 */
package com.caltelix.movienmasti.audio.audiodetail;

import com.caltelix.movienmasti.entity.audio.audiodetail.AudioDetailData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface AudioDetailApiInterface {

    @GET
    Observable<Response<AudioDetailData>> getStreamUrl(@Header("Authorization") String bearer, @Url String url);

    interface AudioDetailDataInteractor {

        void getAudioDetailData(String bearer, String url);
    }

    interface AudioDetailPresenter{

        void getAudioDetailData(String bearer, String url);
    }

    interface AudioDetailView{

        void onFinishedGettingAudioDetailData(AudioDetailData audioData);

        void onErrorGettingAudioDetailData(String error);
    }

    interface AudioDetailDataListener{

        void onFinishedGettingAudioDetailData(AudioDetailData audioData);

        void onErrorGettingAudioDetailData(String error);
    }
}
