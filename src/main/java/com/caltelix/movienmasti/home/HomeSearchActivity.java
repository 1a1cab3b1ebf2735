/*
 * Runs a search screen. A change in the SearchView waits one second with no further typing and
 * then asks NetworkViewModel for home-page search results. The results are shown by section, with
 * a row of type tabs that filter them. Each successful query is saved as a recent search in Realm
 * and shown in a horizontal list, where a tap reruns it and a delete removes it. onCreate opens
 * one Realm that every Realm read and write here shares, and onDestroy closes it. One Handler
 * holds at most one delayed search at a time.
 */
package com.caltelix.movienmasti.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.homepage.HomeSearchRecyclerAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomeSearchTypeAdapter;
import com.caltelix.movienmasti.adapter.search.RecentSearchAdapter;
import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, HomeSearchTypeAdapter.SearchTypeClickListener {

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_progress)
    ProgressBar searchProgressBar;
    @BindView(R.id.search_recycler)
    RecyclerView searchRecyclerView;
    @BindView(R.id.no_results)
    TextView emptyResults;
    @BindView(R.id.type_tabs)
    RecyclerView typeRecyclerView;
    @BindView(R.id.recent_search_recycler)
    RecyclerView recentSearchRecycler;
    @BindView(R.id.image_back_arrow)
    ImageView backButton;
    private HomeSearchRecyclerAdapter searchAdapter;
    private HomeSearchTypeAdapter searchTypeAdapter;
    private NetworkViewModel networkViewModel;
    private RecentSearchAdapter recentSearchAdapter;
    /**
     * Full section list from the last successful search. Tab filtering reads from it, and tabs
     * exist only after it has been set.
     */
    private List<HomeDatum> searchResult;
    /**
     * Names of the sections that have items, with All inserted at index 0 once results are shown.
     * A tab position is an index into this list.
     */
    private List<String> typeList;
    /**
     * Recent queries read from Realm. Whether the recent list appears on focus or on attach
     * depends on its size.
     */
    private List<RecentSearchData> recentSearchData = new ArrayList<>();
    private Realm realm;
    private UserData user;
    /**
     * Bearer header for the searches. It stays null for guest users and is passed to every search
     * as it is.
     */
    private String AUTHORIZATION;
    /**
     * Delays search requests and lets pending ones be cancelled with a single
     * removeCallbacksAndMessages(null).
     */
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_activity);
        // Created before any listener can post to it. onCreate runs on the UI thread, so myLooper
        // gives the main looper and delayed searches run on the UI thread.
        handler=new Handler(Looper.myLooper());

        // Views must be bound before any of the view setup below touches them.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        // The stored user must exist, because its type is read on the next line. For the guest
        // type AUTHORIZATION is never set.
        user = RealmRead.findUser(realm);
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }
        //get instance of viewModel
        networkViewModel = ViewModelProviders.of(this).get(NetworkViewModel.class);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this, RecyclerView.HORIZONTAL, false));
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Loaded before prepareRecentQueryView, which hands this list to the new adapter.
        recentSearchData = RealmRead.getRecentSearchQuery(realm);
        prepareRecentQueryView();
        //Request focus for the searchview
        searchView.requestFocus();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard through the search view's window token before leaving the
                // screen.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                onBackPressed();
            }
        });
        //Hide keyboard when user touches the recyclerview to display the query
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                searchView.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }
        });
        searchView.setOnQueryTextListener(this);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.e("onClose: ", "sd");
                searchView.clearFocus();
                recentSearchRecycler.setVisibility(View.GONE);
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The recent list appears only while the field has focus and at least one query is
                // saved. Losing focus does not hide it here.
                if (hasFocus && recentSearchData.size() > 0) {
                    recentSearchRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Timber.d("onViewAttachedToWindow: ");
                if (recentSearchData.size() > 0) {
                    recentSearchRecycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Timber.d("onViewDetachedFromWindow: ");
                searchView.clearFocus();
                searchProgressBar.setVisibility(View.GONE);
                recentSearchRecycler.setVisibility(View.GONE);
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                if (searchTypeAdapter != null) {
                    searchTypeAdapter.notifyDataSetChanged();
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });


    }

    /**
     * Builds the horizontal recent-query list. A tap submits that query through the SearchView,
     * cancels any pending typed search and starts a search at once. Delete removes the query from
     * Realm, reloads the list and hides it once the list is empty.
     */
    private void prepareRecentQueryView() {
        recentSearchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recentSearchAdapter = new RecentSearchAdapter(this, recentSearchData, new RecentSearchAdapter.RecentQueryClickListener() {
            @Override
            public void onQueryClicked(String query) {
                // Setting the query text also fires onQueryTextChange, which schedules a delayed
                // search. The removeCallbacksAndMessages below cancels it, so only the immediate
                // onlineSearch runs.
                searchView.setQuery(query, true);
                recentSearchRecycler.setVisibility(View.GONE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                emptyResults.setVisibility(View.GONE);
                searchProgressBar.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
                onlineSearch(query);
            }

            @Override
            public void onQueryDelete(String query) {
                RealmDelete.deleteRecentQuery(realm, query);
                recentSearchData = RealmRead.getRecentSearchQuery(realm);
                recentSearchAdapter.notifyChanges(recentSearchData);
                // Hidden when the last saved query is deleted, so no empty strip is left on
                // screen.
                if (recentSearchData.isEmpty()) {
                    recentSearchRecycler.setVisibility(View.GONE);
                }
            }
        });
        recentSearchRecycler.setAdapter(recentSearchAdapter);
    }


    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        if (newText.length() >= 1) {
            recentSearchRecycler.setVisibility(View.GONE);
            // The type tabs are hidden while a new search is pending, since they describe the
            // previous results.
            typeRecyclerView.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            emptyResults.setVisibility(View.GONE);
            searchProgressBar.setVisibility(View.VISIBLE);
            handler.removeCallbacksAndMessages(null);
            if(handler!=null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onlineSearch(newText);
                    }
                },1000);
            }

        } else {
            // Empty text sends no search, cancels a pending one and keeps the last results in
            // the adapter.
            handler.removeCallbacksAndMessages(null);
            searchProgressBar.setVisibility(View.GONE);
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }


    @Override
    public void onSearchTypeClicked(String type, int position) {
        List<HomeDatum> demoResults = new ArrayList<>();
        if (!type.equalsIgnoreCase("all")) {
            for (int i = 0; i < searchResult.size(); i++) {
                if (searchResult.get(i).getName().equalsIgnoreCase(type)) {
                    demoResults.add(searchResult.get(i));
                    // Stops at the first match, so at most one section is shown for each tab.
                    break;
                }
            }
        } else {
            demoResults = searchResult;
        }

        searchAdapter.notifyDataChanged(demoResults);
        searchTypeAdapter.onDataSetChanged(typeList, position);

    }

    /**
     * Requests results for query and observes the view model's LiveData with this activity as
     * lifecycle owner, so updates stop once the activity is destroyed. A non-success code shows
     * the server's message in a snackbar, and a null value shows a generic error.
     */
    public void onlineSearch(String query) {
        networkViewModel.getHomePageSearchData(AUTHORIZATION, query);
        networkViewModel.observeHomeNewData().observe(this, new Observer<HomeNewData>() {
            @Override
            public void onChanged(HomeNewData homeNewData) {
                searchProgressBar.setVisibility(View.GONE);
                recentSearchRecycler.setVisibility(View.GONE);
                if (homeNewData != null) {
                    if (homeNewData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        RecentSearchData recentSearchDatadata = new RecentSearchData();
                        recentSearchDatadata.setDate(System.currentTimeMillis());
                        recentSearchDatadata.setQuery(query.trim());
                        // Saved only after a successful response, so queries that fail never enter
                        // the recent list.
                        RealmCreateOrUpdate.addRecentSearchQuery(recentSearchDatadata, realm);
                        recentSearchData = RealmRead.getRecentSearchQuery(realm);
                        recentSearchAdapter.notifyChanges(recentSearchData);

                        searchResult = homeNewData.getHomeDatumList();
                        List<HomeDatum> noList = new ArrayList<>();
                        // Stays true only if every section's items list is empty. The tabs depend
                        // on the items actually returned, while the removal below depends on
                        // totalItems being zero. For example, sections with 0 and 3 items give one
                        // tab and show results.
                        boolean allItemHasNoValues = true;
                        typeList = new ArrayList<>();
                        for (int i = 0; i < homeNewData.getHomeDatumList().size(); i++) {
                            if (homeNewData.getHomeDatumList().get(i).getItems().size() > 0) {
                                typeList.add(homeNewData.getHomeDatumList().get(i).getName());
                                allItemHasNoValues = false;
                            }
                            if (homeNewData.getHomeDatumList().get(i).getTotalItems() == 0) {
                                noList.add(homeNewData.getHomeDatumList().get(i));
                            }
                        }
                        // Sections whose totalItems is zero are taken out before the list reaches
                        // the result adapter.
                        homeNewData.getHomeDatumList().removeAll(noList);
                        if (allItemHasNoValues) {
                            //No results empty recycler
                            emptyResults.setVisibility(View.VISIBLE);
                            if (searchAdapter != null) {
                                // With no results, an adapter from an earlier search, if one
                                // exists, is handed the new searchResult instead of being
                                // replaced.
                                searchAdapter.notifyDataChanged(searchResult);
                            }
                        } else {
                            //Set new data to the adapter
                            emptyResults.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            typeRecyclerView.setVisibility(View.VISIBLE);
                            searchAdapter = new HomeSearchRecyclerAdapter(HomeSearchActivity.this, homeNewData.getHomeDatumList());
                            searchRecyclerView.setAdapter(searchAdapter);

                            // All is added after the loop, so it is never counted as a section. It
                            // always sits at position 0, which matches the selected index 0 passed
                            // to the adapter.
                            typeList.add(0, "All");
                            // Tab clicks go to onSearchTypeClicked, which reads the searchResult
                            // and typeList that were set just above.
                            searchTypeAdapter = new HomeSearchTypeAdapter(HomeSearchActivity.this, typeList, 0, (HomeSearchTypeAdapter.SearchTypeClickListener) HomeSearchActivity.this::onSearchTypeClicked);
                            typeRecyclerView.setAdapter(searchTypeAdapter);
                        }

                    } else {
                        Utils.getSnackbar(HomeSearchActivity.this, findViewById(android.R.id.content), homeNewData.getMessage()).show();
                    }
                } else {

                    Utils.getSnackbar(HomeSearchActivity.this, findViewById(android.R.id.content), "Something went wrong. Try again later!").show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        realm.close();
        super.onDestroy();
    }
}
