/*
 * Fetches one page of news limited to a list of vendor ids and reports it to a listener as data or
 * an error message. getPaginatedVendorNews creates the API service, runs getSortedOnlineNewsData
 * on the IO scheduler and delivers results on the Android main thread. Status codes and exceptions
 * are mapped to messages the same way as in OnlineNewsModel. Success goes to
 * takePaginatedVendorNews on the vendor listener. The listener, set in the constructor, is the
 * only state.
 */
package com.caltelix.movienmasti.onlinenews.pagination.with_vendor;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.news.NewsData;
import com.caltelix.movienmasti.onlinenews.OnlineNewsApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class NewsPaginationVendorModel implements OnlineNewsApiInterface.NewsPaginationVendorInteractor {

    /**
     * Target of every success and error callback. It is assigned once in the constructor.
     */
    OnlineNewsApiInterface.NewsPaginationVendorListener newsPaginationVendorListener;

    public NewsPaginationVendorModel(OnlineNewsApiInterface.NewsPaginationVendorListener newsPaginationVendorListener) {
        this.newsPaginationVendorListener = newsPaginationVendorListener;
    }

    @Override
    public void getPaginatedVendorNews(String api_key, List<String> vendor_ids, int pageNo) {
        // A new service proxy is built on every call from ApiManager's shared adapter.
        OnlineNewsApiInterface onlineNewsApiInterface = ApiManager.getAdapter().create(OnlineNewsApiInterface.class);
        // The vendor ids and page number are sent as given. The IO and main-thread schedulers keep
        // the network work off the UI thread while letting the listener touch views.
        onlineNewsApiInterface.getSortedOnlineNewsData(api_key, vendor_ids,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsData>>() {

                               @Override
                               public void onNext(Response<NewsData> value) {
                                   String errorMsg = "";
                                   Gson gson = new Gson();

                                   // Because the service emits a Response wrapper, non-success
                                   // statuses also land here rather than in onError.
                                   if (value.code() == LinkConfig.CODE_SUCCESS) {
                                       newsPaginationVendorListener.takePaginatedVendorNews(value.body());
                                   } else if (value.code() >= 401 && value.code() <= 404 || value.code() == 422) {
                                       try {
                                           // The JSON error body becomes an ErrorMessageResponse
                                           // whose message is forwarded. A read or parse failure
                                           // falls back to the internal-server message.
                                           ErrorMessageResponse errorMessageResponse = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                           errorMsg = errorMessageResponse.getMessage();
                                           newsPaginationVendorListener.onError(errorMsg);
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                           newsPaginationVendorListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                       }
                                   } else if (value.code() == 503 || value.code() == 500) {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                   } else {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();
                                   // The first matching exception type decides the message, and
                                   // unmatched types get the internal-server message.
                                   if (e instanceof HttpException) {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                                   } else if (e instanceof UnknownHostException) {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                                   } else if (e instanceof SocketTimeoutException) {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                                   }else if (e instanceof ConnectException) {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                                   }  else {
                                       newsPaginationVendorListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                   }
                               }

                               // Nothing to do here, because the single response was already
                               // handled in onNext.
                               @Override
                               public void onComplete() {

                               }

                               // The Disposable is ignored, so this class keeps no handle to the
                               // running request.
                               @Override
                               public void onSubscribe(Disposable d) {

                               }
                           }

                );
    }
}
