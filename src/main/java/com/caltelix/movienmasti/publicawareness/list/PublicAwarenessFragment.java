/*
 * Shows the public awareness list and lets the user narrow it by vendor. On view creation it reads
 * the user id and token from Realm, builds a bearer header, and asks PublicAwarenessPresImpl for
 * the list sorted as recent. Results come back through setPublicAwarenessData,
 * setPublicAwarenessSort or onError. Tapping the vendor row asks SortingPresImpl for the vendors,
 * which appear in a second RecyclerView that replaces the main list. The chosen vendors arrive as
 * an AwarenessSortEvent on the EventBus between onStart and onStop, and the OK and dismiss buttons
 * then request either the vendor-filtered list or the recent list.
 */
package com.caltelix.movienmasti.publicawareness.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.publicawareness.AwarenessSortRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.publicawareness.PublicAwarenessRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.AwarenessSortEvent;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.entity.sorting.SortVendor;
import com.caltelix.movienmasti.publicawareness.PublicAwarenessApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.sorting.SortingApiInterface;
import com.caltelix.movienmasti.sorting.SortingPresImpl;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.VerticalSpaceDividerDecoration;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicAwarenessFragment extends Fragment implements PublicAwarenessApiInterface.PublicAwarenessView, SortingApiInterface.SortingView {

    @BindView(R.id.ok_button)
    Button ok_button;

    @BindView(R.id.dismiss_button)
    Button dismiss_button;

    PublicAwarenessRecyclerViewAdapter publicAwarenessRecyclerViewAdapter;
    RecyclerView.LayoutManager recyclerLayoutManager;
    /**
     * Vendors picked in the sort list, replaced by each AwarenessSortEvent; while it is empty, OK
     * and dismiss ask for the recent list instead.
     */
    ArrayList<String> vendorList = new ArrayList<>();
    /**
     * Sort key from the last AwarenessSortEvent, passed with the filtered request and handed back
     * with its result.
     */
    String sortBy = "";

    @BindView(R.id.news_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.sort_recycler_view)
    RecyclerView sortRecyclerView;

    @BindView(R.id.vendor_layout)
    LinearLayout sortLinearLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;

    @BindView(R.id.retry_text)
    TextView retry_text;

    /**
     * Bearer header built once in onCreateView and passed with every request this screen makes.
     */
    String AUTHORIZATION;
    int id;
    @BindView(R.id.sortButton)
    LinearLayout sortButton;

    Realm realm;



    /**
     * Vendors from the last sort-list response; while it is empty a vendor tap fetches them, and
     * afterwards the tap only reveals the panel.
     */
    List<SortVendor> sortList = new ArrayList<>();

    InternetConnectionDetector detector;
    /**
     * Connectivity as checked once in onCreateView; the retry, OK, dismiss and resume paths read
     * this value rather than checking again.
     */
    boolean isInternet;
    PublicAwarenessPresImpl mPublicAwarenessPres;
    SortingPresImpl sortingPres;
    AwarenessSortRecyclerViewAdapter awarenessSortRecyclerViewAdapter;

    public PublicAwarenessFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_awareness, container, false);
        ButterKnife.bind(this,view);

        getActivity().setTitle("Public Awareness");


        // The Realm instance is only used to read the stored user, so it is closed as soon as the
        // id and token have been copied into fields.
        realm = Realm.getDefaultInstance();

        detector = new InternetConnectionDetector(getActivity());
        isInternet = detector.isConnectingToInternet();
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        AUTHORIZATION = "Bearer "+ userData.getToken();
        realm.close();
        // The spinner stays visible until a set method or onError hides it.
        progressBar.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new VerticalSpaceDividerDecoration(getActivity()));

        recyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerLayoutManager);


        // Both presenters take this fragment as their view, so their results land in the set
        // methods and onError below.
        sortingPres = new SortingPresImpl(this);
        mPublicAwarenessPres = new PublicAwarenessPresImpl(this);

        if (isInternet){
            mPublicAwarenessPres.getPublicAwarenessData(AUTHORIZATION,"recent");
        }else{
            detector.showNoInternetAlertDialog(getActivity());
        }

        // Retry hides its own panel and shows the spinner before asking for the recent list again,
        // so a second failure makes onError show the panel once more.
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInternet){
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    mPublicAwarenessPres.getPublicAwarenessData(AUTHORIZATION,"recent");
                }else{
                    detector.showNoInternetAlertDialog(getActivity());
                }

            }
        });

        return view;
    }

    @Override
    public void onError(String errorMessage) {

        // The panel text is the error message followed by the try_again string; the bare message
        // also goes to a short Snackbar on the activity's content view.
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(errorMessage+getResources().getString(R.string.try_again));
        progressBar.setVisibility(View.GONE);
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                errorMessage,
                Snackbar.LENGTH_SHORT).show();

    }

    @Subscribe
    public void onMessageEvent(AwarenessSortEvent event) {


        // Only stores the selection; nothing is requested until OK or dismiss is tapped.
        vendorList = event.sortList;
        sortBy = event.sortBy;



    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so sort events posted while the fragment is stopped are
        // not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.ok_button)
    public void onOkClick(){

        if (isInternet){
            progressBar.setVisibility(View.VISIBLE);

            // An empty selection, for example before any AwarenessSortEvent has arrived, asks for
            // the unfiltered recent list rather than sending an empty vendor list.
            if (vendorList.size()!=0){

                mPublicAwarenessPres.getPublicAwarenessSort(AUTHORIZATION,vendorList,sortBy);

            }else{
                mPublicAwarenessPres.getPublicAwarenessData(AUTHORIZATION,"recent");

            }



        }else{
            detector.showNoInternetAlertDialog(getActivity());
        }


    }

    @Override
    public void onDestroyView() {
        // The list is requested again when the view is created again.
        mPublicAwarenessPres.dispose();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The offline alert is shown again on every resume while the creation-time check reported
        // no connection.
        if (!isInternet){
            detector.showNoInternetAlertDialog(getActivity());
        }
    }

    @OnClick(R.id.dismiss_button)
    public void onDismissClick(){

        // Dismiss hides the sort panel at once and then reloads with the same choice as OK; the
        // main list reappears only when the response arrives.
        sortRecyclerView.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        if (isInternet){

            if (vendorList.size()!=0){

                mPublicAwarenessPres.getPublicAwarenessSort(AUTHORIZATION,vendorList,sortBy);

            }else{
                mPublicAwarenessPres.getPublicAwarenessData(AUTHORIZATION,"recent");

            }


        }else{
            detector.showNoInternetAlertDialog(getActivity());
        }
    }

    @OnClick(R.id.vendor_layout)
    public void onVendorClick(){

        // The vendors are fetched only on the first tap; setSortList stores them in sortList, so
        // later taps just show the panel.
        if (sortList.isEmpty()){
            progressBar.setVisibility(View.VISIBLE);
            sortingPres.getSortList(AUTHORIZATION,"vendor");

        }else{

            sortLinearLayout.setVisibility(View.VISIBLE);
        }
        sortRecyclerView.setVisibility(View.VISIBLE);
        // The main list stays hidden while the vendor list is open; each set method for the list
        // shows it again.
        recyclerView.setVisibility(View.GONE);
        sortButton.setVisibility(View.VISIBLE);


    }


    @Override
    public void setPublicAwarenessData(AwarenessData awarenessData,String sortBy) {

        // Closes the sort panel and the retry panel, then shows the main list with a new adapter
        // built from the response, with sortBy handed over as received.
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        sortRecyclerView.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        publicAwarenessRecyclerViewAdapter = new PublicAwarenessRecyclerViewAdapter(getActivity(),awarenessData, sortBy);
        recyclerView.setAdapter(publicAwarenessRecyclerViewAdapter);

    }

    @Override
    public void setPublicAwarenessSort(AwarenessData awarenessData,String sortBy) {

        // Same as setPublicAwarenessData, but for the filtered response, and the retry panel's
        // visibility is left unchanged.
        progressBar.setVisibility(View.GONE);
        sortRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.GONE);
        publicAwarenessRecyclerViewAdapter = new PublicAwarenessRecyclerViewAdapter(getActivity(),awarenessData, sortBy);
        recyclerView.setAdapter(publicAwarenessRecyclerViewAdapter);


    }

    @Override
    public void setSortList(final SortList sortString,final String sortBy) {
        // The sort adapter gets the whole SortList and sortBy, while only its vendors are kept
        // here for the empty check in onVendorClick; the layout manager is set again on each
        // response.
        sortList = sortString.getVendors();
        progressBar.setVisibility(View.GONE);
        sortRecyclerView.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);
        sortRecyclerView.setHasFixedSize(true);
        sortRecyclerView.setNestedScrollingEnabled(false);
        awarenessSortRecyclerViewAdapter = new AwarenessSortRecyclerViewAdapter(getActivity(),sortString,sortBy);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sortRecyclerView.setAdapter(awarenessSortRecyclerViewAdapter);

    }


}
