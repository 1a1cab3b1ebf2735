/*
 * Requests audio details from a given URL and reports every outcome to one
 * AudioDetailDataListener, as either a data callback or a single error string. The request runs on
 * the io scheduler and the callbacks arrive on the main thread. Private helpers build a lowercase
 * hex MD5 of LinkConfig.SECRET_KEY followed by an integer.
 */
package com.caltelix.movienmasti.audio.audiodetail;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.audio.audiodetail.AudioDetailData;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class AudioDetailDataModel implements AudioDetailApiInterface.AudioDetailDataInteractor{

    /**
     * Gets one callback per finished request: onFinished for the success code and onError for
     * everything else.
     */
    AudioDetailApiInterface.AudioDetailDataListener audioDataListener;

    public AudioDetailDataModel(AudioDetailApiInterface.AudioDetailDataListener audioDataListener){
        this.audioDataListener = audioDataListener;
    }

    /**
     * Appends the integer's decimal digits to the key before hashing, so an argument of 5 hashes
     * the key followed by "5".
     */
    private String encryption(int tomorrowDate){
        Timber.d("Before Encrytion Value" + String.valueOf(tomorrowDate));
        return md5(LinkConfig.SECRET_KEY + tomorrowDate);
    }

    private final String md5(String value) {
        try {
            // MD5 is a required MessageDigest algorithm on Java platforms. If it is ever missing,
            // the catch below makes the method return an empty string.
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input could hash
            // differently where that default differs.
            md.update(value.getBytes());
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0–255 first; without it, -1 would
                // format as ffffffff. The padding loop then turns 0x0A into "0a", so each byte
                // gives two characters and the whole digest gives 32.
                StringBuilder hexString = new StringBuilder(Integer.toHexString(0xFF & digest[i]));
                while (hexString.length() < 2)
                    hexString.insert(0, "0");

                sb.append(hexString);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void getAudioDetailData(String token, String url) {
        ApiManager.getAdapter()
                .create(AudioDetailApiInterface.class)
                .getStreamUrl(token,url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AudioDetailData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Branches on the status code. The success code passes the body on, and that
                    // body may be null. Codes 401 to 404 and 422 pass the server's message. Codes
                    // 500 and 503 give the internal-server text. Anything else, such as 502, gives
                    // the could-not-be-fetched text.
                    @Override
                    public void onNext(Response<AudioDetailData> mediaResponse) {
                        Gson gson = new Gson();
                        AudioDetailData audioDetailData = mediaResponse.body();
                        if (mediaResponse.code() == LinkConfig.CODE_SUCCESS) {
                            audioDataListener.onFinishedGettingAudioDetailData(audioDetailData);
                        }else if((mediaResponse.code() >= 401 && mediaResponse.code() <= 404) || mediaResponse.code() == 422){
                            try {
                                // This reads getMessage, not the getError field the artist
                                // requests use. A missing or malformed error body is caught and
                                // reported as the internal-server text, so the listener still
                                // hears back.
                                ErrorMessageResponse gsonErrorResponse = gson.fromJson(mediaResponse.errorBody().string(), ErrorMessageResponse.class);
                                audioDataListener.onErrorGettingAudioDetailData(gsonErrorResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }else if(mediaResponse.code() == 503 || mediaResponse.code() == 500){
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }else {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when no Response arrives. The first matching exception type
                        // picks the text, and any other failure is reported as an internal-server
                        // error.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            audioDataListener.onErrorGettingAudioDetailData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
