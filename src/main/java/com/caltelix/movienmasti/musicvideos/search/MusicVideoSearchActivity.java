/*
 * Search screen that lists music videos matching a query passed in the launching intent, with a
 * toolbar SearchView for further queries. It reads the stored user from Realm to build a bearer
 * token, leaving it null for guests, and hands queries to the presenter. Results and error
 * messages come back through the view-interface methods, which hide the progress bar, re-enable
 * the search menu item and then show the list, a "no results" text or a snackbar. The first search
 * is sent from onCreateOptionsMenu, because those callbacks enable searchViewItem, which exists
 * only after the menu is inflated.
 */
package com.caltelix.movienmasti.musicvideos.search;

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
import com.caltelix.movienmasti.adapter.musicvideos.MusicVideoSearchRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoSearch;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

import timber.log.Timber;

public class MusicVideoSearchActivity extends AppCompatActivity implements MusicVideoInterface.MusicVideoSearchView {


    /**
     * Stays null for guest users, and null is passed as the token on every search they make.
     */
    String AUTHORIZATION;
    final String TAG = MusicVideoSearchActivity.class.getSimpleName();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_musicVideos_found_tv)
    TextView noMusicVideosFoundTv;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;
    MusicVideoSearchRecyclerAdapter musicVideoSearchRecyclerAdapter;
    List<MusicVideos> searchMusicVideoList;
    SearchView searchView;
    String searchQueryStr;
    int id;
    MenuItem searchViewItem;
    MusicVideoSearchPresenterImpl searchPres;
    Realm realm;
    @BindView(R.id.Back_iv)
    ImageView backBtn;
    @BindView(R.id.search_result_tv)
    TextView searchResultTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("oncreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_video_search);


        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(com.dordevex.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Opened here and closed in onDestroy; it is used only to read the stored user.
        realm = Realm.getDefaultInstance();


        UserData user = RealmRead.findUser(realm);
        id = user.getUserId();
        // Only non-guest users get a "Bearer <token>" header value.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }

        // The launching intent must carry extras with a "search" string; without extras getExtras
        // returns null and this line throws.
        searchQueryStr = getIntent().getExtras().getString("search");

        searchPres = new MusicVideoSearchPresenterImpl(this);

        // Stays visible until the first result or error arrives.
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
        /*
        on this method return boolean value (by default super.onCreateOptionsMenu(menu) ) so menu show
        on this screen and if you return FALSE then menu no show on this screen.
         */
        Timber.e(TAG, "onCreateOptionsMenu: ");

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu_item, menu);

        // Kept in a field because the result and error callbacks re-enable it.
        searchViewItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a musicVideo name");           // set hint for searchview

        searchViewItem.setEnabled(false);                       // disable prepare menu while searching is running

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String newText) {
                /*
                search as the user types, so results are shown on this same activity.
                 */
                Timber.e(TAG, "onQueryTextChange: ");

                // Each non-empty change schedules its own request one second later, and earlier
                // scheduled requests are not cancelled. Typing "a", "ab", "abc" quickly sends
                // three searches, each a second after its keystroke, and whichever answer arrives
                // last fills the list. Clearing the text sends nothing and leaves the current
                // results shown.
                if (newText.length() > 0) {

                    // create handler for delay searching request on server call
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            searchPres.getSearchMusicVideoData(AUTHORIZATION, newText);

                        }
                    }, 1000);

                    progressBar.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the SearchView's own handling of the text change in
                // place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                /*
                onQueryTextSubmit return string then we use this string for searching.
                 */
                Timber.e(TAG, "onQueryTextSubmit: ");

                searchPres.getSearchMusicVideoData(AUTHORIZATION, query);

                progressBar.setVisibility(View.VISIBLE);

                // clear focus so the keyboard is hidden
                searchView.clearFocus();

                // Returning false lets the SearchView run its default submit action as well.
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

        // The first search starts once the menu exists, since its answer enables the search item.
        searchPres.getSearchMusicVideoData(AUTHORIZATION, searchQueryStr);
        // Returning the superclass result keeps the inflated menu shown.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        // Releases the Realm instance opened in onCreate.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        Timber.e(TAG, "onErrorSearching: failure");
        progressBar.setVisibility(View.GONE);
        searchViewItem.setEnabled(true);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setSearchMusicVideoData(MusicVideoSearch musicVideoSearch) {
        Timber.e(TAG, "onFinishedSearching: " + "sucess");
        // A null list and an empty list are both shown as "no results".
        if (musicVideoSearch.getMusicVideos() == null || musicVideoSearch.getMusicVideos().size() <= 0) {
            noMusicVideosFoundTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            noMusicVideosFoundTv.setText("No music videos found.");
        } else {
            noMusicVideosFoundTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            searchViewItem.setEnabled(true);
            searchMusicVideoList = musicVideoSearch.getMusicVideos();
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // Each result builds a new adapter and layout manager, so a search fully replaces the
            // previous list instead of updating it.
            musicVideoSearchRecyclerAdapter = new MusicVideoSearchRecyclerAdapter(this, searchMusicVideoList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(musicVideoSearchRecyclerAdapter);
        }
    }


}
