/*
 * Shows the user's subscription packages. onCreateView reads the stored user from Realm and builds
 * a bearer header from its token. It has SubscriptionViewModel start the request, then observes
 * the view model's LiveData, whose value swaps the progress bar for either the list or the empty
 * view. Taps are checked against the same list given to the adapter, so a tap position indexes the
 * row that was drawn.
 */
package com.caltelix.movienmasti.audio.subscriptionfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.audio.SubscriptionListAdapter;
import com.caltelix.movienmasti.audio.RecyclerItemClickListener;
import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionListData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

public class MusicSubscriptionFragment extends Fragment implements SubscriptionListAdapter.OnPackageClickListener{
    /**
     * Holds "Bearer " plus the stored token, built once per onCreateView and sent with the
     * request.
     */
    private String AUTHORIZATION;
    /**
     * Package-private because the binding class assigns bound fields directly.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    private SubscriptionViewModel subscriptionViewModel;
    /**
     * Set only by a successful response; the click listener indexes it by position.
     */
    private List<SubscriptionListData> subscriptionListData;
    @BindView(R.id.subscription_layout)
    LinearLayout subscriptionLayout;
    @BindView(R.id.emptyView)
    TextView emptyView;
    private Realm realm;

    public MusicSubscriptionFragment() {
        // Required empty public constructor
    }

    private void observeResponse(){
        // A null value, as for a success with no body, only hides the progress bar and leaves the
        // list and the empty view as they were.
        subscriptionViewModel.sendDataToObserver().observe(this, data -> {
            progressBar.setVisibility(View.GONE);
            if (data != null){

                if (data.getResponseCode() == LinkConfig.CODE_SUCCESS){
                    subscriptionLayout.setVisibility(View.VISIBLE);
                    subscriptionListData = data.getSubscriptionListData();
                    recyclerView.setAdapter(new SubscriptionListAdapter(getActivity(), subscriptionListData, this));
                } else {
                    subscriptionLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // Binding comes first, because the views used below stay null until it runs.
        ButterKnife.bind(this, view);
        realm = Realm.getDefaultInstance();

        UserData user = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + user.getToken();

        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        // Must run before observeResponse, since sendDataToObserver returns null until this call
        // stores a LiveData. Each run of onCreateView starts a new request.
        subscriptionViewModel.getSubscriptionPackages(AUTHORIZATION);
        observeResponse();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Trial users get this message for any row. Otherwise the type is compared
                // case-insensitively: a row typed "Bought" with isExpired false shows "You have
                // already purchased <name> .", and types other than "buy" or "bought" do nothing.
                if (user.isTrial()){
                    Snackbar.make(view, "User is on trial.", Snackbar.LENGTH_SHORT).show();
                } else if (subscriptionListData.get(position).getPurchaseType().equalsIgnoreCase("buy") ||
                        (subscriptionListData.get(position).getPurchaseType().equalsIgnoreCase("bought") && subscriptionListData.get(position).isExpired())){
                    // Packages that can still be bought are not handled on item click
                } else if (subscriptionListData.get(position).getPurchaseType().equalsIgnoreCase("bought") &&
                        !(subscriptionListData.get(position).isExpired())){
                    Snackbar.make(view, "You have already purchased " + subscriptionListData.get(position).getName() + " .", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    @Override
    public void onClick(int id, double productPrice, int productId, String buyBtnName) {

    }
}
