/*
 * Sends the three profile requests down one shared path. Each ask method builds its Retrofit call
 * from a new ProfileApiInterface proxy. It passes that call to send together with the listener
 * method that takes its body. send runs the call on the io scheduler and delivers on the main
 * thread. It then sorts the answer by HTTP status into that success callback or the listener's
 * onError.
 */
package com.caltelix.movienmasti.profile.show;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.profile.ProfileApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Interactor for the profile edit, the avatar upload and the password change. Each call reports
 * its body to the listener on success, or the server's message (or a fixed text for a failure
 * without an answer) through onError, on the main thread.
 */
public class ProfileModel implements ProfileApiInterface.EditProfileInteractor {

    /**
     * Set once by the constructor. Every result and error of every request goes to this one
     * listener, which ProfilePresenterImpl passes as itself.
     */
    private ProfileApiInterface.EditProfileListener editProfileListener;

    ProfileModel(ProfileApiInterface.EditProfileListener editProfileListener) {
        this.editProfileListener = editProfileListener;
    }

    @Override
    public void askChangePassword(String authToken, String oldPassword, String password, String confirmpassword) {
        send(api().getChangePassword(authToken, oldPassword, password, confirmpassword), editProfileListener::takeChangedPassword);
    }

    @Override
    public void askImageUpload(String authToken, File file) {
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        send(api().uploadProfile(authToken, image), editProfileListener::takeImageUpload);
    }

    @Override
    public void askEditProfile(String authToken, String name, String email, String phone) {
        send(api().getEditProfile(authToken, name, email, phone), editProfileListener::takeEditProfile);
    }

    /** Where a request's body goes on success. */
    private interface Success<T> {
        void take(T body);
    }

    /**
     * A new proxy is made from the shared Retrofit adapter for each request; nothing is cached
     * here.
     */
    private ProfileApiInterface api() {
        return ApiManager.getAdapter().create(ProfileApiInterface.class);
    }

    /**
     * The same T ties the call to its Success<T>, so a method reference such as
     * takeChangedPassword can only be paired with the call that returns its type.
     */
    private <T> void send(Observable<Response<T>> request, Success<T> onSuccess) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        // Only the exact code in LinkConfig.CODE_SUCCESS counts as success. The
                        // body is passed on as Retrofit gives it, and may be null.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            onSuccess.take(response.body());
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                ErrorMessageResponse error = new Gson().fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                editProfileListener.onError(error.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                editProfileListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 500 || response.code() == 503) {
                            editProfileListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any other status, such as 400 or a 2xx other than CODE_SUCCESS, gets
                            // the generic could-not-fetch text.
                            editProfileListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Reached only when no response came back. The exception type picks the
                        // same texts that ErrorHandling.errorMessage returns.
                        if (e instanceof HttpException)
                            editProfileListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            editProfileListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            editProfileListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            editProfileListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            editProfileListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
