/*
 * Sends the voting and payment requests to the voting API. Each method returns a LiveData at once
 * and sets a single result object into it later. Every call is built from ApiManager's voting
 * adapter, runs on the IO scheduler and is delivered on the Android main thread. The outcome is
 * mapped into the response type's responseCode and error fields, so callers read failures from the
 * same object as successes, not from an exception. HTTP statuses keep their own code with a
 * bracketed message, and transport failures get code 800. Calls share no state apart from the
 * lazily created singleton.
 */
package com.caltelix.movienmasti.voting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.paytm.PaytmTokenResponseData;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;
import com.caltelix.movienmasti.voting.entity.VotingDataResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class VotingDataModel {

    /**
     * Holds the shared instance and stays null until getInstance is first called. It is public and
     * non-final, so code outside this class can read or replace it directly.
     */
    public static VotingDataModel votingDataModel;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class keeps no per-request state, so one instance can be shared between screens: each call
     * returns its own LiveData.
     */
    public static VotingDataModel getInstance() {

        if (votingDataModel == null) {
            votingDataModel = new VotingDataModel();
        }

        return votingDataModel;
    }

    /**
     * Fetches voting data for one device ID. The access token and the guest key from LinkConfig are
     * sent with it.
     */
    public LiveData<VotingDataResponse> getVotingData(String accessToken, String deviceId) {

        // A new MutableLiveData is made for each call, so two calls never share a result holder.
        // It stays empty until onNext or onError sets it.
        MutableLiveData<VotingDataResponse> data = new MutableLiveData<>();

        // The request is sent with the access token, LinkConfig.GUEST_SECRET_KEY and the device
        // ID. subscribeOn(Schedulers.io()) keeps the network work off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) delivers the callbacks on the main thread,
        // which LiveData.setValue requires. Without it, setValue would throw when called from the
        // IO thread.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getVotingData(accessToken,LinkConfig.GUEST_SECRET_KEY, deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<VotingDataResponse>>() {
                    // The Disposable is not kept, so nothing here can cancel the request. It runs
                    // to its end even if the caller stops observing.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The observed type is Response<VotingDataResponse>, so Retrofit delivers
                    // every HTTP status here, including 4xx and 5xx. Only a failure to get a
                    // response at all reaches onError.
                    @Override
                    public void onNext(Response<VotingDataResponse> votingDataResponseResponse) {
                        // Gson is used only in the error branch, to read an error body.
                        Gson gson = new Gson();
                        VotingDataResponse votingDataResponse = null;
                        // Only a code equal to LinkConfig.CODE_SUCCESS counts as success. Every
                        // other status takes the error branch below, even another 2xx code.
                        if (votingDataResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            // A success with no body leaves votingDataResponse null, and that null
                            // is what gets posted, so observers must handle a null value.
                            if (votingDataResponseResponse.body() != null) {
                                votingDataResponse = votingDataResponseResponse.body();
                                // The status is copied into the body object so observers can test
                                // responseCode the same way for successes and failures.
                                votingDataResponse.setResponseCode(votingDataResponseResponse.code());
                            }

                        } else {

                            // On failure a fresh object takes the place of the body. It carries
                            // only the status code and an error message.
                            votingDataResponse = new VotingDataResponse();
                            votingDataResponse.setResponseCode(votingDataResponseResponse.code());

                            // The error header is checked first, so it takes precedence over every
                            // status-specific message. For example, a 401 whose error header is
                            // "Token expired" becomes "[401]Token expired". A 500 with that header
                            // also uses the header text instead of the fixed 500 message.
                            if (votingDataResponseResponse.headers().get("error") != null) {
                                votingDataResponse.setError("[" + votingDataResponseResponse.code() + "]" + votingDataResponseResponse.headers().get("error"));
                            } else if (votingDataResponseResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // The prefix is the literal "[404]", whatever the value of
                                // CODE_NO_CONTENT_AVAILABLE, and LinkConfig's not-found text
                                // follows it.
                                votingDataResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (votingDataResponseResponse.code() == 500) {
                                // A 500 without an error header gets this fixed text, so observers
                                // see "[500]Error: Internal server error".
                                votingDataResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // For any other status the error body is parsed as JSON into
                                    // ErrorMessageResponse. The message becomes the bracketed code
                                    // plus getError(), so a 422 reads "[422]" followed by that
                                    // text.
                                    ErrorMessageResponse errorResponse = gson.fromJson(votingDataResponseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    votingDataResponse.setError("[" + votingDataResponseResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    // Any failure while parsing is only logged, such as an empty
                                    // or non-JSON body or a missing error body. The object is
                                    // still posted, with responseCode set but no error text.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The value is set in onNext, so observers receive it as soon as the
                        // single response arrives.
                        data.setValue(votingDataResponse);

                    }

                    // This runs when no HTTP response could be read, for example after a DNS,
                    // connection or timeout failure. All such cases get response code 800, which
                    // is outside the HTTP status range. Observers can therefore tell a transport
                    // failure from a server reply by the code alone.
                    @Override
                    public void onError(Throwable e) {
                        VotingDataResponse dataResponse = new VotingDataResponse();
                        dataResponse.setResponseCode(800);
                        e.printStackTrace();
                        // Each known exception type maps to its own LinkConfig message. Any other
                        // throwable gets the final generic text.
                        if (e instanceof HttpException) {

                            dataResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            dataResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            dataResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            dataResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            dataResponse.setError("TIME OUT Please check you connection.");

                        }

                        // The error object is posted like a normal result, so observers handle
                        // both paths through one Observer.
                        data.setValue(dataResponse);

                    }

                    // Nothing is done on completion, because the single value has already been set
                    // in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });


        // This returns before the request has finished. Observers see nothing until a callback
        // sets a value.
        return data;

    }

    /**
     * Sends a payment's details and transaction ID for verification, together with the guest key,
     * and posts the server's verdict. The email, contestant name, round name and reference ID are
     * passed through unchanged.
     */
    public LiveData<PaymentResponseData> getKhaltiVerification(String accessToken, int voteId, int contestantId, String noOfVotes, String productName,String productId, int amount, String khaltiToken, int contestantNo, int roundId,String email,String contestantName,String roundName,String referenceId) {


        // As in getVotingData, each call gets its own holder, which is returned before
        // verification completes. Here it later holds a PaymentResponseData.
        MutableLiveData<PaymentResponseData> data = new MutableLiveData<>();

        // voteId comes before contestantId in this call. Both are int, so a swap compiles
        // silently.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getKhaltiVerification(accessToken, LinkConfig.GUEST_SECRET_KEY,voteId, contestantId, noOfVotes, productName,productId, amount, khaltiToken, contestantNo, roundId, email, contestantName, roundName, referenceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The status mapping matches getVotingData. An exact CODE_SUCCESS keeps the
                    // server body with the code copied in. Otherwise the error header is used
                    // first, then the fixed 404 and 500 texts, then the parsed error body.
                    @Override
                    public void onNext(Response<PaymentResponseData> paymentResponse) {

                        Gson gson = new Gson();
                        PaymentResponseData dataResponse = null;
                        if (paymentResponse.code() == LinkConfig.CODE_SUCCESS) {

                            // A verified payment with an empty body posts null here, not an
                            // object, so the caller cannot read a responseCode from it.
                            if (paymentResponse.body() != null) {
                                dataResponse = paymentResponse.body();
                                dataResponse.setResponseCode(paymentResponse.code());
                            }

                        } else {

                            dataResponse = new PaymentResponseData();
                            dataResponse.setResponseCode(paymentResponse.code());

                            if (paymentResponse.headers().get("error") != null) {
                                dataResponse.setError("[" + paymentResponse.code() + "]" + paymentResponse.headers().get("error"));
                            } else if (paymentResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                dataResponse.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (paymentResponse.code() == 500) {
                                dataResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // For example, a 400 whose body parses to an error text reads
                                    // "[400]" followed by that text. If parsing fails, only the
                                    // code 400 is kept.
                                    ErrorMessageResponse errorResponse = gson.fromJson(paymentResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    dataResponse.setError("[" + paymentResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        // Because the value is set on the main thread, the caller can update the
                        // screen directly from its observer.
                        data.setValue(dataResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData dataResponse = new PaymentResponseData();
                        // Code 800 shows only that no reply was read. It does not show what the
                        // server decided about the payment.
                        dataResponse.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {

                            dataResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            dataResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            dataResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            dataResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            dataResponse.setError("TIME OUT Please check you connection.");

                        }
                        data.setValue(dataResponse);

                    }

                    @Override
                    public void onComplete() {

                    }


                });

        return data;

    }

    /**
     * Fetches episode data from the given URL through the paginated episode endpoint.
     */
    public LiveData<EpisodeData> getPaginatedVideoData(String accessToken, String url) {

        // A new holder is returned at once. The url argument is passed unchanged to
        // getPaginatedEpisodeData along with the token and guest key, so the caller chooses which
        // page address is fetched.
        MutableLiveData<EpisodeData> data = new MutableLiveData<>();

        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getPaginatedEpisodeData(accessToken,LinkConfig.GUEST_SECRET_KEY, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<EpisodeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<EpisodeData> dataResponse) {
                        Gson gson = new Gson();
                        EpisodeData dataResponseData = null;
                        if (dataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (dataResponse.body() != null) {

                                dataResponseData = dataResponse.body();
                                // This sets the constant instead of the live code. The two are
                                // equal here, because this branch runs only when the code equals
                                // CODE_SUCCESS.
                                dataResponseData.setResponseCode(LinkConfig.CODE_SUCCESS);
                            }
                        } else {

                            // On failure an EpisodeData is filled with the status and message, so
                            // the observer gets an object even when no episodes came back. The
                            // checks run in the same order as in getVotingData.
                            dataResponseData = new EpisodeData();
                            dataResponseData.setResponseCode(dataResponse.code());

                            if (dataResponse.headers().get("error") != null) {
                                dataResponseData.setError("[" + dataResponse.code() + "]" + dataResponse.headers().get("error"));
                            } else if (dataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                dataResponseData.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (dataResponse.code() == 500) {
                                dataResponseData.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(dataResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    dataResponseData.setError("[" + dataResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        data.setValue(dataResponseData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        EpisodeData dataResponse = new EpisodeData();
                        // Transport failures use 800 here too, which keeps this endpoint's codes
                        // comparable with the voting and payment calls.
                        dataResponse.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {

                            dataResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            dataResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            dataResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            dataResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            dataResponse.setError("TIME OUT Please check you connection.");


                        }
                        data.setValue(dataResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return data;

    }

    /**
     * Sends the payment's amount, vote, contestant and round details, with the reference ID,
     * email, names and guest key, for verification. It returns a holder that later receives the
     * server's verdict as a PaymentResponseData.
     */
    public LiveData<PaymentResponseData> getEsewaVerification(String accessToken, int amount, int voteId,int contestantId, String referenceId, String noOfVotes, int contestantNo, int roundId, String email,String contestantName,String roundName) {
        // There is one holder per call, filled later on the main thread.
        MutableLiveData<PaymentResponseData> resultData = new MutableLiveData<>();
        // amount comes before voteId in this call, unlike the other verification calls. Both are
        // int, so a swap compiles silently.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getEsewaVerification(accessToken,LinkConfig.GUEST_SECRET_KEY, amount, voteId,contestantId, referenceId,noOfVotes, contestantNo, roundId, email,contestantName,roundName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaymentResponseData> resultResponse) {
                        Gson gson = new Gson();
                        PaymentResponseData response = null;
                        // The mapping is the same as in the other verification calls. A
                        // CODE_SUCCESS reply keeps the body, which may be null. Any other code
                        // becomes a new PaymentResponseData with a bracketed message.
                        if (resultResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (resultResponse.body() != null) {
                                response = resultResponse.body();
                                response.setResponseCode(resultResponse.code());
                            }

                        } else {

                            response = new PaymentResponseData();
                            response.setResponseCode(resultResponse.code());

                            // For instance, a 403 with no error header and a JSON error body
                            // becomes "[403]" plus that body's error text. If the body cannot be
                            // parsed, the object keeps code 403 with no error text.
                            if (resultResponse.headers().get("error") != null) {
                                response.setError("[" + resultResponse.code() + "]" + resultResponse.headers().get("error"));
                            } else if (resultResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (resultResponse.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(resultResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + resultResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        resultData.setValue(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData response = new PaymentResponseData();
                        // Code 800 marks a request that never got an HTTP reply, and the message
                        // depends on the exception type.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {


                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        resultData.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return resultData;
    }

    /**
     * Requests a token for one vote purchase and returns a holder that later receives a
     * PaytmTokenResponseData. The response type differs from the verification calls, but the
     * status mapping is the same.
     */
    public LiveData<PaytmTokenResponseData> getPaytmToken(String accessToken, int voteId, int contestantId, String noOfVotes, String productName,String referenceId, int amount, int contestantNo, int roundId, String email, String contestantName,String roundName) {
        MutableLiveData<PaytmTokenResponseData> resultData = new MutableLiveData<>();
        // The arguments here follow the interface's order, not this method's: referenceId comes
        // before contestantNo and productName, and noOfVotes and amount come after them. Match by
        // position when changing either signature, because swapping two adjacent Strings or ints
        // still compiles.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getPaytmToken(accessToken,LinkConfig.GUEST_SECRET_KEY, voteId,contestantId, referenceId,contestantNo,productName, noOfVotes,amount, roundId, email, contestantName,roundName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaytmTokenResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaytmTokenResponseData> resultResponse) {
                        Gson gson = new Gson();
                        PaytmTokenResponseData response = null;
                        // A success copies the status into the token response, so observers can
                        // check responseCode before reading other fields. An empty body posts
                        // null.
                        if (resultResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (resultResponse.body() != null) {
                                response = resultResponse.body();
                                response.setResponseCode(resultResponse.code());
                            }

                        } else {

                            // On failure this object carries only the code and the message. None
                            // of its other fields are filled here.
                            response = new PaytmTokenResponseData();
                            response.setResponseCode(resultResponse.code());

                            if (resultResponse.headers().get("error") != null) {
                                response.setError("[" + resultResponse.code() + "]" + resultResponse.headers().get("error"));
                            } else if (resultResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (resultResponse.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(resultResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + resultResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        resultData.setValue(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaytmTokenResponseData response = new PaytmTokenResponseData();
                        // Code 800 again marks a transport failure. The message is picked by
                        // exception type, with generic text for anything else.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {


                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        resultData.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return resultData;
    }

    /**
     * Verifies a transaction by its ID, sent with the token and guest key. No amount, vote or
     * contestant details go with this request, so only the transaction ID identifies the payment.
     */
    public LiveData<PaymentResponseData> getPaytmVerification(String accessToken, String transaction_id) {
        MutableLiveData<PaymentResponseData> dataResultResponse = new MutableLiveData<>();
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getPaytmVerification(accessToken,LinkConfig.GUEST_SECRET_KEY, transaction_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaymentResponseData> paytmVerification) {
                        Gson gson = new Gson();
                        PaymentResponseData response = null;
                        // As elsewhere, only CODE_SUCCESS keeps the server body, and its
                        // responseCode is set from the reply.
                        if (paytmVerification.code() == LinkConfig.CODE_SUCCESS) {
                            if (paytmVerification.body() != null) {
                                response = paytmVerification.body();
                                response.setResponseCode(paytmVerification.code());
                            }

                        } else {

                            response = new PaymentResponseData();
                            response.setResponseCode(paytmVerification.code());

                            if (paytmVerification.headers().get("error") != null) {
                                // When the error header is present, its text is reported instead
                                // of the body. For example, a 409 gives "[409]" plus the header.
                                response.setError("[" + paytmVerification.code() + "]" + paytmVerification.headers().get("error"));
                            } else if (paytmVerification.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (paytmVerification.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(paytmVerification.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + paytmVerification.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        dataResultResponse.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData response = new PaymentResponseData();
                        // A transport failure gives code 800, which tells the caller that no
                        // verdict was read for this transaction.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {

                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        dataResultResponse.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return dataResultResponse;
    }

    /**
     * Submits a vote under a package and transaction ID and posts the server's verdict. The
     * request carries referenceId and noOfVotes but no amount.
     */
    public LiveData<PaymentResponseData> getFreeVerification(String accessToken, int voteId, int contestantId, String referenceId, String noOfVotes, int contestantNo,int roundId,String deviceId) {
        // The holder is returned at once and set later. Unlike the other calls in this class, this
        // request passes no LinkConfig.GUEST_SECRET_KEY. It ends with the device ID, not an email
        // or names.
        MutableLiveData<PaymentResponseData> resultData = new MutableLiveData<>();
        // The arguments are passed in the same order as this method's parameters, with voteId
        // before contestantId.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getFreeVerification(accessToken, voteId,contestantId,referenceId, noOfVotes, contestantNo,roundId,deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaymentResponseData> resultResponse) {
                        Gson gson = new Gson();
                        PaymentResponseData response = null;
                        // A CODE_SUCCESS reply keeps the server body with the code copied in. Any
                        // other code is handled by the branch below.
                        if (resultResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (resultResponse.body() != null) {
                                response = resultResponse.body();
                                response.setResponseCode(resultResponse.code());
                            }

                        } else {

                            response = new PaymentResponseData();
                            response.setResponseCode(resultResponse.code());

                            if (resultResponse.headers().get("error") != null) {
                                response.setError("[" + resultResponse.code() + "]" + resultResponse.headers().get("error"));
                            } else if (resultResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // The "[404]" prefix and LinkConfig's not-found text are used when
                                // the code equals CODE_NO_CONTENT_AVAILABLE and no error header
                                // came back.
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (resultResponse.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(resultResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + resultResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        resultData.setValue(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData response = new PaymentResponseData();
                        // Code 800 is used for transport failures, the same as in the paid
                        // verification calls, so one observer can handle both.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {


                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        resultData.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return resultData;
    }

    /**
     * Sends a card token with the vote, contestant, amount, package, email, round and name
     * details, plus the guest key, for verification. The holder later receives the verdict as a
     * PaymentResponseData, and the int amount is passed unchanged.
     */
    public LiveData<PaymentResponseData> getStripeVerification(String accessToken,String stripeToken, int voteId, int contestantId, int amount ,  String noOfVotes, String email,int contestantNo, int roundId,String contestantName,String roundName) {
        MutableLiveData<PaymentResponseData> resultData = new MutableLiveData<>();
        // voteId comes before contestantId here. Both are int, so a swap compiles silently.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getStripeVerification(accessToken,LinkConfig.GUEST_SECRET_KEY, stripeToken,voteId,contestantId,amount, noOfVotes,email,contestantNo,roundId, contestantName, roundName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaymentResponseData> resultResponse) {
                        Gson gson = new Gson();
                        PaymentResponseData response = null;
                        // Only an exact CODE_SUCCESS keeps the body. A null body is posted as
                        // null.
                        if (resultResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (resultResponse.body() != null) {
                                response = resultResponse.body();
                                response.setResponseCode(resultResponse.code());
                            }

                        } else {

                            response = new PaymentResponseData();
                            response.setResponseCode(resultResponse.code());

                            if (resultResponse.headers().get("error") != null) {
                                response.setError("[" + resultResponse.code() + "]" + resultResponse.headers().get("error"));
                            } else if (resultResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (resultResponse.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // The error body is read only when there is no error header
                                    // and the code is neither CODE_NO_CONTENT_AVAILABLE nor 500.
                                    // Parse failures are logged and leave the error unset.
                                    ErrorMessageResponse errorResponse = gson.fromJson(resultResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + resultResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        resultData.setValue(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData response = new PaymentResponseData();
                        // Code 800 marks a failure to reach the server or read its reply.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {


                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        resultData.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return resultData;

    }

    /**
     * Sends the payment's reference ID and email, with the vote, package and amount
     * details, for verification. The guest key is sent second.
     */
    public LiveData<PaymentResponseData> getImePayVerification(String accessToken, int voteId, int contestantId, String referenceId, String noOfVotes, int amount,int contestantNo,int roundId,String email ,String contestantName,String roundName) {
        // There is one holder per call. It is filled on the main thread once the verification
        // reply or a transport failure arrives.
        MutableLiveData<PaymentResponseData> resultData = new MutableLiveData<>();
        // voteId comes before contestantId here. The roundId and email values follow
        // contestantNo, in the same order as the parameters.
        ApiManager.getVotingAdapter().create(VotingApiInterface.class).getImePayVerification(accessToken, LinkConfig.GUEST_SECRET_KEY,voteId,contestantId,referenceId, noOfVotes, amount,contestantNo,roundId, email, contestantName, roundName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PaymentResponseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PaymentResponseData> resultResponse) {
                        Gson gson = new Gson();
                        PaymentResponseData response = null;
                        // The same success rule applies here: the status must equal CODE_SUCCESS,
                        // and its value is copied into the body object.
                        if (resultResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (resultResponse.body() != null) {
                                response = resultResponse.body();
                                response.setResponseCode(resultResponse.code());
                            }

                        } else {

                            response = new PaymentResponseData();
                            response.setResponseCode(resultResponse.code());

                            if (resultResponse.headers().get("error") != null) {
                                response.setError("[" + resultResponse.code() + "]" + resultResponse.headers().get("error"));
                            } else if (resultResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                response.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if (resultResponse.code() == 500) {
                                response.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    // For example, a 402 with a parseable error body becomes
                                    // "[402]" plus getError(). Any exception from reading the body
                                    // is caught and only logged.
                                    ErrorMessageResponse errorResponse = gson.fromJson(resultResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    response.setError("[" + resultResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        resultData.setValue(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentResponseData response = new PaymentResponseData();
                        // Code 800 plus a message chosen by exception type tells the caller that
                        // no verification reply was read.
                        response.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {


                            response.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            response.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            response.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            response.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            response.setError("TIME OUT Please check you connection.");


                        }

                        // The error object goes through the same holder as a verdict, so the
                        // caller's single observer sees both outcomes.
                        resultData.setValue(response);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return resultData;
    }

}
