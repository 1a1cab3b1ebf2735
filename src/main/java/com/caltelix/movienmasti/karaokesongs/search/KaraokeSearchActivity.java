/*
 * Shows karaoke search results for a query passed in the starting intent, and lets the user run
 * new searches from a toolbar SearchView. onCreate reads the current user from Realm to build the
 * Authorization header, starts the first search through KaraokeSearchPresenterImpl and shows the
 * spinner. The presenter later calls setKaraokeSearchData or onError on the main thread, and both
 * hide the spinner and re-enable the search menu item, which starts out disabled. The Realm
 * instance opened in onCreate stays open until onDestroy closes it.
 */
package com.caltelix.movienmasti.karaokesongs.search;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.caltelix.movienmasti.adapter.karaokes.KaraokeSearchRecyclerAdapter;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.karaokes.KaraokeSearch;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class KaraokeSearchActivity extends AppCompatActivity implements KaraokeSongsApiInterface.KaraokeSearchView {

    final String TAG = KaraokeSearchActivity.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.no_karaokes_found_tv)
    TextView noKaraokesFoundTv;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;
    /**
     * Initial query from the intent extra "search". Later submissions pass the typed text directly
     * and do not update this field.
     */
    String searchQueryStr;
    Realm realm;
    /**
     * "Bearer " plus the user's token for non-guest users; for guests it stays null and that null
     * is passed to every request.
     */
    String AUTHORIZATION;
    int id;
    KaraokeSearchRecyclerAdapter karaokeSearchRecyclerAdapter;
    KaraokeSearchPresenterImpl searchPres;
    List<Karaoke> searchKaraokeList;
    /**
     * Assigned in onCreateOptionsMenu; both result callbacks call setEnabled on it.
     */
    MenuItem searchViewItem;
    SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("oncreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_karaoke_search);
        ButterKnife.bind(this);
        // The toolbar id comes from another module's R class, not this app's R.
        Toolbar toolbar = findViewById(com.dordevex.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The UserData read from this instance is only usable while it stays open, which is why it
        // is closed in onDestroy rather than here.
        realm = Realm.getDefaultInstance();
        UserData userInfromation = RealmRead.findUser(realm);
        id = userInfromation.getUserId();
        // The type comparison ignores case; only a non-guest user gets a token header.
        if (!userInfromation.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + userInfromation.getToken();
        }

        // getExtras() must not return null, so the starting intent has to carry extras; if the
        // "search" key is missing, the query is null.
        searchQueryStr = getIntent().getExtras().getString("search");


        // This one presenter is reused for the first search and for every later submit.
        searchPres = new KaraokeSearchPresenterImpl(this);
        // The result is delivered on the main thread, so no callback can run before the spinner
        // below is shown.
        searchPres.getKaraokeSearchData(AUTHORIZATION, searchQueryStr);
        // The spinner stays visible until onError or setKaraokeSearchData hides it.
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

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_menu_item, menu);
        searchViewItem =
                menu.findItem(R.id.action_search);
        // The action view declared in the menu resource must be a SearchView, or this cast throws.
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a karaoke name");
        // Stays disabled until the first search finishes, when setKaraokeSearchData or onError
        // enables it.
        searchViewItem.setEnabled(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.e(TAG, "onQueryTextSubmit: ");
                searchPres.getKaraokeSearchData(AUTHORIZATION, s);
                progressBar.setVisibility(View.VISIBLE);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Timber.e(TAG, "onQueryTextChange: ");
                return false;
            }
        });
        // These listeners only log. Returning false from onClose keeps SearchView's default close
        // behaviour.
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
        // Objects read from this Realm become unusable after close, so nothing may use the user
        // data past this point.
        realm.close();
        super.onDestroy();

    }

    @Override
    public void onError(String message) {
        // Hides the spinner, re-enables searching and shows the message in a short Snackbar on the
        // content root. Any earlier results stay on screen.
        Timber.e(TAG, "onErrorSearching: failure");
        progressBar.setVisibility(View.GONE);
        searchViewItem.setEnabled(true);

        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Shows the search results, or a message when there are none.
     */
    @Override
    public void setKaraokeSearchData(KaraokeSearch karaokeSearch) {
        Timber.e(TAG, "onFinishedSearching: sucess");
        // A null list and an empty list both take the no-results branch. For example, a reply with
        // 0 karaokes hides the list and shows "No karaokes found.".
        if (karaokeSearch.getKaraokes() != null && karaokeSearch.getKaraokes().size() > 0) {
            noKaraokesFoundTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);


            searchKaraokeList = karaokeSearch.getKaraokes();
            // A new adapter and layout manager are set for each result, so a new search replaces
            // the shown list rather than adding to it.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            karaokeSearchRecyclerAdapter = new KaraokeSearchRecyclerAdapter(this,
                    searchKaraokeList);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(karaokeSearchRecyclerAdapter);
        } else {
            noKaraokesFoundTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            noKaraokesFoundTv.setText("No karaokes found.");
        }
    }


}
