/*
 * A search screen for e-learning entries. onCreate reads the stored user from Realm, builds a
 * bearer authorization header and searches right away for the "search" intent extra. After that,
 * the toolbar SearchView sends new queries with the same header. ElearningSearchPresenterImpl
 * sends each result back to setSearchElearningData, which shows either a list or a "no results"
 * text, or to onError, which shows a Snackbar. The search menu item is disabled when the menu is
 * created and turned on again by either callback. The Realm instance is held from onCreate until
 * onDestroy.
 */
package com.caltelix.movienmasti.elearning.search;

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
import com.caltelix.movienmasti.adapter.elearning.ElearningSearchRecyclerAdapter;
import com.caltelix.movienmasti.elearning.ELearningInterface;
import com.caltelix.movienmasti.entity.elearning.ElearningSearch;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class ElearningSearchActivity extends AppCompatActivity implements ELearningInterface.ElearningSearchView {
    SearchView searchView;
    ElearningSearchPresenterImpl searchPres;
    String searchQueryStr;
    MenuItem searchViewItem;
    final String TAG = ElearningSearchActivity.class.getSimpleName();
    ElearningSearchRecyclerAdapter elearningSearchRecyclerAdapter;
    List<LearningDatum> searchElearningList;
    /**
     * Built once in onCreate as "Bearer " plus the stored token, and sent with every search from
     * this screen.
     */
    String AUTHORIZATION;
    /**
     * Opened in onCreate and closed in onDestroy; RealmRead.findUser reads from it.
     */
    Realm realm;
    int id;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_elearnings_found_tv)
    TextView noElearningsFoundTv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("oncreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_search);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        realm = Realm.getDefaultInstance();
        // The user record supplies both the id and the token; the header below needs the token.
        UserData userData = RealmRead.findUser(realm);
        id=userData.getUserId();
        String authToken = userData.getToken();
        AUTHORIZATION = "Bearer " + authToken;
        // The launching intent must carry extras with a "search" string; it becomes the first
        // query.
        searchQueryStr = getIntent().getExtras().getString("search");
        searchPres = new ElearningSearchPresenterImpl(this);
        searchPres.getSearchElearningData(AUTHORIZATION,searchQueryStr);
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
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a elearning name");
        // Enabled again only by onError or setSearchElearningData, so the first result, or a
        // failure, must arrive before the item can be used.
        searchViewItem.setEnabled(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                Timber.e(TAG, "onQueryTextChange: ");
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.e(TAG, "onQueryTextSubmit: ");
                // A new query reuses the header built in onCreate; its result replaces the list
                // shown now.
                searchPres.getSearchElearningData(AUTHORIZATION,s);

                progressBar.setVisibility(View.VISIBLE);
                // Taking focus away from the field after submitting leaves the query text in
                // place.
                searchView.clearFocus();
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.e(TAG, "onClose: ");
                // Returning false keeps the SearchView's default close behaviour of clearing the
                // text and dismissing it.
                return false;
            }
        });
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Timber.e(TAG, "onViewAttachedToWindow: ");
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Timber.e(TAG, "onViewDetachedFromWindow: ");
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, so this activity keeps no open instance after it is
        // destroyed.
        realm.close();
    }


    @Override
    public void onError(String message) {
        Timber.e(TAG, "onErrorSearching: failure");
        progressBar.setVisibility(View.GONE);
        // Turns the search item back on so the user can send another query after a failure.
        searchViewItem.setEnabled(true);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();

    }

    @Override
    public void setSearchElearningData(ElearningSearch searchData) {

        Timber.e(TAG, "onFinishedSearching: sucess");
        // A null list and an empty list both go to the "no results" branch; only a list with at
        // least one entry is displayed.
        if (searchData.getLearning() != null && (searchData.getLearning().size() > 0)) {
            noElearningsFoundTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            searchElearningList = searchData.getLearning();
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // A new adapter and layout manager are set for each result, so the previous list is
            // replaced, not added to.
            elearningSearchRecyclerAdapter = new ElearningSearchRecyclerAdapter(ElearningSearchActivity.this, searchElearningList);
            recyclerView.setLayoutManager(new LinearLayoutManager(ElearningSearchActivity.this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(elearningSearchRecyclerAdapter);
        } else {
            noElearningsFoundTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            // The text is set here only, so a later successful search just hides this view and
            // leaves its text as it was.
            noElearningsFoundTv.setText("No e-learnings found.");
        }
    }
}
