/*
 * Shows music videos in a two-column grid, starting from a paginated list passed in the intent,
 * and loads more pages as the user scrolls. onCreate reads the signed-in user from Realm to build
 * a bearer header, copies the first page's items into the adapter's list and attaches a scroll
 * listener. On a scroll state change, if the stored pagination is below its last page and that
 * page has not yet been requested, the activity asks the view model for nextPageUrl and observes
 * the result. A successful page is appended to the grid and merged into the stored pagination,
 * then posted as a sticky event. An error shows a snackbar and resets oldCurrentPage so the page
 * can be requested again.
 */
package com.caltelix.movienmasti.musicvideos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.adapter.musicvideos.MusicVideoPlaylistAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosPlaylistListEvent;
import com.caltelix.movienmasti.musicvideos.playlist_pagination.MusicVideosPlaylistPaginationViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.GridSpaceItemDecoration;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.dordevex.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MusicVideoPlaylistAllActivity extends AppCompatActivity {
    final String TAG = MusicVideoPlaylistAllActivity.class.getSimpleName();
    @BindView(com.caltelix.movienmasti.R.id.list_view)
    RecyclerView viewAllListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.caltelix.movienmasti.R.id.txt_name)
    TextView nameTextView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(com.caltelix.movienmasti.R.id.music_video_list_progress)
    ProgressBar music_video_list_progress;
    /**
     * This is copied from musicVideoPagination on each scroll event, so it is the page of the last
     * merged response.
     */
    int currentPage;
    /**
     * Starts at -1 so the first scroll event can request the page after any starting page.
     * Afterwards it holds the last page a request was sent from, so each page is requested once,
     * and again only after a failed request.
     */
    int oldCurrentPage = -1;
    /**
     * Set to currentPage + 1 only for the log line. The request itself goes to nextPageUrl.
     */
    int newCurrentpage;
    /**
     * viewAllArrayList is the adapter's list; it starts as a copy of the intent pagination's data
     * and grows with each successful page. viewAllArrayListNew holds only the most recent page.
     */
    List<MusicVideos> viewAllArrayList, viewAllArrayListNew;
    MusicVideoPlaylistAllRecyclerAdapter musicVideoPlaylistAllRecyclerAdapter;
    /**
     * Pagination state from the intent, changed in place by each successful response. Its
     * currentPage, lastPage and nextPageUrl drive the scroll check.
     */
    MusicVideoPagination musicVideoPagination;
    /**
     * The "name" extra. It is shown as the title and sent as the type in every posted event.
     */
    String kunbataako;
    private String AUTHORIZATION;
    private Realm realm;
    private int id;

    public MusicVideoPlaylistAllActivity() {
    }

    /**
     * Observes the view model's pagination results for as long as this activity's lifecycle
     * allows. The response code selects the branch: "SelfErrorCode" ignoring case, the success
     * code as text, or anything else. The response code must not be null, because equalsIgnoreCase
     * is called on it directly. Every branch hides the progress bar and clears FLAG_NOT_TOUCHABLE.
     */
    public void
            observeMusicVideosPlaylistPaginationViewModel(MusicVideosPlaylistPaginationViewModel musicVideosPlaylistPaginationViewModel, final View mView, final String type, final ProgressBar mProgressBar) {
        musicVideosPlaylistPaginationViewModel.
                sendMusicVideosPlaylistPaginationObservable().
                observe(this, new Observer<MusicVideoPagination>() {
                    @Override
                    public void onChanged(@Nullable MusicVideoPagination pagination) {
                        // A null value is ignored, which leaves the progress bar visible and
                        // oldCurrentPage unchanged.
                        if (pagination == null) return;
                        if (pagination.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                            Utils.getSnackbar(MusicVideoPlaylistAllActivity.this,
                                    mView, pagination.getError()).show();
                            mProgressBar.setVisibility(View.GONE);
                            // Resetting to -1 makes the next scroll event see a value different
                            // from currentPage, which the failure left unchanged. That event then
                            // requests the same nextPageUrl again.
                            oldCurrentPage = -1;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else if (pagination.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                            viewAllArrayListNew = pagination.getData();
                            // The new items go to two separate lists, because onCreate copied the
                            // data into viewAllArrayList. For example, 10 items on page 1 plus 10
                            // on page 2 give 20 in both the adapter list and the pagination data.
                            viewAllArrayList.addAll(viewAllArrayListNew);
                            musicVideoPlaylistAllRecyclerAdapter.sendNotifyData(viewAllArrayList);
                            musicVideoPagination.getData().addAll(pagination.getData());
                            // Copying currentPage, lastPage and nextPageUrl from the response is
                            // what advances paging. With currentPage now 2, the next scroll event
                            // no longer matches oldCurrentPage 1, so it requests the following
                            // URL.
                            musicVideoPagination.setCurrentPage(pagination.getCurrentPage());
                            musicVideoPagination.setFrom(pagination.getFrom());
                            musicVideoPagination.setLastPage(pagination.getLastPage());
                            musicVideoPagination.setNextPageUrl(pagination.getNextPageUrl());
                            musicVideoPagination.setPath(pagination.getPath());
                            musicVideoPagination.setPerPage(pagination.getPerPage());
                            musicVideoPagination.setPrevPageUrl(pagination.getPrevPageUrl());
                            musicVideoPagination.setTo(pagination.getTo());
                            musicVideoPagination.setTotal(pagination.getTotal());
                            // The event carries only the newest page's items together with the
                            // merged pagination. Because it is sticky, a subscriber that registers
                            // later still receives it.
                            EventBus.getDefault().postSticky(new MusicVideosPlaylistListEvent(type,
                                    viewAllArrayListNew, musicVideoPagination));
                            mProgressBar.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            // The catch only prints the stack trace, so the progress bar and touch
                            // flag are still reset below even if showing the message fails.
                            try {
                                Utils.getSnackbar(MusicVideoPlaylistAllActivity.this, mView,
                                        pagination.getError()).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mProgressBar.setVisibility(View.GONE);
                            oldCurrentPage = -1;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.e(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_tv_shows_view_all);
        // Binding must follow setContentView, because the annotated ids are looked up in that
        // layout.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // A stored user must exist; otherwise getUserId is called on null.
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        AUTHORIZATION = "Bearer " + userData.getToken();
        Intent intent = getIntent();
        kunbataako = intent.getStringExtra("name");
        musicVideoPagination=getIntent().getParcelableExtra("musicVideoPagination");
        // The pagination extra is required. Copying its data gives the adapter a list separate
        // from musicVideoPagination's own data.
        viewAllArrayList=new ArrayList<>(musicVideoPagination.getData());
        nameTextView.setText(kunbataako);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        viewAllListView.setLayoutManager(layoutManager);
        viewAllListView.setHasFixedSize(true);
        musicVideoPlaylistAllRecyclerAdapter = new MusicVideoPlaylistAllRecyclerAdapter(this, viewAllArrayList);
        viewAllListView.setAdapter(musicVideoPlaylistAllRecyclerAdapter);
        int spanCount = 2; // 2 columns
        int spacing = 5;
        boolean includeEdge = true;
        // Uses the same span count of 2 as the layout manager.
        viewAllListView.addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, includeEdge));
        viewAllListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change runs this check. Example: on page 1 of 3, the first
                // event sees 1 != -1 and 1 < 3, requests nextPageUrl and sets oldCurrentPage to 1.
                // Later events do nothing until a response sets the current page to 2. A failed
                // request resets oldCurrentPage, so scrolling requests that page again.
                currentPage=musicVideoPagination.getCurrentPage();
                Timber.d("Current Page: " + currentPage + ", " + oldCurrentPage + ", " + musicVideoPagination.getLastPage());
                if (currentPage != oldCurrentPage && currentPage < musicVideoPagination.getLastPage()) {
                    newCurrentpage = currentPage + 1;
                    oldCurrentPage = currentPage;
                    try {
                        music_video_list_progress.setVisibility(View.VISIBLE);
                        // ViewModelProviders returns the same view model instance for this
                        // activity on every call, so all page requests share one view model.
                        MusicVideosPlaylistPaginationViewModel musicVideosPlaylistPaginationViewModel = ViewModelProviders.of(MusicVideoPlaylistAllActivity.this).get(MusicVideosPlaylistPaginationViewModel.class);
                        musicVideosPlaylistPaginationViewModel.sendMusicVideosPlaylistPagination(AUTHORIZATION, musicVideoPagination.getNextPageUrl());
                        observeMusicVideosPlaylistPaginationViewModel(musicVideosPlaylistPaginationViewModel, findViewById(android.R.id.content), kunbataako, music_video_list_progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Timber.d("Current Page: Api " + newCurrentpage + ", " + oldCurrentPage + ", " + musicVideoPagination.getLastPage());
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back button behaves like the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, including the toolbar's up arrow, finishes the activity before the
        // default handling runs.
        finish(); // close this activity and return to previous activity (if there is any)
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened by getDefaultInstance in onCreate.
        realm.close();
    }
}
