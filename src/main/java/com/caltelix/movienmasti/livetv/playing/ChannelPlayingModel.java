/*
 * Fetches a channel's EPG list and its stream details through Retrofit and RxJava, and reports
 * each outcome to the ChannelPlayingListener given to the constructor. Requests run on the io
 * scheduler and the callbacks run on the Android main thread, so the listener may update views
 * directly. Each method turns an HTTP status into either a success call or an error string, and
 * turns network failures into fixed messages. Both methods follow this pattern but map statuses
 * differently, and nothing is returned: results arrive only through the listener.
 */
package com.caltelix.movienmasti.livetv.playing;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class ChannelPlayingModel implements ChannelApiInterface.ChannelPlayingInteractor {

    /**
     * Receives every result and error from both requests; no callback checks it for null.
     */
    ChannelApiInterface.ChannelPlayingListener channelPlayingListener;

    public ChannelPlayingModel(ChannelApiInterface.ChannelPlayingListener channelPlayingListener) {
        this.channelPlayingListener = channelPlayingListener;
    }

    @Override
    public void askChannelEpg(String channelId) {

        // A new service proxy is created from ApiManager's adapter on each call, and each call
        // starts an independent request, so two quick calls can both deliver, in either order.
        ApiManager.getAdapter().create(ChannelApiInterface.class).getChannelEpg(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<Epg>>>() {

                    // The Disposable is not kept, so nothing here cancels the request once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<Epg>> epgListResponse) {

                        // This Gson instance is only used to parse the error body in the
                        // 401–404/422 branch.
                        Gson gson = new Gson();
                        Timber.d("responsebody" + epgListResponse.body());
                        // Only a status equal to LinkConfig.CODE_SUCCESS hands the body to the
                        // listener; every other status leads to an onEpgError call instead.
                        if (epgListResponse.code() == LinkConfig.CODE_SUCCESS) {
                            channelPlayingListener.takeChannelEpg(epgListResponse.body());
                        }
                        //Handles all error response for status codes between 401 and 404 and 422
                        else if ((epgListResponse.code() >= 401 && epgListResponse.code() <= 404) || epgListResponse.code() == 422) {

                            try {
                                // The server's error JSON is read into ErrorMessageResponse and
                                // its error text is forwarded. A missing error body or unparsable
                                // JSON throws inside the try and falls back to the
                                // internal-server-error message.
                                ErrorMessageResponse errorMessage = gson.fromJson(epgListResponse.errorBody().string(), ErrorMessageResponse.class);

                                channelPlayingListener.onEpgError(errorMessage.getError());
                            } catch (Exception mException) {
                                mException.printStackTrace();
                                channelPlayingListener.onEpgError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        }
                        //For statuses 500 and 503, Internal server error message is displayed.
                        else if (epgListResponse.code() == 503 || epgListResponse.code() == 500) {

                            channelPlayingListener.onEpgError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        //Remaining Http status codes: data could not be fetched.
                        else {
                            // A status matching no earlier branch, such as 400 or 405, ends here.
                            channelPlayingListener.onEpgError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable mThrowable) {

                        mThrowable.printStackTrace();

                        // Failures are mapped by exception class in this order; the first
                        // instanceof that matches picks the message, and any other throwable gets
                        // the generic text.
                        if (mThrowable instanceof HttpException) {

                            channelPlayingListener.onEpgError("No Internet Connection.");

                        } else if (mThrowable instanceof UnknownHostException) {

                            channelPlayingListener.onEpgError("Couldn't connect to server.");

                        } else if (mThrowable instanceof SocketTimeoutException) {

                            channelPlayingListener.onEpgError("Connection timed out.");

                        } else if (mThrowable instanceof ConnectException) {

                            channelPlayingListener.onEpgError("Couldn't connect to server. Please check your network connection.");

                        } else {

                            channelPlayingListener.onEpgError("Internal Server Error.");

                        }
                    }

                    // Nothing happens on completion; all handling is in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void askChannelPlaying(String channelId, int ptscount, String device_id) {

        // ptscount and device_id are passed unchanged to getStreamUrl; as with the EPG call, each
        // invocation starts its own request.
        ApiManager.getAdapter().create(ChannelApiInterface.class).getStreamUrl(channelId, ptscount, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> playingChannelResponse) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + playingChannelResponse.body());

                        // Statuses are tested in order and the first match wins. For example, 500
                        // is answered from the error body while 503 gets the fixed internal-server
                        // message, and 401 yields "cleardata" here where the EPG call would parse
                        // its body.
                        if (playingChannelResponse.code() == LinkConfig.CODE_SUCCESS) {
                            channelPlayingListener.takeChannelPlaying(playingChannelResponse.body());
                        }
                        else if (playingChannelResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            // CODE_NO_CONTENT_AVAILABLE gets a fixed message without reading any
                            // body.
                            channelPlayingListener.onPlayError("Error: Stream could not be fetched.");
                        }
                        //Handles all error response for status codes between 402 and 403 and 500.
                        else if ((playingChannelResponse.code() >= 402 && playingChannelResponse.code() <= 403) ||
                                (playingChannelResponse.code() == 500)) {
                            // If the error body cannot be read or parsed here, the stack trace is
                            // printed and the internal server error is reported to the listener.
                            try {
                                ErrorMessageResponse errorMessage = gson.fromJson(playingChannelResponse.errorBody().string(), ErrorMessageResponse.class);

                                // getError() from the parsed body becomes the message for 402, 403
                                // and 500.
                                channelPlayingListener.onPlayError(errorMessage.getError());
                            } catch (Exception mException) {
                                mException.printStackTrace();
                                channelPlayingListener.onPlayError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (playingChannelResponse.code() == 422) {

                            // 422 sends the literal string "noterror" instead of server text, and
                            // 400 and 401 below send "cleardata"; the listener receives these
                            // exact strings.
                            channelPlayingListener.onPlayError("noterror");
                        }
                        else if (playingChannelResponse.code() == 400 || playingChannelResponse.code() == 401) {

                            channelPlayingListener.onPlayError("cleardata");

                        }
                        //503 is service unavailable, Internal server error message is displayed
                        else if (playingChannelResponse.code() == 503) {

                            channelPlayingListener.onPlayError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        //Remaining Http status codes: data could not be fetched.
                        else {

                            // Any status not caught above, such as 404 or 429, lands here.
                            channelPlayingListener.onPlayError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);

                        }
                    }

                    @Override
                    public void onError(Throwable mThrowable) {

                        mThrowable.printStackTrace();

                        if (mThrowable instanceof HttpException) {

                            channelPlayingListener.onPlayError("No Internet Connection.");

                        } else if (mThrowable instanceof UnknownHostException) {

                            channelPlayingListener.onPlayError("Couldn't connect to server.");

                        } else if (mThrowable instanceof SocketTimeoutException) {

                            channelPlayingListener.onPlayError("Connection timed out.");

                        } else if (mThrowable instanceof ConnectException) {

                            channelPlayingListener.onPlayError("Couldn't connect to server. Please check your network connection.");

                        } else if (mThrowable instanceof NoRouteToHostException) {

                            // NoRouteToHostException is not a ConnectException, so it needs its
                            // own branch to get the same text; the EPG handler has no such branch
                            // and gives it "Internal Server Error." instead.
                            channelPlayingListener.onPlayError("Couldn't connect to server. Please check your network connection.");

                        } else {

                            channelPlayingListener.onPlayError("Internal Server Error.");

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
