/*
 * Shows a two-column grid of purchased movies for the type passed in the fragment arguments,
 * loading pages through PurchasedMoviesViewModel and appending each successful page to one list
 * that the adapter displays. onCreateView reads the stored user from Realm to build a bearer token
 * and requests page 1. It wires three triggers (scrolling near the end, tapping an item, tapping
 * the error text), each of which shows the progress bar, blocks touches on the activity window,
 * sends a request and registers an observer. The observers hide the progress bar and lift the
 * touch block when a response arrives, then fill the grid, show an error, or open
 * MoviePlayingActivity. The Realm opened in onCreateView is closed in onDestroyView.
 */
package com.caltelix.movienmasti.purchaseditems.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.purchaseitems.PurchasedMoviesRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMovies;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMoviesPlayingList;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.purchaseditems.listing.movies.PurchasedMoviesViewModel;
import com.caltelix.movienmasti.purchaseditems.playinglist.movies.PurchasedMoviesPlayingListViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.EndlessRecyclerOnScrollListener;
import com.caltelix.movienmasti.utils.GridSpaceItemDecoration;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PurchasedContentsFragment extends Fragment {
    /**
     * Same list instance handed to the adapter; observers append to it and call
     * notifyDataSetChanged, so assigning a new list here would leave the grid showing the old one.
     */
    private List<Movie> moviesList;
    private PurchasedMoviesRecyclerViewAdapter purchasedMoviesRecyclerViewAdapter;
    int id;
    private String type;
    /**
     * Last page number from the latest non-empty response; it stays 0 until then, so onLoadMore
     * sends nothing for any page above 0 before the first page arrives.
     */
    private int totalPage;
    /**
     * "Bearer " plus the stored user token, sent with every request this fragment makes.
     */
    String AUTHORIZATION;
    UserData userInfo;
    Realm realm;

    private PurchasedMoviesViewModel purchasedMoviesViewModel;

    //ui
    @BindView(R.id.contents_recycler_view)
    RecyclerView contents_recycler_view;
    @BindView(R.id.package_description)
    RelativeLayout package_description;
    @BindView(R.id.package_name)
    TextView package_name;
    @BindView(R.id.expired_date)
    TextView expired_date;
    @BindView(R.id.purchasedProgress)
    ProgressBar purchasedProgress;
    @BindView(R.id.contents_error)
    TextView contents_error;


    public PurchasedContentsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_purchased_contents, container, false);
        ButterKnife.bind(this, view);
        // Opened here and closed in onDestroyView; userInfo comes from this instance.
        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);
        id = userInfo.getUserId();
        AUTHORIZATION = "Bearer " + userInfo.getToken();

        // If the arguments lack "type", type is null and the equalsIgnoreCase calls below throw.
        type = getArguments().getString("type");

        //Sending Data to View Model
        purchasedProgress.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks all touch input on the activity window until an observer
        // clears it when a response arrives; if no response is ever delivered the screen stays
        // untouchable.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Scoped to the activity, so the view model outlives this fragment's view and other
        // fragments of the same activity get the same instance.
        purchasedMoviesViewModel = ViewModelProviders.of(getActivity()).get(PurchasedMoviesViewModel.class);
        // Both branches send the same request; the type only changes how the package header is
        // shown once data arrives.
        if (type.equalsIgnoreCase("premium")) {
            purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, 1);
            // The fragment is the lifecycle owner, so callbacks are delivered only while it is
            // started and stop when it is destroyed.
            observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);
        } else {
            purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, 1);
            observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);
        }

        //Working with package holder
        package_description.setVisibility(View.GONE);
        //Recyclerview
        moviesList = new ArrayList<>();
        // The list is created after the first request is sent; the observer cannot run before this
        // because LiveData dispatches only once the fragment is started.
        purchasedMoviesRecyclerViewAdapter = new PurchasedMoviesRecyclerViewAdapter(getActivity(), moviesList);
        contents_recycler_view.setHasFixedSize(true);
        contents_recycler_view.setNestedScrollingEnabled(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        contents_recycler_view.setLayoutManager(mLayoutManager);
        contents_recycler_view.setAdapter(purchasedMoviesRecyclerViewAdapter);
        // Must match the two columns of the GridLayoutManager above so the spacing is computed per
        // column.
        int spanCount = 2; // 2 columns
        int spacing = 50;
        boolean includeEdge = true;
        contents_recycler_view.addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, includeEdge));
        // onLoadMore receives the next page number from the scroll listener; with totalPage 3,
        // pages 2 and 3 are requested and page 4 is ignored without showing the progress bar or
        // blocking touches.
        contents_recycler_view.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Timber.d("scroll listener page %s", type + ", " + totalPage + ", " + current_page);

                if (current_page <= totalPage) {
                    purchasedProgress.setVisibility(View.VISIBLE);
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    if (type.equalsIgnoreCase("premium")) {

                        purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, current_page);
                        observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);

                    } else {
                        purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, current_page);
                        observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);
                    }
                }
            }
        });

        //When items of the recycler view are Clicked
        contents_recycler_view.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), contents_recycler_view, new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Logs the tapped movie's name and id; position indexes moviesList, which
                        // mirrors the adapter.
                        Timber.e("PurchasedMovies addOnItemTouchListener %s", type + ", " + moviesList.get(position).getName() + ", " +
                                moviesList.get(position).getId());

                        //Sending Data to ViewModel
                        purchasedProgress.setVisibility(View.VISIBLE);
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


                        // The playing-list request uses the tapped movie's id and the type; the id
                        // is also passed to the observer so it can find where playback starts.
                        PurchasedMoviesPlayingListViewModel purchasedMoviesPlayingListViewModel = ViewModelProviders.of(getActivity()).get(PurchasedMoviesPlayingListViewModel.class);
                        purchasedMoviesPlayingListViewModel.sendPurchasedMoviesPlayingList(AUTHORIZATION, moviesList.get(position).getId(), type);
                        observePurchasedMoviesPlayingListViewModel(purchasedMoviesPlayingListViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress, moviesList.get(position).getId());


                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                        // do whatever, i don't need this
                    }
                })
        );
        //When the error text is clicked to retry
        contents_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Sending Data to View Model
                purchasedProgress.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // Retry requests page 1 again and sets the package header right away by type; the
                // observer sets it again when data arrives.
                purchasedMoviesViewModel = ViewModelProviders.of(getActivity()).get(PurchasedMoviesViewModel.class);
                if (type.equalsIgnoreCase("premium")) {
                    purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, 1);
                    observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);
                    package_description.setVisibility(View.GONE);
                } else {
                    purchasedMoviesViewModel.sendPurchasedMovies(AUTHORIZATION, type, 1);
                    observePurchasedMoviesViewModel(purchasedMoviesViewModel, getActivity().findViewById(android.R.id.content), purchasedProgress);
                    package_description.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the Realm from onCreateView; userInfo is a Realm object and must not be read
        // after this.
        realm.close();
    }

    //Purchased Movies Playing List ViewModel
    public void observePurchasedMoviesPlayingListViewModel(PurchasedMoviesPlayingListViewModel
                                                                   purchasedMoviesPlayingListViewModel, View mView, ProgressBar progressBar, int movieId) {
        // On success, finds the tapped movie in the returned list and starts MoviePlayingActivity
        // at that index; an empty list falls back to moviesList, and a null list does nothing
        // beyond hiding the progress bar.
        purchasedMoviesPlayingListViewModel.sendPurchasedMoviesPlayingListSuccessObservable()
                .observe(this, new Observer<PurchasedMoviesPlayingList>() {
                    @MainThread
                    @Override
                    public void onChanged(@Nullable PurchasedMoviesPlayingList response) {
                        progressBar.setVisibility(View.GONE);
                        // Lifts the touch block set when the request was sent, whatever the
                        // outcome.
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if (response != null) {
                            // A null response code throws here; "SelfErrorCode" shows the
                            // response's error text in a snackbar.
                            if (response.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                                Snackbar signinSnackbar = Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT);
                                signinSnackbar.show();
                            } else if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                                if (response.getMovieList() != null) {
                                    if (response.getMovieList().size() > 0) {
                                        int pos = 0;
                                        for (int i = 0; i < response.getMovieList().size(); i++) {
                                            // The last matching id wins and no match leaves 0; for
                                            // returned ids [7, 12, 9] and movieId 12, pos becomes
                                            // 1.
                                            if (movieId == response.getMovieList().get(i).getId())
                                                pos = i;
                                        }
                                        MoviePlayingActivity.start(getActivity(), pos, "", response.getMovieList());
                                    } else {
                                        int pos = 0;
                                        for (int i = 0; i < moviesList.size(); i++) {
                                            if (movieId == moviesList.get(i).getId())
                                                pos = i;
                                        }
                                        MoviePlayingActivity.start(getActivity(), pos, "", moviesList);
                                    }
                                }
                            } else {
                                // Any other code shows the error text in a snackbar; an exception
                                // while building it is printed and dropped, so the user sees
                                // nothing.
                                try {
                                    Snackbar signinSnackbar = Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT);
                                    signinSnackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
    }

    //Purchased Movies ViewModel
    public void observePurchasedMoviesViewModel(PurchasedMoviesViewModel
                                                        purchasedMoviesViewModel, View mView, ProgressBar progressBar) {
        // Handles each page response: success with movies appends to the grid and updates
        // totalPage, while empty, missing, no-content or failed responses show the error text or a
        // snackbar.
        purchasedMoviesViewModel.sendPurchasedMoviesSuccessObservable()
                .observe(this, new Observer<PurchasedMovies>() {
                    @MainThread
                    @Override
                    public void onChanged(@Nullable PurchasedMovies response) {
                        progressBar.setVisibility(View.GONE);
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        if (response != null) {
                            if (response.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                                Snackbar signinSnackbar = Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT);
                                signinSnackbar.show();
                            } else if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                                // A null movie list on a success code replaces the error text with
                                // a generic retry message.
                                if (response.getPurchasedMoviesData().getMovies() != null) {
                                    if (response.getPurchasedMoviesData().getMovies().size() > 0) {
                                        contents_error.setVisibility(View.GONE);
                                        //Pagination
                                        totalPage = response.getPurchasedMoviesData().getLastPage();
                                        // Pages are appended, never replaced, so the grid grows
                                        // with each page loaded by scrolling.
                                        moviesList.addAll(response.getPurchasedMoviesData().getMovies());
                                        purchasedMoviesRecyclerViewAdapter.notifyDataSetChanged();
                                        if (type.equalsIgnoreCase("premium")) {
                                            package_description.setVisibility(View.GONE);
                                        } else {
                                            package_description.setVisibility(View.VISIBLE);
                                            // Non-premium types show the subscription expiry from
                                            // the response's extra info, formatted by
                                            // Utils.changeDateFormatLong.
                                            expired_date.setText("Expiry Date: " + Utils.changeDateFormatLong(response.getPurchasedMoviesData().getExtraInfo().getSubscription().getExpiryDate()));
                                        }
                                    } else {
                                        // An empty page shows the error view with whatever text it
                                        // already holds.
                                        contents_error.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    contents_error.setText("Couldn't load data. Please try again!!");
                                    contents_error.setVisibility(View.VISIBLE);
                                }
                            } else if (response.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NO_CONTENT_AVAILABLE))) {
                                // The no-content code shows the server's message in the error
                                // view, which is also the retry tap target.
                                contents_error.setText(response.getError());
                                contents_error.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    Snackbar signinSnackbar = Snackbar.make(mView, response.getError(), Snackbar.LENGTH_SHORT);
                                    signinSnackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
    }
}
