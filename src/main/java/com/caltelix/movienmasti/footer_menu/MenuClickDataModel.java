/*
 * Sends one MenuClick to the server and exposes the outcome as LiveData. A single lazily created
 * instance builds the Retrofit service on each call, runs the request on the IO scheduler and
 * delivers the result on the main thread. On success it deletes the stored menu-click data from
 * the default Realm. The Realm opened for the call is closed in both onNext and onError.
 */
package com.caltelix.movienmasti.footer_menu;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.SuccessResponse;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MenuClickDataModel {

    final String TAG = MenuClickDataModel.class.getSimpleName();
    private static MenuClickDataModel menuClickDataModel;
    private FooterClickApiInterface ncellApiInterface;
    private static int objCount = 0;
    private Realm realm;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MenuClickDataModel getInstance() {
        if (menuClickDataModel == null) {
            menuClickDataModel = new MenuClickDataModel();
        }

        return menuClickDataModel;
    }

    private MenuClickDataModel() {
    }

    /**
     * Returns a new MutableLiveData right away. On the main thread it is later set to the response
     * body when the code is CODE_SUCCESS, or to null for any other status code. onError never sets
     * it, so a failed request leaves it without a value.
     */
    public LiveData<SuccessResponse> sendMenuClickData(String authorization, MenuClick menuClick) {
        realm = Realm.getDefaultInstance();
        // Copied into a final local because the anonymous observer needs it. This also means a
        // later call that overwrites the realm field cannot change which Realm this request
        // closes.
        final Realm openedRealm = realm;
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<SuccessResponse> data = new MutableLiveData<>();
        ncellApiInterface = retrofit.create(FooterClickApiInterface.class);
        ncellApiInterface.updateFooterMenuClick(authorization, menuClick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SuccessResponse> responseBodyResponse) {
                        SuccessResponse response = null;
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(responseBodyResponse.body()));
                        Log.d(TAG, "onNext: ");
                        // Only a CODE_SUCCESS response clears the locally stored click counts, so
                        // after any other status the stored counts remain.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                            RealmDelete.deleteMenuClick(openedRealm);
                            response = responseBodyResponse.body();

                        } else if ((responseBodyResponse.code() >= 401 && responseBodyResponse.code() <= 404) || (responseBodyResponse.code() == 422)) {
                            try {
                                responseBodyResponse.errorBody().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The Realm is closed before setValue, so observers run after this
                        // request's Realm is already closed.
                        openedRealm.close();
                        data.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        openedRealm.close();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return data;
    }
}
