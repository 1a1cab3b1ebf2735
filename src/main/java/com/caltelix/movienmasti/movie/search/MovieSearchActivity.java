/*
 * Shows movie search results for the signed-in user read from Realm. A bearer token is built
 * unless the user is a guest, and the query arrives in the launching intent. The first request
 * fires from onCreateOptionsMenu, after the search menu item exists and has been disabled. The
 * presenter answers through onError or setSearchMovieData, and both hide the spinner and re-enable
 * the item. Submitting or typing in the SearchView sends further requests through the same
 * presenter. The Realm instance opened in onCreate is closed in onDestroy.
 */
package com.caltelix.movienmasti.movie.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieSearchRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieSearch;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

/**
 * Acts as the view end of the search contract: the presenter calls onError and setSearchMovieData
 * here.
 */
public class MovieSearchActivity extends AppCompatActivity implements MovieApiInterface.MovieSearchView {
    final String TAG = MovieSearchActivity.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_movies_found_tv)
    TextView noMoviesFoundTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    List<Movie> searchMovieList;
    MovieSearchRecyclerAdapter movieSearchRecyclerAdapter;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;
    Realm realm;
    int id;
    /**
     * Stays null for guest users and is passed as it is to every search request.
     */
    String AUTHORIZATION;
    SearchView searchView;
    MenuItem searchViewItem;
    String searchQueryStr;
    MovieSearchPresenterImpl searchPres;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("oncreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        realm = Realm.getDefaultInstance();
        // The code dereferences the result straight away, so a stored user must exist before this
        // screen opens.
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST))
            AUTHORIZATION = "Bearer " + userData.getToken();

        // The launching intent must carry a "search" extra. It drives the first request, which
        // starts once the options menu exists, since the answer enables the menu's search item.
        searchQueryStr = getIntent().getExtras().getString("search");
        // The presenter builds its model with itself as listener, so every answer comes back to
        // this activity's two callbacks.
        searchPres = new MovieSearchPresenterImpl(this);

        // The spinner shows at once because the first request is already due from
        // onCreateOptionsMenu.
        progressBar.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Timber.e(TAG, "onCreateOptionsMenu: ");
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a movie name");
        // Disabled until the first answer arrives; both onError and setSearchMovieData enable it
        // again.
        searchViewItem.setEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String queryText) {
                Timber.e(TAG, "onQueryTextSubmit: ");
                // The current AUTHORIZATION value is read when the query is submitted, not when
                // the listener is built.
                searchPres.getSearchMovieData(AUTHORIZATION, queryText);
                progressBar.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String queryText) {
                Timber.e(TAG, "onQueryTextChange: ");


                // Only non-empty text schedules a request, so clearing the box sends nothing. Each
                // keystroke posts its own request one second later: typing "abc" quickly sends
                // three, for "a", "ab" and "abc". Whichever answer arrives last sets the list.
                if (queryText.length() > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchPres.getSearchMovieData(AUTHORIZATION, queryText);
                        }
                    }, 1000);
                    // The spinner shows right away, before the delayed request is sent.
                    progressBar.setVisibility(View.VISIBLE);
                }


                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.e(TAG, "onClose: ");
                return false;
            }
        });
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.e(TAG, "onViewAttachedToWindow: ");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.e(TAG, "onViewDetachedFromWindow: ");
            }
        });

        // Sends the query from the intent extra now that searchViewItem exists for the callbacks
        // to enable.
        searchPres.getSearchMovieData(AUTHORIZATION, searchQueryStr);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate.
        realm.close();


    }


    @Override
    public void onError(String message) {
        Timber.e(TAG, "onErrorSearching: failure");
        progressBar.setVisibility(View.GONE);
        // Re-enabled so the user can try another search after a failure.
        searchViewItem.setEnabled(true);
        // The message comes from the model's status or exception mapping and goes straight into
        // the snackbar.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void setSearchMovieData(MovieSearch searchMovieData) {
        Timber.e(TAG, "onFinishedSearching: sucess");
        // A null list and an empty list both take the else branch and show the no-movies text.
        if (searchMovieData.getMovies() != null && searchMovieData.getMovies().size() > 0) {
            noMoviesFoundTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);

            searchMovieList = searchMovieData.getMovies();

            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // Each successful answer builds a new adapter, so it replaces the previous results
            // completely.
            movieSearchRecyclerAdapter = new MovieSearchRecyclerAdapter(this, searchMovieList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(movieSearchRecyclerAdapter);

        } else {

            noMoviesFoundTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
        }
    }

}
