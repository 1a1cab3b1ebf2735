/*
 * Shows the signed-in user's Koseli list and lets the user start a new one. onCreateView reads the
 * stored user from Realm, turns its token into a bearer string, and asks the activity-scoped
 * KoseliListViewModel for the list, whose LiveData result fills the RecyclerView. The send button
 * reuses that same token to fetch package data with Retrofit on an RxJava io thread, then opens
 * KoseliActivity on the main thread. Each request shows the progress bar, and each of its
 * callbacks hides it again. The Realm opened in onCreateView is the one that onDestroyView closes.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.koseli.KoseliListRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.koseli.KoseliListData;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.payment.PackageData;
import com.caltelix.movienmasti.entity.payment.PackageType;
import com.caltelix.movienmasti.koseli.KoseliActivity;
import com.caltelix.movienmasti.koseli.list.KoseliListViewModel;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Lists the user's Koseli items in a vertical list. The "no koseli" text is shown instead when the
 * list is empty or the response code is not "200". Its button sends a new koseli.
 */
public class KoseliFragment extends Fragment {


    @BindView(R.id.recyler_koseli_list)
    RecyclerView recyclerViewKoseliList;
    @BindView(R.id.progress_bar_koselist)
    ProgressBar progressKoselist;
    @BindView(R.id.no_koseli)
    TextView noKoseli;

    Realm realm;
    UserData user;
    KoseliListRecyclerViewAdapter koseliListRecyclerViewAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.koselilist_fragment, container, false);
        ButterKnife.bind(KoseliFragment.this, rootView);
        // Kept in a field so that onDestroyView can close this same instance.
        realm=Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // The token is built once per view creation and reused both for the list request and by
        // the send button.
        String token="Bearer "+user.getToken();
        // Scoping to getActivity() makes the view model outlive this fragment's view and shares it
        // with other fragments of the same activity.
        KoseliListViewModel koseliListViewModel= ViewModelProviders.of(getActivity()).get(KoseliListViewModel.class);
        koseliListViewModel.sendKoseliList(token);
        progressKoselist.setVisibility(View.VISIBLE);
        obserbeKoseliList(koseliListViewModel);
        Button sendKoseli = rootView.findViewById(R.id.send_koseli);
        // The lambda captures the token computed above, so every tap sends the token read when the
        // view was created.
        sendKoseli.setOnClickListener(view -> sendKoseli(token));

        return rootView;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is only set in onCreateView, so the null check covers a view torn down before
        // that assignment ran.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Opens KoseliActivity with the packages on offer, as its "packagedata" extra.
     */
    private void sendKoseli(String token) {
        progressKoselist.setVisibility(View.VISIBLE);
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets both callbacks touch views and start an activity.
        ApiManager.getAdapter().create(PackageApiInterface.class).getPackageData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressKoselist.setVisibility(View.GONE);
                    if (response.code() == LinkConfig.CODE_SUCCESS) {
                        PackageData packageData = new PackageData();
                        // The raw body string is parsed with Gson; the anonymous TypeToken
                        // subclass keeps the generic ArrayList<PackageType> type at runtime, so
                        // the elements become PackageType objects rather than maps.
                        packageData.setData(new Gson().fromJson(response.body().string(), new TypeToken<ArrayList<PackageType>>() {
                        }.getType()));
                        startActivity(new Intent(getActivity(), KoseliActivity.class).putExtra("packagedata", packageData));
                    } else {
                        Snackbar.make(noKoseli, LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED, Snackbar.LENGTH_SHORT).show();
                    }
                }, error -> {
                    // Transport failures such as no connection arrive here rather than as a
                    // non-success code; the snackbar is anchored on the noKoseli view.
                    progressKoselist.setVisibility(View.GONE);
                    Snackbar.make(noKoseli, LinkConfig.ERROR_CONNECT_EXCEPTION, Snackbar.LENGTH_SHORT).show();
                });
    }

    private void obserbeKoseliList(KoseliListViewModel koseliListViewModel){

        // Passing the fragment as lifecycle owner stops delivery once the fragment is destroyed
        // and removes the observer then.
        koseliListViewModel.sendKoseliListObservable().observe(KoseliFragment.this, new Observer<KoseliListData>() {
            @Override
            public void onChanged(@Nullable KoseliListData koseliListData) {
                progressKoselist.setVisibility(View.GONE);
                // The code is compared as a string, so "200" in any case passes and every other
                // value, for example "401", shows the empty text.
                if(koseliListData.getResponseCode().equalsIgnoreCase("200")){

                    if(koseliListData.getData().size()>0){

                         // Each successful non-empty emission builds a fresh adapter and layout
                         // manager, replacing whatever the list showed before.
                         koseliListRecyclerViewAdapter=new KoseliListRecyclerViewAdapter(getActivity(),koseliListData.getData());
                        recyclerViewKoseliList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerViewKoseliList.setAdapter(koseliListRecyclerViewAdapter);

                    }
                    else
                        noKoseli.setVisibility(View.VISIBLE);

                }
                else{
                    noKoseli.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
