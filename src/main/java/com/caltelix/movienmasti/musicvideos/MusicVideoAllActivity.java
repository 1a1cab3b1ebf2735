/*
 * Shows a two-column grid of music videos, starting from the pagination object passed in the
 * intent, and loads further pages as the user scrolls to the end. Each page arrives through the
 * LiveData of MusicVideosPaginationViewModel. The observer appends the page to the displayed list
 * and to the pagination object, then posts the merged state as a sticky event. The isLoading flag
 * is set before observing and cleared in the observer, which keeps the scroll listener from asking
 * for another page in between. Purchase events received while the screen is started mark the
 * matching videos and are re-posted. The Realm instance opened in onCreate supplies the user's
 * token and is closed in onDestroy.
 */
package com.caltelix.movienmasti.musicvideos;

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

import com.caltelix.movienmasti.adapter.musicvideos.MusicVideoAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosEventBus;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosListEvent;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.musicvideos.musicvideos_pagination.MusicVideosPaginationViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.GridSpaceItemDecoration;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.dordevex.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MusicVideoAllActivity extends AppCompatActivity {

    final String TAG = MusicVideoAllActivity.class.getSimpleName();
    @BindView(com.caltelix.movienmasti.R.id.list_view)RecyclerView viewAllListView;
    @BindView(R.id.toolbar)Toolbar mToolbar;
    @BindView(com.caltelix.movienmasti.R.id.iv_back_btn)ImageView backBtn;
    @BindView(com.caltelix.movienmasti.R.id.txt_name)TextView nameTextView;
    @BindView(com.caltelix.movienmasti.R.id.music_video_list_progress)ProgressBar music_video_list_progress;
    /**
     * Screen title taken from the "name" extra, and also the title of every MusicVideosListEvent
     * posted from this screen.
     */
    String kunbataako;
    int currentPage;
    /**
     * Pagination state for the whole screen: its data list and metadata grow with each loaded
     * page, and its next page URL decides whether more can be loaded.
     */
    MusicVideoPagination musicVideoPagination;
    MusicVideoAllRecyclerAdapter musicVideoAllRecyclerAdapter;
    /**
     * viewAllArrayList is what the adapter shows; viewAllArrayListNew holds only the most recently
     * received page.
     */
    List<MusicVideos> viewAllArrayList,viewAllArrayListNew;

    private int id;
    private Realm realm;
    private String AUTHORIZATION;

    int oldCurrentPage = -1;
    int newCurrentpage;



    /**
     * True from the moment a page is requested until the observer receives a value; the scroll
     * listener starts no request while it is set.
     */
    private boolean isLoading = false;


    /**
     * Subscribes to the ViewModel's pagination LiveData for the lifetime of this activity and
     * turns each delivered page into list, adapter and event updates. The title becomes the event
     * title, and view is the progress bar to hide.
     */
    public void observeMusicVideosPaginationViewModel(MusicVideosPaginationViewModel musicVideosPaginationViewModel, final String title, ProgressBar view){
        isLoading = true;
        musicVideosPaginationViewModel.sendMusicVideosPaginationObservable().observe(this, new Observer<MusicVideoPagination>() {
            @Override
            public void onChanged(@Nullable MusicVideoPagination musicVideoPagination) {
                isLoading = false;
                view.setVisibility(View.GONE);
                // Lets the window take touches again; clearing the flag does no harm if it was
                // never set.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if(musicVideoPagination != null) {
                    // A response code of "SelfErrorCode", compared ignoring case, carries its own
                    // error text, which is shown in a snackbar.
                    if (musicVideoPagination.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Utils.getSnackbar(MusicVideoAllActivity.this, findViewById(android.R.id.content), musicVideoPagination.getError()).show();
                    }else {
                        if(musicVideoPagination.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                            viewAllArrayListNew = musicVideoPagination.getData();
                            // The adapter receives the whole accumulated list, not just the new
                            // page: for example, 20 videos already shown plus a page of 10 gives
                            // 30.
                            viewAllArrayList.addAll(viewAllArrayListNew);
                            musicVideoAllRecyclerAdapter.sendNotifyData(viewAllArrayList);
                            // Merge the new page into the activity's pagination state
                            MusicVideoAllActivity.this.musicVideoPagination.getData().addAll(musicVideoPagination.getData());
                            // Copying the metadata matters most for the next page URL, which the
                            // scroll listener reads to fetch the following page; a null or empty
                            // value ends paging.
                            MusicVideoAllActivity.this.musicVideoPagination.setCurrentPage(musicVideoPagination.getCurrentPage());
                            MusicVideoAllActivity.this.musicVideoPagination.setFrom(musicVideoPagination.getFrom());
                            MusicVideoAllActivity.this.musicVideoPagination.setLastPage(musicVideoPagination.getLastPage());
                            MusicVideoAllActivity.this.musicVideoPagination.setNextPageUrl(musicVideoPagination.getNextPageUrl());
                            MusicVideoAllActivity.this.musicVideoPagination.setPath(musicVideoPagination.getPath());
                            MusicVideoAllActivity.this.musicVideoPagination.setPerPage(musicVideoPagination.getPerPage());
                            MusicVideoAllActivity.this.musicVideoPagination.setPrevPageUrl(musicVideoPagination.getPrevPageUrl());
                            MusicVideoAllActivity.this.musicVideoPagination.setTo(musicVideoPagination.getTo());
                            MusicVideoAllActivity.this.musicVideoPagination.setTotal(musicVideoPagination.getTotal());
                            // The sticky event carries only the new page as its list, alongside
                            // the merged pagination object, so a subscriber that registers later
                            // still receives it.
                            EventBus.getDefault().postSticky(new MusicVideosListEvent(title, viewAllArrayListNew, MusicVideoAllActivity.this.musicVideoPagination));
                        }else {
                            // Any other response code shows the response's error text; a failure
                            // while building the snackbar is only printed.
                            try {
                                Utils.getSnackbar(MusicVideoAllActivity.this, findViewById(android.R.id.content), musicVideoPagination.getError()).show();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_tv_shows_view_all);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        // Assumes a user is stored in Realm; its token forms the Bearer authorization header sent
        // with every page request.
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        AUTHORIZATION = "Bearer "+userData.getToken();
        kunbataako = getIntent().getStringExtra("name");
        // The caller must pass this parcelable: its data seeds the list, and a missing extra makes
        // the getData call below throw.
        musicVideoPagination = getIntent().getParcelableExtra("musicVideoPagination");
        // A separate list is used for display, so the adapter's list and the pagination's data
        // list are appended independently.
        viewAllArrayList = new ArrayList<>();
        viewAllArrayList.addAll(musicVideoPagination.getData());
        nameTextView.setText(kunbataako);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        viewAllListView.setLayoutManager(gridLayoutManager);
        viewAllListView.setHasFixedSize(true);
        musicVideoAllRecyclerAdapter = new MusicVideoAllRecyclerAdapter(this,viewAllArrayList);
        viewAllListView.setAdapter(musicVideoAllRecyclerAdapter);
        viewAllListView.addItemDecoration(new GridSpaceItemDecoration(2, 5, true));
        viewAllListView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentPage = musicVideoPagination.getCurrentPage();
                int totalItemCount = gridLayoutManager.getItemCount();
                int visibleItemCount = gridLayoutManager.getChildCount();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // A page is requested only when a next page URL exists and is non-empty and no
                // request is pending.
                if(musicVideoPagination.getNextPageUrl() != null && !musicVideoPagination.getNextPageUrl().equalsIgnoreCase("") && !isLoading) {
                    // True when the last adapter item is on screen: with 20 items, the first
                    // visible at 16 and 4 visible, 16 + 4 = 20 >= 20. The >= 0 check skips the -1
                    // returned when no item is laid out.
                    if( (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0){
                        music_video_list_progress.setVisibility(View.VISIBLE);
                        // ViewModelProviders returns the same ViewModel instance for this activity
                        // on every scroll, so repeated requests share one LiveData.
                        MusicVideosPaginationViewModel musicVideosPaginationViewModel = ViewModelProviders.of(MusicVideoAllActivity.this).get(MusicVideosPaginationViewModel.class);
                        musicVideosPaginationViewModel.sendMusicVideosPagination(AUTHORIZATION, musicVideoPagination.getNextPageUrl());
                        observeMusicVideosPaginationViewModel(musicVideosPaginationViewModel, kunbataako,music_video_list_progress);
                    }
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The subscription is sticky, so a purchase posted before this screen registered is still
     * delivered in onStart; it runs on the main thread because it updates the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NtcPackageSuccessResponse packageSuccessResponse) {
        Timber.e("Music Videos Bought Music Videos View All: %s",packageSuccessResponse.getPackageId());
        // Every video whose id equals the purchased package id gets the purchase type; a package
        // id that is not in the list changes nothing.
        for(int i=0;i<viewAllArrayList.size();i++){
            if(viewAllArrayList.get(i).getId() == packageSuccessResponse.getPackageId()){
                viewAllArrayList.get(i).setPurchase(packageSuccessResponse.getPurchaseType());
            }
        }
        musicVideoAllRecyclerAdapter.sendNotifyData(viewAllArrayList);
        // The purchase is passed on as a sticky MusicVideosEventBus with an empty second value,
        // and the original sticky event is removed so it is not delivered again on the next
        // registration.
        EventBus.getDefault().postSticky(new MusicVideosEventBus(packageSuccessResponse,""));
        EventBus.getDefault().removeStickyEvent(packageSuccessResponse);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is registered only while started, so sticky events posted while it is stopped
        // arrive on the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate; the null check covers a failure before the field
        // was assigned.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
