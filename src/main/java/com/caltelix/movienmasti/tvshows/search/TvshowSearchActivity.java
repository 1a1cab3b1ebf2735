/*
 * Shows TV-show search results for a query taken from the launching intent, and lets the user
 * submit new queries from the toolbar's SearchView. onCreate reads the stored user from Realm to
 * build a Bearer authorization header, then starts the first search through the presenter. Results
 * come back through setSearchTvshowData and failures through onError; each one hides the progress
 * bar and enables the search item again. The Realm instance opened in onCreate stays open until
 * onDestroy closes it.
 */
package com.caltelix.movienmasti.tvshows.search;

import android.os.Bundle;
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
import com.caltelix.movienmasti.adapter.tvshows.TvshowSearchRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.tvshow.TvshowSearch;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.tvshows.TvShowsApiInterface;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class TvshowSearchActivity extends AppCompatActivity implements TvShowsApiInterface.TvshowSearchView {
    final String TAG = TvshowSearchActivity.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_tvshows_found_tv)
    TextView noTvshowsFoundTv;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;
    /**
     * Replaced as a whole on each non-empty result, along with a new adapter.
     */
    List<Tvshows> searchTvshowList;
    TvshowSearchRecyclerAdapter tvshowSearchRecyclerAdapter;
    SearchView searchView;
    Realm realm;
    int id;
    /**
     * Built once in onCreate and reused for every search made from this screen.
     */
    String AUTHORIZATION;
    TvshowSearchPresenterImpl searchPres;
    /**
     * Set in onCreateOptionsMenu and enabled by both result callbacks, which therefore rely on the
     * menu having been created.
     */
    MenuItem searchViewItem;
    /**
     * Read from the intent's "search" extra; it is used only for the first request in onCreate.
     */
    String searchQueryStr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("oncreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvshow_search);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        // The toolbar id comes from com.dordevex.R, like the progress bar's id.
        Toolbar toolbar = (Toolbar) findViewById(com.dordevex.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        realm = Realm.getDefaultInstance();
        // A stored user is required: the result is dereferenced at once to read its id and token.
        UserData tvshowUserData = RealmRead.findUser(realm);
        id = tvshowUserData.getUserId();
        AUTHORIZATION = "Bearer " + tvshowUserData.getToken();
        // The launching intent must carry extras with a "search" string; getExtras() returns null
        // when there are none, and this line would then throw.
        searchQueryStr=getIntent().getExtras().getString("search");

        searchPres = new TvshowSearchPresenterImpl(this);
        // The request is asynchronous; the progress bar shown next stays visible until a callback
        // hides it.
        searchPres.getSearchTvshowData(AUTHORIZATION, searchQueryStr);
        progressBar.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.e(TAG, "onCreateOptionsMenu: ");
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);

        // The cast requires the action_search item's action view to be an androidx SearchView.
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a tvshow name");
        // stays disabled until the current search has returned
        searchViewItem.setEnabled(false);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                Timber.e(TAG, "onQueryTextChange: ");

                // Returning false leaves the default behaviour; typing alone starts no request,
                // only a submit does.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {


                Timber.e(TAG, "onQueryTextSubmit: ");
                // Each submit starts a new request with the same header. The list is rebuilt by
                // whichever result arrives, and earlier requests are not cancelled.
                searchPres.getSearchTvshowData(AUTHORIZATION, query);
                progressBar.setVisibility(View.VISIBLE);
                // Dropping focus closes the soft keyboard so the results can be seen.
                searchView.clearFocus();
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


        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        // The user id and header were already copied into plain fields, so nothing read from this
        // Realm is needed after it closes.
        realm.close();
        super.onDestroy();


    }



    @Override
    public void onError(String error) {
        Timber.e(TAG, "onErrorSearching: failure");
        progressBar.setVisibility(View.GONE);
        // Re-enables search so the user can retry after a failure; the message itself is shown
        // briefly in a Snackbar.
        searchViewItem.setEnabled(true);
        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setSearchTvshowData(TvshowSearch tvshowSearch) {
        Timber.e(TAG, "onFinishedSearching: sucess");
        // A null list and an empty list are treated the same: for example, a result whose list has
        // size 0 takes the else branch and shows the not-found text.
        if (tvshowSearch.getTvshows() != null && tvshowSearch.getTvshows().size() > 0) {
            noTvshowsFoundTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            searchTvshowList = tvshowSearch.getTvshows();
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // A new adapter is created for each result instead of updating the old one, so the
            // previous list is dropped.
            tvshowSearchRecyclerAdapter = new TvshowSearchRecyclerAdapter(this, searchTvshowList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(tvshowSearchRecyclerAdapter);

        } else {
            noTvshowsFoundTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            noTvshowsFoundTv.setText("No TV Shows found.");
        }

    }

}
