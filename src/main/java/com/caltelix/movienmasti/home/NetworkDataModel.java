/*
 * Wraps the REST calls for the home, genre, search, movie-detail, music-video and playlist
 * screens, and turns each one into a LiveData that a screen can observe. Every public method
 * builds a Retrofit service from ApiManager and runs the request on the RxJava io scheduler. It
 * delivers the result on the Android main thread and writes it into a fresh MutableLiveData, which
 * the method has already returned to the caller. Success bodies, non-success HTTP replies and
 * transport failures all end up as the same result type, with a response code and a message set on
 * it, so observers branch on those fields rather than on exceptions. Instances come only from the
 * lazily created singleton.
 */
package com.caltelix.movienmasti.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.home.MoviesData;
import com.caltelix.movienmasti.entity.home.MusicVideoData;
import com.caltelix.movienmasti.entity.home.MusicVideoPlaylistData;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

/**
 * Holds no per-request state. Each call owns its own LiveData and subscription, so two calls made
 * at the same time never hand each other's results to their observers.
 */
public class NetworkDataModel {
    /**
     * Set on the first getInstance call and never reset after that.
     */
    private static NetworkDataModel networkDataModel;
    private NetworkInterface networkInterface;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private NetworkDataModel() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call. It is package-private, so only classes in this package can reach it.
     */
    static NetworkDataModel getInstance() {
        if (networkDataModel == null) {
            networkDataModel = new NetworkDataModel();
        }
        return networkDataModel;
    }

    /**
     * Fetches the page data for one genre. The returned LiveData stays empty until the request
     * finishes. It then receives one of three things: the server body, a new HomePageData carrying
     * the status code and a fixed message, or the failure object built in onError.
     */
    public LiveData<HomePageData> getGenrePageMainData(String authorization, String genre) {
        // Created on each call, so each caller observes only the reply to its own request.
        MutableLiveData<HomePageData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getGenrePageData(authorization, genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<HomePageData>>() {
            // Nothing happens on subscribe, and this class does not keep the Disposable.
            @Override
            public void onSubscribe(Disposable d) {
            }

            // Runs on the main thread because of observeOn above, which is why setValue can be
            // used below.
            @Override
            public void onNext(Response<HomePageData> response) {
                // Stays null if an exception is thrown before any branch assigns it, and null is
                // then what observers receive.
                HomePageData data = null;
                try {
                    // The body is tested before the code. A reply that has a body but a code other
                    // than CODE_SUCCESS still gets a fresh placeholder instead of the parsed
                    // object.
                    if (response.body() != null) {
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            // The parsed body object itself is reused and stamped with the status
                            // code, so observers receive the instance the converter built.
                            data = response.body();
                            data.setResponseCode(response.code());
                            // Keeps the message already carried in the body.
                            data.setMessage(response.body().getMessage());
                        } else {
                            // Gives a result whose only content is the code and the literal text
                            // Response Exception.
                            data = new HomePageData();
                            data.setResponseCode(response.code());
                            data.setMessage("Response Exception");
                        }
                    } else {
                        // Retrofit leaves the body null for error statuses such as 401. That case
                        // gets the same placeholder text, so observers can tell it from the branch
                        // above only by the code.
                        data = new HomePageData();
                        data.setResponseCode(response.code());
                        data.setMessage("Response Exception");
                    }
                } catch (Exception e) {
                    // The exception is only logged. Execution falls through to setValue with
                    // whatever data held at the moment of the throw.
                    e.printStackTrace();
                }
                // Observers get a value on every path through onNext, including the placeholder
                // cases.
                linksMutableLiveData.setValue(data);
            }

            // Reached when no usable Response exists, for example on a network failure or a body
            // the converter cannot parse.
            @Override
            public void onError(Throwable e) {
                HomePageData data = new HomePageData();
                // Every onError in this class sets 800, which is kept apart from any status the
                // server returned.
                data.setResponseCode(800);
                e.printStackTrace();
                // HttpException here is the imported class from the RxJava2 adapter package. Most
                // other methods test retrofit2.HttpException by its full name instead. The chain
                // stops at the first type that matches.
                if (e instanceof HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    // Any other throwable, such as a conversion error, gets the internal-server
                    // message.
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // This is the same LiveData that onNext would fill, so the observer receives a
                // failure object instead of waiting forever.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        // Returned before the request finishes, so getValue is still null at this point. Callers
        // must observe the LiveData rather than read it right away.
        return linksMutableLiveData;
    }

    /**
     * Same flow and mapping as getGenrePageMainData, without a genre argument.
     */
    public LiveData<HomePageData> getHomePageMainData(String authorization) {
        // Only the authorization value is sent. No genre and no guest key go with this request.
        MutableLiveData<HomePageData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getHomePageData(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<HomePageData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<HomePageData> response) {
                HomePageData data = null;
                try {
                    // As in the genre call, body presence is checked first, and the status code
                    // only chooses between the real body and the placeholder.
                    if (response.body() != null) {
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            data = response.body();
                            data.setResponseCode(response.code());
                            data.setMessage(response.body().getMessage());
                        } else {
                            data = new HomePageData();
                            data.setResponseCode(response.code());
                            data.setMessage("Response Exception");
                        }
                    } else {
                        data = new HomePageData();
                        data.setResponseCode(response.code());
                        data.setMessage("Response Exception");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                HomePageData data = new HomePageData();
                data.setResponseCode(800);
                e.printStackTrace();
                // Tests retrofit2.HttpException by its full name, not the adapter class used in
                // getGenrePageMainData.
                if (e instanceof retrofit2.HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // Observers get a failure object with code 800 and one of the LinkConfig messages.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Loads home content from a URL the caller supplies, not from a fixed path, and sends the
     * guest key along with it. The result type is HomeDatum rather than HomePageData, and error
     * replies get a more detailed message than in the two page loaders above.
     */
    public LiveData<HomeDatum> getHomePageMainPaginationData(String url, String authorization) {
        MutableLiveData<HomeDatum> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getHomePagePaginationData(url, authorization, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<HomeDatum>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<HomeDatum> response) {

                // Stays null when the code is CODE_SUCCESS but the body is empty, and observers
                // then receive null instead of an error object.
                HomeDatum data = null;
                // A new Gson is built for each response and is only used to parse an error body.
                Gson gson = new Gson();
                // Here the status code is tested first, unlike the two page loaders above, which
                // test the body first.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    // Every non-success reply gets a fresh object with the status code set,
                    // whichever message branch below applies.
                    data = new HomeDatum();
                    data.setResponseCode(response.code());

                    // A message header from the server takes priority over every other source. For
                    // example, code 403 with a header message of Token expired gives [403]Token
                    // expired.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            // The last resort reads the error body as JSON into
                            // ErrorMessageResponse. For example, code 422 with an error field of
                            // Invalid id gives [422]Invalid id. charStream consumes the body, so
                            // it can be read only once.
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            // If the error body is missing, empty or not valid JSON, the exception
                            // is logged and no message is set, so observers get the code on its
                            // own.
                            e.printStackTrace();
                        }
                    }
                }
                // Runs on every branch, including the empty-success case where data is null.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                HomeDatum data = new HomeDatum();
                data.setResponseCode(800);
                e.printStackTrace();
                // Tests retrofit2.HttpException by its full name. Other causes fall through to the
                // network-type checks in order.
                if (e instanceof retrofit2.HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // Like the other failure paths, this gives code 800 plus a LinkConfig message,
                // never a status taken from the server.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Builds its service from ApiManager.getHomeAdapter() rather than getAdapter(), and sends the
     * authorization together with the guest key. Its response mapping is the same code-first
     * scheme as the pagination call.
     */
    public LiveData<HomeNewData> getHomePageNewData(String authorization) {
        MutableLiveData<HomeNewData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getHomeAdapter()).create(NetworkInterface.class)
                .getHomeNewData(authorization, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<HomeNewData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<HomeNewData> response) {

                // Stays null if the code is CODE_SUCCESS but no body came back.
                HomeNewData data = null;
                Gson gson = new Gson();
                // The code decides first, and the body is only read when the code means success.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    data = new HomeNewData();
                    data.setResponseCode(response.code());

                    // Message sources are tried in this order: the header, then the 404 constant,
                    // then the literal 500, then the parsed error body. For example, code 401 with
                    // no header and a JSON error field of Unauthorized gives [401]Unauthorized.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            // A missing or unreadable error body leaves the message unset, and the
                            // code alone reaches observers.
                            e.printStackTrace();
                        }
                    }
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                HomeNewData data = new HomeNewData();
                data.setResponseCode(800);
                e.printStackTrace();
                // retrofit2.HttpException is checked by its full name, as in the pagination call.
                if (e instanceof retrofit2.HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // Fills the same LiveData that this method returned to its caller.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Same adapter and response mapping as getHomePageNewData; query is passed to
     * getHomeSearchData unchanged.
     */
    public LiveData<HomeNewData> getHomePageSearchMainData(String authorization, String query) {
        MutableLiveData<HomeNewData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getHomeAdapter()).create(NetworkInterface.class)
                .getHomeSearchData(authorization, LinkConfig.GUEST_SECRET_KEY, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<HomeNewData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<HomeNewData> response) {

                HomeNewData data = null;
                Gson gson = new Gson();
                // A success with no body gives a null value on the LiveData rather than a
                // placeholder object.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    data = new HomeNewData();
                    data.setResponseCode(response.code());

                    // Whether the header is present is decided per reply. For example, code 400
                    // with a header message of Bad query gives [400]Bad query.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            // Reads the error body stream once. If it is absent, getting its
                            // stream throws, and the catch below logs the exception.
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                HomeNewData data = new HomeNewData();
                data.setResponseCode(800);
                e.printStackTrace();
                // Only transport-level failures and conversion errors arrive here, because
                // non-success statuses come through onNext as a Response.
                if (e instanceof retrofit2.HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Fetches one movie's details by a numeric id, sending the guest key. The id is an int here,
     * while the music calls below take String ids.
     */
    public LiveData<MoviesData> getMoviePageMainData(String authorization, int movie_id) {
        MutableLiveData<MoviesData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getMovieDetailsData(authorization, LinkConfig.GUEST_SECRET_KEY, movie_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<MoviesData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<MoviesData> response) {

                MoviesData data = null;
                // Used only in the non-success branch, to turn the error body into a message.
                Gson gson = new Gson();
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        // The reply is used as the result only when the code is CODE_SUCCESS and a
                        // body exists; otherwise data stays null on this branch.
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    data = new MoviesData();
                    data.setResponseCode(response.code());

                    // A message header beats the code-based fallbacks, so a 500 that carries a
                    // header shows the header text, not the internal-server message.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            // For example, code 409 with an error field of Already exists gives
                            // [409]Already exists. A body that cannot be parsed skips the message
                            // entirely.
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                MoviesData data = new MoviesData();
                data.setResponseCode(800);
                e.printStackTrace();
                // Uses the imported adapter HttpException, as getGenrePageMainData does.
                if (e instanceof HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // Observers always get a non-null MoviesData on this path.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Requests music-video details by a String id. Unlike the playlist request below, no guest key
     * is sent with it.
     */
    public LiveData<MusicVideoData> getMusicPageMainData(String authorization, String id) {
        MutableLiveData<MusicVideoData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getMusicVideoDetailsData(authorization, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<MusicVideoData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<MusicVideoData> response) {

                // Stays null for a success with no body, so observers should check for null before
                // reading fields.
                MusicVideoData data = null;
                Gson gson = new Gson();
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    data = new MusicVideoData();
                    data.setResponseCode(response.code());

                    // A header, then the 404 constant, then the literal 500, then the error body.
                    // Exactly one of these chooses the message.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            // Only logs the failure. The result still carries the status code set
                            // above.
                            e.printStackTrace();
                        }
                    }
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                MusicVideoData data = new MusicVideoData();
                data.setResponseCode(800);
                e.printStackTrace();
                // The imported adapter HttpException is tested here, not retrofit2.HttpException.
                if (e instanceof HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // One failure object per error, with code 800.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        return linksMutableLiveData;
    }

    /**
     * Requests a music-video playlist by its id and sends the guest key with it. Response handling
     * is the same as in the movie details call, including a null result when a success carries no
     * body.
     */
    public LiveData<MusicVideoPlaylistData> getMusicPlaylistMainData(String authorization, String playlistId) {
        MutableLiveData<MusicVideoPlaylistData> linksMutableLiveData = new MutableLiveData<>();
        (ApiManager.getAdapter()).create(NetworkInterface.class)
                .getMusicVideoPlaylistData(authorization, LinkConfig.GUEST_SECRET_KEY, playlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<MusicVideoPlaylistData>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<MusicVideoPlaylistData> response) {

                MusicVideoPlaylistData data = null;
                Gson gson = new Gson();
                // The success test comes first, so a failing reply never gets a null result.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    if (response.body() != null) {
                        data = response.body();
                        data.setResponseCode(response.code());
                        data.setMessage(response.body().getMessage());
                    }
                } else {
                    data = new MusicVideoPlaylistData();
                    data.setResponseCode(response.code());

                    // For example, code 403 with a header message of Not allowed gives [403]Not
                    // allowed, and the error body is left unread.
                    if (response.headers().get("message") != null) {
                        data.setMessage("[" + response.code() + "]" + response.headers().get("message"));
                    } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                        data.setMessage("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                    } else if (response.code() == 500) {
                        data.setMessage("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    } else {
                        try {
                            ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                            // The error text is appended right after the bracketed code, with no
                            // space between them.
                            data.setMessage("[" + response.code() + "]" + errorMessageResponse.getError());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                MusicVideoPlaylistData data = new MusicVideoPlaylistData();
                data.setResponseCode(800);
                e.printStackTrace();
                // The imported adapter HttpException is checked before the network exception
                // types.
                if (e instanceof HttpException) {
                    data.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    data.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    data.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    data.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    data.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                // Sets the failure object on the main thread, as observeOn arranges for every
                // callback here.
                linksMutableLiveData.setValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
        // Returns at once, like every method in this class, and the value arrives later on the
        // main thread.
        return linksMutableLiveData;
    }
}
