/*
 * Shows one home-page section as a two-column grid and loads more of its items as the user
 * scrolls. The section arrives as a sticky EventBus HomeDatum, which can only be delivered while
 * the activity is registered between onStart and onStop. onMessageEvent stores it, and
 * populateView picks an adapter by which keyword the slug contains and attaches it. When the last
 * loaded item comes into view, the scroll listener asks NetworkViewModel for the next page.
 * observeMovieResponse then appends that page to the shared homeDatum and rebuilds the same
 * adapter's list from every item loaded so far. The isLoading flag keeps repeated scroll events
 * from starting a second request while one is pending.
 */
package com.caltelix.movienmasti.home;

import android.os.Bundle;
import android.view.View;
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

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.adapter.homepage.HomePageChannelAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomePageFMAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomePageMovieHorizontalAdapter;
import com.caltelix.movienmasti.adapter.homepage.HomePageMusicVideoAdapter;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeSongsViewAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.home.HomeMovieData;
import com.caltelix.movienmasti.entity.home.MusicVideoDatum;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fm.SingleFm;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.dordevex.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeViewAllActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; toolbar and back_btn resolve against com.dordevex.R,
     * while the other ids come from the app's own R class.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.caltelix.movienmasti.R.id.list_progress)
    ProgressBar progressBar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(com.caltelix.movienmasti.R.id.title_name)
    TextView title;
    @BindView(com.caltelix.movienmasti.R.id.list_view)
    RecyclerView recyclerView;

    /**
     * populateView creates only the adapter whose keyword appears in the slug.
     * observeMovieResponse later updates that same instance, so each branch there relies on its
     * adapter having been built first.
     */
    private HomePageMovieHorizontalAdapter movieHorizontalAdapter;
    private HomePageMusicVideoAdapter musicVideoAdapter;
    private HomePageFMAdapter fmAdapter;
    private KaraokeSongsViewAllRecyclerAdapter karaokeAdapter;
    private HomePageChannelAdapter channelAdapter;

    /**
     * Obtained through ViewModelProviders with this activity as owner, so it is kept across
     * configuration changes; it issues the page requests and exposes their results as LiveData.
     */
    NetworkViewModel viewAllPaginationViewModel;
    private Snackbar snackbar;

    /**
     * The section being shown. The posted event replaces this object, and each later page is
     * merged into it in place, so its items list is the running total of every page loaded.
     */
    HomeDatum homeDatum = new HomeDatum();
    private Realm realm;
    private UserData user;
    /**
     * Set to "Bearer " plus the stored token for logged-in users, and left null when the stored
     * user type matches the guest login type; it is passed with every page request.
     */
    private String AUTHORIZATION;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_home_view_all);
        ButterKnife.bind(this);
        // The default Realm is read only to find the stored user, whose type decides whether page
        // requests carry a token.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }
        setSupportActionBar(mToolbar);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");

        // Scoped to this activity, so observeMovieResponse observes the same view model that the
        // scroll listener sends requests through.
        viewAllPaginationViewModel = ViewModelProviders.of(this).get(NetworkViewModel.class);
        // A fixed size lets RecyclerView skip re-measuring itself each time the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        // Two columns in vertical orientation, not reversed; the final local is captured by the
        // scroll listener below.
        final GridLayoutManager finalGridLayoutManager = new GridLayoutManager(this, 2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(finalGridLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The child count is the number of item views currently attached. Added to the
                // first visible position, it tells whether the last loaded item is on screen.
                int visibleItemToScroll = finalGridLayoutManager.getChildCount();
                int totalItemCount = finalGridLayoutManager.getItemCount();
                int pastVisibleItem = finalGridLayoutManager.findFirstVisibleItemPosition();

                // Paging applies only when the section has more than one page and the last
                // response supplied a next URL, so a null next URL on the final page stops further
                // requests.
                if (homeDatum.getTotalPage() > 1 && homeDatum.getNextPageUrl() != null) {
                    // While offline, each scroll callback shows a snackbar instead of sending a
                    // request.
                    if(!NetworkUtil.isConnected(HomeViewAllActivity.this))
                    {
                        Snackbar pSnackbar = Utils.getSnackbar(HomeViewAllActivity.this, findViewById(android.R.id.content), "");
                        pSnackbar.show();
                    }else{
                        if (!isLoading) {
                            // Example: with 20 items loaded, first visible position 14 and 6 views
                            // attached, 14 + 6 = 20 >= 20, so the next page is requested.
                            // findFirstVisibleItemPosition returns -1 when nothing is laid out,
                            // and the second test excludes that case.
                            if (visibleItemToScroll + pastVisibleItem >= totalItemCount && pastVisibleItem >= 0) {
                                progressBar.setVisibility(View.VISIBLE);
                                // The request is sent first. The observer attached next sets
                                // isLoading, which holds until the response is delivered.
                                viewAllPaginationViewModel.getHomePaginationData(homeDatum.getNextPageUrl(), AUTHORIZATION);
                                observeMovieResponse();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * True from the moment a page request is observed until its response reaches onChanged. While
     * it is set, the scroll listener starts no new request, however many scroll events arrive.
     */
    private boolean isLoading = false;
    /**
     * Observes the view model's pagination LiveData with this activity as lifecycle owner, so
     * results are delivered only while the activity is at least started.
     */
    private void observeMovieResponse() {
        isLoading = true;
        viewAllPaginationViewModel.observerHomePaginationData().observe(this, new Observer<HomeDatum>() {
            @Override
            public void onChanged(HomeDatum homeMainResponse) {
                // The spinner and the loading flag are reset for every delivery, including null
                // and failed ones, so a later scroll can try again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;

                // A null response is dropped without a message. The flag reset above still lets
                // scrolling request the page again.
                if (homeMainResponse != null) {
                    if (homeMainResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // The new page's items are copied and appended to the accumulated list.
                        // The paging fields are then replaced by this page's values, so the next
                        // request uses the new next URL. Example: two pages of 10 items leave 20
                        // items in homeDatum, and nextPageUrl points to page 3 or is null.
                        List<HomeItem> newPageItems = new ArrayList<>(homeMainResponse.getItems());

                        homeDatum.getItems().addAll(newPageItems);
                        homeDatum.setName(homeMainResponse.getName());
                        homeDatum.setSlug(homeMainResponse.getSlug());
                        homeDatum.setNextPageUrl(homeMainResponse.getNextPageUrl());
                        homeDatum.setPerPageItems(homeMainResponse.getPerPageItems());
                        homeDatum.setPrevPageUrl(homeMainResponse.getPrevPageUrl());
                        homeDatum.setTotalItems(homeMainResponse.getTotalItems());
                        homeDatum.setTotalPage(homeMainResponse.getTotalPage());

                        //Set movie adapter
                        if(homeDatum.getSlug().contains("movie")) {
                            List<HomeMovieData> homeMovieData = new ArrayList<>();
                            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                                HomeMovieData itemsMovie = new HomeMovieData();
                                itemsMovie.setId(homeDatum.getItems().get(i).getId());
                                itemsMovie.setTitle(homeDatum.getItems().get(i).getTitle());
                                itemsMovie.setSlug(homeDatum.getItems().get(i).getSlug());
                                itemsMovie.setLogo(homeDatum.getItems().get(i).getLogo());
                                itemsMovie.setBackground(homeDatum.getItems().get(i).getBackground());
                                itemsMovie.setPlaylist(homeDatum.getItems().get(i).getPlaylist());
                                itemsMovie.setCount(homeDatum.getItems().get(i).getCount());
                                itemsMovie.setRedirectLink(homeDatum.getItems().get(i).getRedirectLink());
                                itemsMovie.setCreatedDate(homeDatum.getItems().get(i).getCreatedDate());
                                itemsMovie.setIsPurchase(homeDatum.getItems().get(i).getIsPurchase());
                                itemsMovie.setPurchaseType(homeDatum.getItems().get(i).getPurchaseType());
                                itemsMovie.setMoviePrice(homeDatum.getItems().get(i).getMoviePrice());
                                homeMovieData.add(itemsMovie);
                            }
                            movieHorizontalAdapter.notifyDataChanged(homeMovieData);
                        }

                        //Set music adapter
                        if(homeDatum.getSlug().contains("music")) {
                            List<MusicVideoDatum> homeMusicData = new ArrayList<>();
                            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                                MusicVideoDatum itemsMusic = new MusicVideoDatum();
                                itemsMusic.setId(homeDatum.getItems().get(i).getId());
                                itemsMusic.setDescription(homeDatum.getItems().get(i).getDescription());
                                itemsMusic.setTitle(homeDatum.getItems().get(i).getTitle());
                                itemsMusic.setLogo(homeDatum.getItems().get(i).getLogo());
                                itemsMusic.setBackground(homeDatum.getItems().get(i).getBackground());
                                itemsMusic.setRedirectLink(homeDatum.getItems().get(i).getRedirectLink());
                                itemsMusic.setCreatedDate(homeDatum.getItems().get(i).getCreatedDate());
                                itemsMusic.setPlaylist(homeDatum.getItems().get(i).getPlaylist());
                                itemsMusic.setCount(homeDatum.getItems().get(i).getCount());
                                homeMusicData.add(itemsMusic);
                            }
                            musicVideoAdapter.notifyDataChanged(homeMusicData);
                        }

                        //Set karaoke adapter
                        if(homeDatum.getSlug().contains("karaoke")) {
                            // On this path the karaoke price comes from getMoviePrice, and no
                            // published date is copied.
                            List<Karaoke> homeKaraokeData = new ArrayList<>();
                            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                                Karaoke itemsKaraoke = new Karaoke();
                                itemsKaraoke.setId(homeDatum.getItems().get(i).getId());
                                itemsKaraoke.setName(homeDatum.getItems().get(i).getName());
                                itemsKaraoke.setPrice(homeDatum.getItems().get(i).getMoviePrice());
                                itemsKaraoke.setLogo(homeDatum.getItems().get(i).getLogo());
                                itemsKaraoke.setVendor(homeDatum.getItems().get(i).getVendor());
                                itemsKaraoke.setStreamUrl(homeDatum.getItems().get(i).getStreamUrl());
                                itemsKaraoke.setStreamType(homeDatum.getItems().get(i).getStreamType());
                                itemsKaraoke.setIsPurchase(homeDatum.getItems().get(i).getIsPurchase());
                                itemsKaraoke.setPurchaseType(homeDatum.getItems().get(i).getPurchaseType());
                                homeKaraokeData.add(itemsKaraoke);
                            }
                            karaokeAdapter.notifyDataChanged(homeKaraokeData);
                        }

                        //Set radio adapter
                        if(homeDatum.getSlug().contains("radio")) {
                            // Radio entries carry only media id, title, URL and art taken from
                            // each item.
                            List<SingleFm> homeRadioData = new ArrayList<>();
                            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                                SingleFm itemsRadio = new SingleFm();
                                itemsRadio.setMediaId(homeDatum.getItems().get(i).getMediaId());
                                itemsRadio.setMediaTitle(homeDatum.getItems().get(i).getMediaTitle());
                                itemsRadio.setMediaUrl(homeDatum.getItems().get(i).getMediaUrl());
                                itemsRadio.setMediaArt(homeDatum.getItems().get(i).getMediaArt());
                                homeRadioData.add(itemsRadio);
                            }
                            fmAdapter.notifyDataChanged(homeRadioData);
                        }
                    } else {
                        // On a non-success code, the server's message is shown by default. A
                        // no-content code replaces it with a fixed fetch-error text, and 500
                        // replaces it with a generic internal-error text; the 500 check runs last,
                        // so it wins if both match.
                        String message = homeMainResponse.getMessage();
                        String messageToShow = message;
                        if (homeMainResponse.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            messageToShow = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        if (homeMainResponse.getResponseCode() == 500) {
                            messageToShow = "Error: Internal server error";
                        }
                        Snackbar.make(HomeViewAllActivity.this.findViewById(android.R.id.content), messageToShow, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Sets the title, then converts every item to the type that the slug's adapter takes and
     * attaches a new adapter holding the first page. Later pages do not pass through here; they
     * reach the same adapter through notifyDataChanged.
     */
    private void populateView() {
        title.setText(homeDatum.getName());
        //Set movie adapter
        if(homeDatum.getSlug().contains("movie")) {
            List<HomeMovieData> homeMovieData = new ArrayList<>();
            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                HomeMovieData itemsMovie = new HomeMovieData();
                itemsMovie.setId(homeDatum.getItems().get(i).getId());
                itemsMovie.setTitle(homeDatum.getItems().get(i).getTitle());
                itemsMovie.setSlug(homeDatum.getItems().get(i).getSlug());
                itemsMovie.setLogo(homeDatum.getItems().get(i).getLogo());
                itemsMovie.setBackground(homeDatum.getItems().get(i).getBackground());
                itemsMovie.setPlaylist(homeDatum.getItems().get(i).getPlaylist());
                itemsMovie.setCount(homeDatum.getItems().get(i).getCount());
                itemsMovie.setRedirectLink(homeDatum.getItems().get(i).getRedirectLink());
                itemsMovie.setCreatedDate(homeDatum.getItems().get(i).getCreatedDate());
                itemsMovie.setIsPurchase(homeDatum.getItems().get(i).getIsPurchase());
                itemsMovie.setPurchaseType(homeDatum.getItems().get(i).getPurchaseType());
                itemsMovie.setMoviePrice(homeDatum.getItems().get(i).getMoviePrice());
                homeMovieData.add(itemsMovie);
            }
            movieHorizontalAdapter = new HomePageMovieHorizontalAdapter(this, homeMovieData, true);
            recyclerView.setAdapter(movieHorizontalAdapter);
        }

        //Set music adapter
        if(homeDatum.getSlug().contains("music")) {
            List<MusicVideoDatum> homeMusicData = new ArrayList<>();
            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                MusicVideoDatum itemsMusic = new MusicVideoDatum();
                itemsMusic.setId(homeDatum.getItems().get(i).getId());
                itemsMusic.setDescription(homeDatum.getItems().get(i).getDescription());
                itemsMusic.setTitle(homeDatum.getItems().get(i).getTitle());
                itemsMusic.setLogo(homeDatum.getItems().get(i).getLogo());
                itemsMusic.setBackground(homeDatum.getItems().get(i).getBackground());
                itemsMusic.setRedirectLink(homeDatum.getItems().get(i).getRedirectLink());
                itemsMusic.setCreatedDate(homeDatum.getItems().get(i).getCreatedDate());
                itemsMusic.setPlaylist(homeDatum.getItems().get(i).getPlaylist());
                itemsMusic.setCount(homeDatum.getItems().get(i).getCount());
                homeMusicData.add(itemsMusic);
            }
            musicVideoAdapter = new HomePageMusicVideoAdapter(this, homeMusicData, true);
            recyclerView.setAdapter(musicVideoAdapter);
        }

        //Set karaoke adapter
        if(homeDatum.getSlug().contains("karaoke")) {
            List<Karaoke> homeKaraokeData = new ArrayList<>();
            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                Karaoke itemsKaraoke = new Karaoke();
                itemsKaraoke.setId(homeDatum.getItems().get(i).getId());
                itemsKaraoke.setName(homeDatum.getItems().get(i).getName());
                itemsKaraoke.setPrice(homeDatum.getItems().get(i).getMoviePrice());
                itemsKaraoke.setLogo(homeDatum.getItems().get(i).getLogo());
                itemsKaraoke.setVendor(homeDatum.getItems().get(i).getVendor());
                itemsKaraoke.setStreamUrl(homeDatum.getItems().get(i).getStreamUrl());
                itemsKaraoke.setStreamType(homeDatum.getItems().get(i).getStreamType());
                // This second setPrice replaces the value from getMoviePrice set above, so this
                // first list carries the karaoke price.
                itemsKaraoke.setPrice(homeDatum.getItems().get(i).getKaraokePrice());
                itemsKaraoke.setIsPurchase(homeDatum.getItems().get(i).getIsPurchase());
                itemsKaraoke.setPurchaseType(homeDatum.getItems().get(i).getPurchaseType());
                itemsKaraoke.setPublishedDate(homeDatum.getItems().get(i).getPublishedDate());
                homeKaraokeData.add(itemsKaraoke);
            }
            // The karaoke adapter takes no third flag, unlike the movie, music and radio adapters.
            karaokeAdapter = new KaraokeSongsViewAllRecyclerAdapter(this, homeKaraokeData);
            recyclerView.setAdapter(karaokeAdapter);
        }

        //Set radio adapter
        if(homeDatum.getSlug().contains("radio")) {
            List<SingleFm> homeRadioData = new ArrayList<>();
            for (int i = 0; i < homeDatum.getItems().size(); i++) {
                SingleFm itemsRadio = new SingleFm();
                itemsRadio.setMediaId(homeDatum.getItems().get(i).getMediaId());
                itemsRadio.setMediaTitle(homeDatum.getItems().get(i).getMediaTitle());
                itemsRadio.setMediaUrl(homeDatum.getItems().get(i).getMediaUrl());
                itemsRadio.setMediaArt(homeDatum.getItems().get(i).getMediaArt());
                homeRadioData.add(itemsRadio);
            }
            // Radio items map only the media fields of each HomeItem into SingleFm entries.
            fmAdapter = new HomePageFMAdapter(this, homeRadioData, true);
            recyclerView.setAdapter(fmAdapter);
        }
    }

    /**
     * Because the subscription is sticky, a section posted before this activity registered is
     * delivered on the main thread as soon as onStart registers. The handler parameter shadows the
     * field, and it is stored and rendered before the event is consumed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeDatum homeDatum){
            this.homeDatum = homeDatum;
            populateView();
            // Removing the sticky event means a later onStart, for example after returning from
            // another screen, does not deliver it again and rebuild the adapter.
            EventBus.getDefault().removeStickyEvent(homeDatum);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is what triggers delivery of the sticky section, so the grid is filled only
        // after the activity starts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop mirrors the registration in onStart, so events stop
        // while the activity is not visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
