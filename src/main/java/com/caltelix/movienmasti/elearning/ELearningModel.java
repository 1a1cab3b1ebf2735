/*
 * Fetches the e-learning list with Retrofit and RxJava and turns the outcome into a listener call.
 * The request runs on the io scheduler and results arrive on the Android main thread, so the
 * listener may update views directly. Each status code and network exception is mapped to a
 * message for onErrorOccured, and only a success code delivers the list.
 */
package com.caltelix.movienmasti.elearning;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;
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

public class ELearningModel implements  ELearningInterface.eLearningInteractor{

    /**
     * Receives the fetched list or an error message for each request.
     */
    ELearningInterface.eLearningListener eLearningListener;

    public  ELearningModel(ELearningInterface.eLearningListener eLearningListener)
    {
        this.eLearningListener=eLearningListener;
    }
    @Override
    public void requesteLearningDataWithModel() {
            ApiManager.getAdapter()
                    .create(ELearningInterface.class)
                    .geteLearningData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<List<LearningDatum>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<List<LearningDatum>> response) {
                            Gson gson = new Gson();
                            // Because the result is wrapped in Response, non-success statuses
                            // arrive here rather than in onError, so each one is checked in turn.
                            if (response.code() == LinkConfig.CODE_SUCCESS) {
                                eLearningListener.oneLearningDataFetched(response.body());

                            }
                            else if (response.code()>=401 && response.code()<=404 || response.code()==422)
                            {
                                // The condition reads as 401 to 404, or 422, because && binds
                                // tighter than ||. For those codes the server's error body is
                                // parsed into ErrorMessageResponse and its message is shown.
                                // Example: 403 shows the server's message, while 400 falls through
                                // to the could-not-be-fetched text.
                                try {
                                    ErrorMessageResponse errorRres= gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                    eLearningListener.onErrorOccured(errorRres.getMessage());

                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                    // Reading or parsing the error body can fail, or yield no
                                    // object whose message can be read; either way the generic
                                    // internal-server message is used.
                                    eLearningListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                }
                            }
                            else if (response.code()==503 || response.code()==500)
                            {
                                // 500 and 503 both map to the internal-server message.
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                            else eLearningListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Errors that reach here come from the stream itself, such as an
                            // unknown host, a timeout or a refused connection. Each known type has
                            // its own message, and anything else gets the internal-server one.
                            if (e instanceof HttpException) {
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                            } else if (e instanceof UnknownHostException) {
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                            } else if (e instanceof SocketTimeoutException) {
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                            } else if (e instanceof ConnectException) {
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                            } else
                                eLearningListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }


}
