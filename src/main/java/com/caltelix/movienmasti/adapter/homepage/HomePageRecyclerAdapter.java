/*
 * Builds the home screen as one vertical list whose rows are titled horizontal carousels,
 * full-width banners or native ad rows. The slug of each HomeDatum picks, by substring match,
 * which entity type its HomeItem rows are converted into and which child adapter shows them. Once
 * at least one native ad has loaded, every third row becomes an ad slot. Content rows are mapped
 * back to section indexes with position - position / 3, both for binding and for the view-all
 * click. Scrolling a carousel to its end asks the shared NetworkViewModel for that section's next
 * page, and observePaginationResponse merges the reply into the section and into the matching
 * child adapter. The isLoading flag blocks further requests until a reply arrives, and the
 * per-type lists and child adapter fields are shared by every section of the same type.
 */
package com.caltelix.movienmasti.adapter.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeHorizontalRecyclerViewAdapter;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.home.HomeMovieData;
import com.caltelix.movienmasti.entity.home.MusicVideoDatum;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelEpg;
import com.caltelix.movienmasti.entity.livetv.ChannelPrice;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.fm.FmActivity;
import com.caltelix.movienmasti.fm.SingleFm;
import com.caltelix.movienmasti.home.HomePageFragment;
import com.caltelix.movienmasti.home.NetworkViewModel;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.livetv.list.ChannelActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.VotingDetailActivity;
import com.caltelix.movienmasti.voting.adapter.ContestantHomeRecyclerAdapter;
import com.caltelix.movienmasti.voting.adapter.EpisodeRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.EpisodeDatum;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements NativeAdsManager.Listener so the ads manager created in the constructor reports load
 * success or failure back to this adapter; a successful load is what switches the row layout to
 * include ad slots.
 */
public class HomePageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    private static final int NON_SLIDING_BANNER_TYPE = 2;
    /**
     * Ad spacing: with ads present, rows whose position + 1 is a multiple of 3 (2, 5, 8, ...) are
     * ads, and content row p shows section p - p / 3, so rows 3 and 4 show sections 2 and 3.
     */
    private static final int AD_DISPLAY_FREQUENCY = 3;
    private Activity context;
    /**
     * Set in observePaginationResponse and cleared when its observer fires. It is one flag for the
     * whole adapter, so while any section is loading a page no other section starts one.
     */
    private boolean isLoading = false;
    /**
     * Bearer header built once in the constructor from the stored user's token and sent with every
     * pagination request; a token changed later is not seen by this adapter.
     */
    private final String AUTHORIZATION;
    private NetworkViewModel paginationViewModel;
    private HomePageFragment homeFragment;
    /**
     * Per-type item lists are created with the adapter and appended to by setTheView and
     * observePaginationResponse. Nothing here clears them, so each holds every item converted
     * since the adapter was built.
     */
    private List<HomeItem> recentlyPlayedList = new ArrayList<>();
    private List<HomeMovieData> movieList = new ArrayList<>();
    private List<SingleFm> fmList = new ArrayList<>();
    private List<Karaoke> karaokeList = new ArrayList<>();
    private List<Item> audioList = new ArrayList<>();
    private List<Item> albumList = new ArrayList<>();
    private List<EpisodeDatum> episodeList = new ArrayList<>();
    private List<MusicVideoDatum> musicVideoList = new ArrayList<>();
    /**
     * Each child adapter field holds the adapter created by the latest setTheView bind of that
     * type, and observePaginationResponse notifies whichever instance is stored here.
     */
    private HomePageSongAdapter songAdapter;
    private HomePageFMAdapter fmAdapter;
    private HomePageMovieHorizontalAdapter movieHorizontalAdapter;
    private HomePageMusicVideoAdapter musicVideoAdapter;
    private RecentlyPlayedRecyclerAdapter recentlyPlayedRecyclerAdapter;
    /**
     * Sections shown, in order; the reference is replaced by notifyRecentlyAdded and its entries
     * are mutated in place by observePaginationResponse.
     */
    private List<HomeDatum> homeDatumList;
    private KaraokeHorizontalRecyclerViewAdapter karaokeAdapter;
    private EpisodeRecyclerAdapter episodeRecyclerAdapter;
    /**
     * Ad most recently taken or reused, either by showFacebookAds or by onAdsLoaded; it is
     * overwritten on each ad bind.
     */
    private NativeAd mAdItem;
    /**
     * Ads handed out so far, indexed by ad slot (row / 3). getItemCount, getItemViewType and the
     * row mapping only ask whether it is empty, while showFacebookAds appends new ads to it.
     */
    private List<NativeAd> adItems;
    /**
     * Used by the banner click to refuse navigation while the device is offline.
     */
    private CheckNetworkType checkNetworkType;
    //Facebook Audience Network
    private NativeAdsManager mNativeAdsManager;


    /**
     * Must receive the activity that hosts homeFragment: the ViewModel is scoped to that fragment
     * and the application object is cast to MainApplication. A stored user record is needed for
     * the token.
     */
    public HomePageRecyclerAdapter(Activity context, List<HomeDatum> homeDatumList, HomePageFragment homeFragment) {
        this.homeDatumList = homeDatumList;
        this.context = context;
        this.homeFragment = homeFragment;
        // Returns the instance scoped to homeFragment, so every lookup made with that fragment
        // gets the same ViewModel, including its pagination LiveData.
        paginationViewModel = ViewModelProviders.of(homeFragment).get(NetworkViewModel.class);
        Realm realm = Realm.getDefaultInstance();
        // The token is read only here, from the default Realm instance opened just above.
        this.AUTHORIZATION = "Bearer " + RealmRead.findUser(realm).getToken();
        this.checkNetworkType = new CheckNetworkType(context);

        // With no PremiumCheck record the user counts as non-premium and ads are requested.
        boolean isPremium = false;
        PremiumCheck premiumCheckDatum = realm.where(PremiumCheck.class).findFirst();
        if (premiumCheckDatum != null) {
            isPremium = premiumCheckDatum.isPremium();
        }

        // Starts empty, so getItemCount and getItemViewType lay out content rows only until
        // onAdsLoaded adds an ad.
        adItems = new ArrayList<NativeAd>();
        MainApplication mainApplication = (MainApplication) context.getApplication();
        String fbAdCode = mainApplication.fbAdCode;

        //Facebook Audience Network Ads
        if (!isPremium) {

            try {
                if (mainApplication.isLoadFbAd()) {
                    // Requests 5 native ads for the placement code held by MainApplication;
                    // results come back through onAdsLoaded or onAdError once the listener is set.
                    mNativeAdsManager = new NativeAdsManager(context, fbAdCode, 5);
                    mNativeAdsManager.loadAds();
                    mNativeAdsManager.setListener(this);
                }

            } catch (Exception exp) {
                // Any failure while creating or loading the manager is only printed. adItems then
                // stays empty and the list is shown without ad rows.
                exp.printStackTrace();
            }

        }
    }

    /**
     * Holder for a full-width banner row, bound by setBannerView.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        RelativeLayout mainLayout;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            bannerImage = itemView.findViewById(R.id.vote_banner);
        }
    }

    /**
     * Holder for a titled carousel row; setTheView gives its horizontal RecyclerView an adapter
     * and a paging scroll listener.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView genreTitle;
        TextView genreViewAll;
        RecyclerView recycler_view_list;
        ProgressBar progressBar;


        public MeroViewHolder(View itemView) {
            super(itemView);
            genreTitle = itemView.findViewById(R.id.genre_title);
            genreViewAll = itemView.findViewById(R.id.genre_viewall);
            recycler_view_list = itemView.findViewById(R.id.genre_horizontal_recycler_view);
            progressBar = itemView.findViewById(R.id.pagination_progress);
            genreViewAll.setClickable(true);
            genreViewAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Recovers the section index with the same ad-row mapping as onBindViewHolder. For
            // example, with ads loaded, row 4 gives 4 - 4 / 3 = 3.
            int position = 0;
            if (adItems.size() != 0) {
                position = getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY);
            } else {
                position = getAdapterPosition();
            }
            // Substring tests run in this order, so a slug is routed by its first match. Slugs
            // matching none of them do nothing on click; voting and recent sections already have
            // view-all hidden by setTheView.
            if (homeDatumList.get(position).getSlug().contains("album") || homeDatumList.get(position).getSlug().contains("track")) {
                // The branches that switch fragments cast context to MainSectionActivity, so they
                // only work when the adapter is hosted by that activity.
                MainSectionActivity activity = (MainSectionActivity) context;
                activity.audioFragmentCreate(R.id.nav_tvshows);
            } else if (homeDatumList.get(position).getSlug().contains("movie")) {
                MainSectionActivity activity = (MainSectionActivity) context;
                activity.movieFragmentCreate(R.id.nav_movies);
            } else if (homeDatumList.get(position).getSlug().contains("music")) {
                MainSectionActivity activity = (MainSectionActivity) context;
                activity.musicVideosFragmentCreate(R.id.nav_musicvideos);
            } else if (homeDatumList.get(position).getSlug().contains("channel")) {
                Intent intent = new Intent(context, ChannelActivity.class);
                context.startActivity(intent);
            } else if (homeDatumList.get(position).getSlug().contains("karaoke")) {
                Intent intent = new Intent(context, KaraokeSongsActivity.class);
                context.startActivity(intent);
            } else if (homeDatumList.get(position).getSlug().contains("radio")) {
                // Radio opens FmActivity with a "from" string extra in its bundle.
                Intent intent = new Intent(context, FmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Holder for a native ad row. container is the whole row view, and showFacebookAds registers
     * the ad against it.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private LinearLayout adsMainLayout;
        private LinearLayout nitvMainLayout;
        private AdIconView adIconView;
        private TextView adTitleView, adBodyView, adSocialContextView, adSponsoredView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private Button adCallToAction;
        private ImageView gridNitvNative;

        public AdsViewHolder(final View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = (LinearLayout) itemView.findViewById(R.id.adsMainLayouts);
            adIconView = (AdIconView) itemView.findViewById(R.id.adIconView);
            adTitleView = (TextView) itemView.findViewById(R.id.adTitleView);
            adBodyView = (TextView) itemView.findViewById(R.id.adBodyView);
            adChoicesView = (LinearLayout) itemView.findViewById(R.id.adChoicesView);
            adMediaView = (MediaView) itemView.findViewById(R.id.adMediaView);
            adSocialContextView = (TextView) itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = (TextView) itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = (Button) itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = (ImageView) itemView.findViewById(R.id.adNitvGridImageViews);
        }
    }

    /**
     * Method that sets data on Recyclerview view
     *
     * @param holder
     * @param position
     */
    private void setTheView(MeroViewHolder holder, final int position) {
        // position is a section index already adjusted for ad rows, not a raw adapter position.
        // The scroll listener captures it and later passes it to observePaginationResponse.
        holder.genreTitle.setText(homeDatumList.get(position).getName());
        Gson gson = new Gson();
        // View-all appears only when the section reports more than 6 items in total, so 6 hides it
        // and 7 shows it; some branches below hide it again.
        if (homeDatumList.get(position).getTotalItems() > 6) {
            holder.genreViewAll.setVisibility(View.VISIBLE);
        } else {
            holder.genreViewAll.setVisibility(View.GONE);
        }
        // Fixed size lets the carousel skip a full relayout when its adapter contents change. The
        // cache keeps up to 10 off-screen item views ready for reuse without rebinding.
        holder.recycler_view_list.setHasFixedSize(true);
        holder.recycler_view_list.setItemViewCacheSize(10);
        holder.recycler_view_list.setDrawingCacheEnabled(true);
        // A new horizontal manager on each bind; the scroll listener below reads it to find how
        // far the carousel has scrolled.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.recycler_view_list.setLayoutManager(layoutManager);
        // Requests the next page once the user scrolls the carousel to its last item.
        holder.recycler_view_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Paging is tried only when the section has more than one page, a non-null and
                // non-empty next-page URL, and no request pending anywhere in the adapter.
                if (homeDatumList.get(position).getTotalPage() > 1)
                    if (homeDatumList.get(position).getNextPageUrl() != null)
                        if (!homeDatumList.get(position).getNextPageUrl().equalsIgnoreCase(""))
                            if (!isLoading) {
                                // End-of-list test. For example, 10 items with the first visible
                                // at 6 and 4 visible gives 6 + 4 >= 10, so the next page is
                                // fetched. findFirstVisibleItemPosition returns -1 when nothing is
                                // laid out, which the >= 0 check excludes.
                                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                    // Starts the request, then registers the observer that sets
                                    // isLoading and merges the page into this section.
                                    paginationViewModel.getHomePaginationData(homeDatumList.get(position).getNextPageUrl(), AUTHORIZATION);
                                    observePaginationResponse(position);
                                }
                            }
            }
        });
        // Raw items of the section; each branch below converts them into the entity type its child
        // adapter expects.
        List<HomeItem> data = homeDatumList.get(position).getItems();
        // Branch order matters because slugs are matched by substring. The voting slugs are tested
        // first, and later branches only see slugs that none of the earlier ones matched.
        if (homeDatumList.get(position).getSlug().contains("votes-contestant")) {
            List<Contestant> contestantList = new ArrayList<>();
            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                Contestant contestant = new Contestant();
                contestant.setId(homeDatumList.get(position).getItems().get(i).getId());
                contestant.setContestantNo(homeDatumList.get(position).getItems().get(i).getContestantId());
                contestant.setVoteId(homeDatumList.get(position).getItems().get(i).getContestantVoteId());
                contestant.setAbout(homeDatumList.get(position).getItems().get(i).getContestantAbout());
                contestant.setName(homeDatumList.get(position).getItems().get(i).getName());
                contestant.setBanner(homeDatumList.get(position).getItems().get(i).getContestantBanner());
                contestant.setPhoto(homeDatumList.get(position).getItems().get(i).getLogo());
                contestant.setHighlight(homeDatumList.get(position).getItems().get(i).getContestantHighlight());
                contestant.setLocation(homeDatumList.get(position).getItems().get(i).getContestantLocation());
                contestant.setEliminated(homeDatumList.get(position).getItems().get(i).getEliminated());
                contestant.setRoundId(homeDatumList.get(position).getItems().get(i).getRoundId());
                contestant.setRoundName(homeDatumList.get(position).getItems().get(i).getRoundName());
                contestantList.add(contestant);
            }

            // Contestant order is randomised on every bind, so scrolling this row away and back
            // can show a new order.
            Collections.shuffle(contestantList);
            // Voting rows never show view-all, whatever the count check above decided, and the
            // contestant row gets a gray background.
            holder.genreViewAll.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.gray_5));
            ContestantHomeRecyclerAdapter homeRecyclerAdapter = new ContestantHomeRecyclerAdapter(context, contestantList);
            holder.recycler_view_list.setAdapter(homeRecyclerAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("votes-episodes")) {
            //Episodes data
            EpisodeData episodesData = new EpisodeData();
            // Copies the section's paging metadata so that EpisodeRecyclerAdapter gets the same
            // next-page details and totals as the section.
            episodesData.setSlug(homeDatumList.get(position).getSlug());
            episodesData.setName(homeDatumList.get(position).getName());
            episodesData.setNextPageUrl(homeDatumList.get(position).getNextPageUrl());
            episodesData.setPerPageItems(homeDatumList.get(position).getPerPageItems());
            episodesData.setPrevPageUrl(homeDatumList.get(position).getPrevPageUrl());
            episodesData.setTotalItems(homeDatumList.get(position).getTotalItems());
            episodesData.setTotalPage(homeDatumList.get(position).getTotalPage());
            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                EpisodeDatum episodeDatum = new EpisodeDatum();
                episodeDatum.setId(homeDatumList.get(position).getItems().get(i).getId());
                episodeDatum.setTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                episodeDatum.setDescription(homeDatumList.get(position).getItems().get(i).getDescription());
                episodeDatum.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                episodeDatum.setCreatedDate(homeDatumList.get(position).getItems().get(i).getCreatedDate());
                episodeDatum.setPlaylist(homeDatumList.get(position).getItems().get(i).getPlaylist());
                episodeDatum.setType(homeDatumList.get(position).getItems().get(i).getType());
                episodeDatum.setVideoId(homeDatumList.get(position).getItems().get(i).getVideoId());
                episodeDatum.setVoteId(homeDatumList.get(position).getItems().get(i).getContestantVoteId());
                // Appends to the adapter-wide episodeList, so the list handed on holds the
                // episodes from earlier binds as well as these.
                episodeList.add(episodeDatum);
            }
            //Set Episode datum in data
            episodesData.setItems(episodeList);
            holder.genreViewAll.setVisibility(View.GONE);
            // Kept in a field so observePaginationResponse can push later pages into it through
            // notifyDataAdded.
            episodeRecyclerAdapter = new EpisodeRecyclerAdapter(context, episodesData);
            holder.recycler_view_list.setAdapter(episodeRecyclerAdapter);

        } else if (homeDatumList.get(position).getSlug().contains("recent")) {
            holder.genreViewAll.setVisibility(View.GONE);
            // The list returned by getItems() is kept as recentlyPlayedList and handed to the
            // adapter; later pages are appended to this same list and passed to
            // updatePaginatedData.
            recentlyPlayedList = homeDatumList.get(position).getItems();
            recentlyPlayedRecyclerAdapter = new RecentlyPlayedRecyclerAdapter(context, recentlyPlayedList);
            holder.recycler_view_list.setAdapter(recentlyPlayedRecyclerAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("album") || homeDatumList.get(position).getSlug().contains("track")) {
            for (int i = 0; i < data.size(); i++) {
                Item item = new Item();
                item.setType(data.get(i).getType());
                item.setTitle(data.get(i).getTitle());
                item.setSlug(data.get(i).getSlug());
                item.setCount(data.get(i).getCount());
                item.setDuration(data.get(i).getDuration());
                item.setIsExplicit(data.get(i).getIsExplicit());
                item.setIsPremium(data.get(i).getIsPremium());
                item.setReleasedDate(data.get(i).getReleasedDate());
                item.setLogo(data.get(i).getLogo());
                item.setCrbtReceipent(data.get(i).getCrbtReceipent());
                item.setCrbtMessage(data.get(i).getCrbtMessage());
                if (homeDatumList.get(position).getSlug().contains("album")) {
                    albumList.add(item);
                } else {
                    audioList.add(item);
                }
            }

            // The song adapter is built on the accumulated list chosen by slug, together with the
            // whole section.
            if (homeDatumList.get(position).getSlug().contains("album")) {
                songAdapter = new HomePageSongAdapter(context, albumList, homeDatumList.get(position));
            } else {
                songAdapter = new HomePageSongAdapter(context, audioList, homeDatumList.get(position));
            }
            holder.recycler_view_list.setAdapter(songAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("movie")) {
            // Each HomeItem becomes a HomeMovieData and is appended to the shared movieList that
            // the adapter below is built on.
            for (int i = 0; i < data.size(); i++) {
                HomeMovieData movie = new HomeMovieData();
                movie.setId(data.get(i).getId());
                movie.setTitle(data.get(i).getTitle());
                movie.setSlug(data.get(i).getSlug());
                movie.setLogo(data.get(i).getLogo());
                movie.setBackground(data.get(i).getBackground());
                movie.setPlaylist(data.get(i).getPlaylist());
                movie.setCount(data.get(i).getCount());
                movie.setRedirectLink(data.get(i).getRedirectLink());
                movie.setCreatedDate(data.get(i).getCreatedDate());
                movie.setMoviePrice(data.get(i).getMoviePrice());
                movie.setIsPurchase(data.get(i).getIsPurchase());
                movie.setPurchaseType(data.get(i).getPurchaseType());

                movieList.add(movie);
            }
            movieHorizontalAdapter = new HomePageMovieHorizontalAdapter(context, movieList, false);
            holder.recycler_view_list.setAdapter(movieHorizontalAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("music")) {
            // Same pattern for music videos; a slug that also contains "movie" has already gone to
            // the branch above.
            for (int i = 0; i < data.size(); i++) {
                MusicVideoDatum music = new MusicVideoDatum();
                music.setId(data.get(i).getId());
                music.setDescription(data.get(i).getDescription());
                music.setTitle(data.get(i).getTitle());
                music.setLogo(data.get(i).getLogo());
                music.setBackground(data.get(i).getBackground());
                music.setRedirectLink(data.get(i).getRedirectLink());
                music.setCreatedDate(data.get(i).getCreatedDate());
                music.setCount(data.get(i).getCount());
                music.setPlaylist(data.get(i).getPlaylist());

                musicVideoList.add(music);
            }
            musicVideoAdapter = new HomePageMusicVideoAdapter(context, musicVideoList, false);
            holder.recycler_view_list.setAdapter(musicVideoAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("karaoke")) {
            // Karaoke items take their price from getKaraokePrice() and are appended to the shared
            // karaokeList.
            for (int i = 0; i < data.size(); i++) {
                Karaoke karaoke = new Karaoke();
                karaoke.setId(data.get(i).getId());
                karaoke.setName(data.get(i).getName());
                karaoke.setPrice(data.get(i).getKaraokePrice());
                karaoke.setLogo(data.get(i).getLogo());
                karaoke.setVendor(data.get(i).getVendor());
                karaoke.setStreamUrl(data.get(i).getStreamUrl());
                karaoke.setStreamType(data.get(i).getStreamType());
                karaoke.setIsPurchase(data.get(i).getIsPurchase());
                karaoke.setPurchaseType(data.get(i).getPurchaseType());
                karaoke.setPublishedDate(data.get(i).getPublishedDate());
                karaokeList.add(karaoke);
            }
            // The cast holds because karaokeList is created as an ArrayList and never reassigned.
            karaokeAdapter = new KaraokeHorizontalRecyclerViewAdapter(context, (ArrayList<Karaoke>) karaokeList);
            holder.recycler_view_list.setAdapter(karaokeAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("channel")) {
            List<Channel> channellist = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Channel channel = new Channel();
                // Channel fields come from the channel-prefixed properties of each item, not from
                // its generic id and name.
                channel.setId(data.get(i).getChannelId());
                channel.setName(data.get(i).getChannelName());
                channel.setCategoryId(data.get(i).getChannelCategoryId());
                channel.setPriority(data.get(i).getChannelPriority());
                channel.setLogo(data.get(i).getChannelLogo());
                List<ChannelPrice> channelPriceList = new ArrayList<>();
                // Each item's price list is copied entry by entry, so getChannelPrice() must
                // return a list for every channel item.
                for (int j = 0; j < data.get(i).getChannelPrice().size(); j++) {
                    ChannelPrice channelPrice = new ChannelPrice();
                    channelPrice.setType(data.get(i).getChannelPrice().get(j).getType());
                    channelPrice.setDuration(data.get(i).getChannelPrice().get(j).getDuration());
                    channelPrice.setPrice(data.get(i).getChannelPrice().get(j).getPrice());
                    channelPriceList.add(channelPrice);
                }
                channel.setPrice(channelPriceList);
                // The EPG URL and token are wrapped into a ChannelEpg, with the token turned into
                // text by String.valueOf.
                ChannelEpg channelEpg = new ChannelEpg();
                channelEpg.setUrl(data.get(i).getEpgUrl());
                channelEpg.setToken(String.valueOf(data.get(i).getEpgToken()));
                channel.setEpg(channelEpg);
                channellist.add(channel);
            }
            HomePageChannelAdapter channelAdapter = new HomePageChannelAdapter(context, channellist, false);
            holder.recycler_view_list.setAdapter(channelAdapter);
        } else if (homeDatumList.get(position).getSlug().contains("radio")) {
            for (int i = 0; i < data.size(); i++) {
                SingleFm fm_model = new SingleFm();
                fm_model.setMediaId(data.get(i).getMediaId());
                fm_model.setMediaTitle(data.get(i).getMediaTitle());
                fm_model.setMediaUrl(data.get(i).getMediaUrl());
                fm_model.setMediaArt(data.get(i).getMediaArt());
                fmList.add(fm_model);
            }
            fmAdapter = new HomePageFMAdapter(context, fmList, false);
            holder.recycler_view_list.setAdapter(fmAdapter);
        }
    }


    /**
     * Uses only the first item of the section, so a banner section must hold at least one item.
     */
    private void setBannerView(BannerViewHolder holder, final int position) {
        // Sets the banner to the full screen width in pixels, because the row was inflated without
        // a parent.
        holder.mainLayout.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        // An image is requested only for a non-null, non-empty logo URL; the placeholder shows
        // while Picasso loads it.
        if (homeDatumList.get(position).getItems().get(0).getLogo() != null && !homeDatumList.get(position).getItems().get(0).getLogo().equalsIgnoreCase("")) {
            Picasso.get().load(homeDatumList.get(position).getItems().get(0).getLogo()).placeholder(R.drawable.placeholder_non_sliding_banner).into(holder.bannerImage);
        }
        // The click listener is replaced on each bind and reads the section by its adjusted index.
        holder.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while offline only shows a Snackbar on the activity's content view.
                if (!checkNetworkType.isOnline()) {
                    Snackbar.make(context.findViewById(android.R.id.content), context.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
                } else {
                    // Only a first item of type "votes" (any case) opens VotingDetailActivity;
                    // other types do nothing.
                    if (homeDatumList.get(position).getItems().get(0).getType().equalsIgnoreCase("votes")) {
                        Intent intent = new Intent(context, VotingDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Inflates the layout that matches the view type chosen by getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type returns null, which getItemViewType never produces.
        if (viewType == AD_TYPE_FULL) {
            //FB ADS AUDIENCE NETWORK
            View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_ads, parent, false);
            return new AdsViewHolder(adsView);
        } else if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_single_item, parent, false);
            return new MeroViewHolder(view);
        } else if (viewType == NON_SLIDING_BANNER_TYPE) {
            // Inflated with no parent, so the layout_ attributes on the root in the XML are not
            // applied; setBannerView sets the width instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_sliding_single_item, null);
            return new BannerViewHolder(view);
        }
        return null;
    }

    /**
     * Method that notifies dataset
     *
     * @param homeDatumList
     */
    public void notifyRecentlyAdded(List<HomeDatum> homeDatumList) {
        // Only the section list is replaced; the per-type lists and child adapter fields keep
        // their contents.
        this.homeDatumList = homeDatumList;
        // Full refresh: the item count is recomputed and every visible row is rebound against the
        // new list.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are bound by raw position, which showFacebookAds turns into an ad index. Banner
        // and content rows are first mapped to a section index.
        int newPosition;
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, adItems, position);
        } else  if (holder.getItemViewType() == NON_SLIDING_BANNER_TYPE) {
            if (adItems.size() != 0) {
                // Example: row 7 maps to section 7 - 7 / 3 = 5; without ads the row is the section
                // index.
                newPosition = position - (position / AD_DISPLAY_FREQUENCY);
            } else {
                newPosition = position;
            }
            setBannerView((BannerViewHolder) holder, newPosition);
        }
        if (holder.getItemViewType() == CONTENT_TYPE) {
            if (adItems.size() != 0) {
                newPosition = position - (position / AD_DISPLAY_FREQUENCY);
            } else {
                newPosition = position;
            }
            setTheView((MeroViewHolder) holder, newPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The banner check runs first and looks up a section by the raw position. A section whose
        // slug contains "non-sliding-banner" therefore sets this row's type ahead of the ad
        // pattern.
        if (position < homeDatumList.size()) {
            if (homeDatumList.get(position).getSlug().contains("non-sliding-banner")) {
                return NON_SLIDING_BANNER_TYPE;
            }
        }
        if (adItems.size() != 0) {
            // Rows 2, 5, 8, ... become ads, since for row 2 (2 + 1) % 3 == 0.
            return ((position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE);
        } else {
            int viewType = position % AD_DISPLAY_FREQUENCY;
            // Without ads, every row that is not a banner from the check above is content.
            return CONTENT_TYPE;
        }
    }

    @Override
    public int getItemCount() {

        // With no ads, each section is exactly one row.
        if (adItems == null || adItems.size() == 0) {
            return homeDatumList.size();
        }
        // One ad row after every two sections: for example, 7 sections give 10 rows.
        return homeDatumList.size() + (homeDatumList.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
    }

    /**
     * Method that display a Facebook Audience Network NativeAds
     *
     * @param viewHolder
     * @param adsList
     * @param position
     */
    private void showFacebookAds(RecyclerView.ViewHolder viewHolder, List<NativeAd> adsList, int position) {
        // adsList is the adItems field itself, so ads added here persist across binds and shared
        // state.
        int holderSize = adsList.size();
        // Ad slot index from the row: rows 2, 5 and 8 give 0, 1 and 2.
        int adsListPosition = (position / AD_DISPLAY_FREQUENCY);
        // A slot that already has an ad reuses it, so rebinding a row shows the same ad. Otherwise
        // the manager's next ad is taken and appended, which lands at that slot's index when slots
        // are first bound in order.
        if (holderSize > adsListPosition) {
            mAdItem = adsList.get((position / AD_DISPLAY_FREQUENCY));
        } else {
            // The manager exists here, because adItems only becomes non-empty, and ad rows only
            // appear, after onAdsLoaded has run on it.
            mAdItem = mNativeAdsManager.nextNativeAd();
            adsList.add(mAdItem);
        }
        AdsViewHolder holder = (AdsViewHolder) viewHolder;
        // A missing ad, or row 0, collapses the ad layout instead of showing empty fields.
        if (mAdItem == null || position == 0) {
            holder.adsMainLayout.setVisibility(View.GONE);
        } else {
            holder.adsMainLayout.setVisibility(View.VISIBLE);
            AdIconView adIconView = holder.adIconView;
            TextView adTitleView = holder.adTitleView;
            TextView adBodyView = holder.adBodyView;
            LinearLayout adChoicesView = holder.adChoicesView;
            MediaView adMediaView = holder.adMediaView;
            TextView adSocialContextView = holder.adSocialContextView;
            TextView adSponsoredView = holder.adSponsoredView;
            Button adCallToAction = holder.adCallToAction;
            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());
            // Clears the AdChoices slot first, so a recycled holder does not pile up choice icons
            // from earlier binds.
            adChoicesView.removeAllViews();
            AdChoicesView choicesView = new AdChoicesView(context, mAdItem, true);
            adChoicesView.addView(choicesView);
            // Taps reach the ad only through the call-to-action button and the media view.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Binds the ad to this row's container, media view and icon view for display and
            // interaction tracking.
            mAdItem.registerViewForInteraction(holder.container, adMediaView, adIconView, clickableViews);
        }

    }


    /**
     * position is the section index captured by the scroll listener in setTheView.
     */
    private void observePaginationResponse(int position) {
        // Blocks further page requests from any carousel until the observer below fires.
        isLoading = true;
        // LiveData tied to homeFragment's lifecycle: values are delivered only while the fragment
        // is at least started, and the observer is removed when the fragment is destroyed.
        paginationViewModel.observerHomePaginationData().observe(homeFragment, new Observer<HomeDatum>() {
            @Override
            public void onChanged(HomeDatum homeDatum) {
                // Cleared on any delivery, including a null or failed reply, so the next scroll to
                // the end can try again.
                isLoading = false;
                if (homeDatum != null) {
                    if (homeDatum.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // The section's items are replaced by a copy of the new page only, not
                        // appended; the per-type lists below keep the accumulated items.
                        List<HomeItem> itemList = new ArrayList<>(homeDatum.getItems());
                        homeDatumList.get(position).setItems(itemList);
                        homeDatumList.get(position).setName(homeDatum.getName());
                        homeDatumList.get(position).setSlug(homeDatum.getSlug());
                        // Storing the new next-page URL moves the next scroll request on to the
                        // following page. A null or empty URL stops paging for this section.
                        homeDatumList.get(position).setNextPageUrl(homeDatum.getNextPageUrl());
                        homeDatumList.get(position).setPerPageItems(homeDatum.getPerPageItems());
                        homeDatumList.get(position).setPrevPageUrl(homeDatum.getPrevPageUrl());
                        homeDatumList.get(position).setTotalItems(homeDatum.getTotalItems());
                        homeDatumList.get(position).setTotalPage(homeDatum.getTotalPage());
                        // These slug checks are independent ifs on the slug just copied from the
                        // reply, so a slug matching several substrings updates each matching
                        // adapter.
                        if (homeDatumList.get(position).getSlug().contains("votes-episodes")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                EpisodeDatum episodeDatum = new EpisodeDatum();
                                episodeDatum.setId(homeDatumList.get(position).getItems().get(i).getId());
                                episodeDatum.setTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                                episodeDatum.setDescription(homeDatumList.get(position).getItems().get(i).getDescription());
                                episodeDatum.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                episodeDatum.setCreatedDate(homeDatumList.get(position).getItems().get(i).getCreatedDate());
                                episodeDatum.setPlaylist(homeDatumList.get(position).getItems().get(i).getPlaylist());
                                episodeDatum.setType(homeDatumList.get(position).getItems().get(i).getType());
                                episodeDatum.setVideoId(homeDatumList.get(position).getItems().get(i).getVideoId());
                                episodeDatum.setVoteId(homeDatumList.get(position).getItems().get(i).getContestantVoteId());
                                episodeList.add(episodeDatum);
                            }
                            // Needs the episode adapter created in setTheView; it receives the
                            // whole accumulated episode list.
                            episodeRecyclerAdapter.notifyDataAdded(episodeList);
                        }

                        if (homeDatumList.get(position).getSlug().contains("recent")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                HomeItem homeItem = new HomeItem();
                                homeItem.setTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                                homeItem.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                homeItem.setType(homeDatumList.get(position).getItems().get(i).getType());
                                // Recently played items are rebuilt by type: tracks, albums and
                                // playlists carry slug and artist, and albums and playlists also
                                // carry a count. getType() must be non-null for these comparisons.
                                if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("track") ||
                                        homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("album") ||
                                        homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("playlist")) {
                                    homeItem.setSlug(homeDatumList.get(position).getItems().get(i).getSlug());
                                    homeItem.setArtist(homeDatumList.get(position).getItems().get(i).getArtist());
                                    if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("album") ||
                                            homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("playlist")) {
                                        homeItem.setCount(homeDatumList.get(position).getItems().get(i).getCount());
                                    }
                                } else if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("radio")) {
                                    // Radio items copy their id, title, stream URL and logo into
                                    // the media fields.
                                    homeItem.setMediaId(homeDatumList.get(position).getItems().get(i).getId());
                                    homeItem.setMediaTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                                    homeItem.setMediaUrl(homeDatumList.get(position).getItems().get(i).getStreamUrl());
                                    homeItem.setMediaArt(homeDatumList.get(position).getItems().get(i).getLogo());
                                } else {
                                    homeItem.setId(homeDatumList.get(position).getItems().get(i).getId());
                                    if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("movie")) {
                                        // Example: id 42 gives BASE_URL + "movies/42/detail".
                                        homeItem.setRedirectLink(LinkConfig.BASE_URL + "movies/" + homeDatumList.get(position).getItems().get(i).getId() + "/detail");
                                        // Each movie on the new page is also stored as a recently
                                        // played movie, with the current time as its date.
                                        MovieRecentlyPlayed moviePlayed = new MovieRecentlyPlayed();
                                        moviePlayed.setId(String.valueOf(homeDatumList.get(position).getItems().get(i).getId()));
                                        moviePlayed.setDate(System.currentTimeMillis());
                                        Movie resultMovie = new Movie();
                                        resultMovie.setId(homeDatumList.get(position).getItems().get(i).getId());
                                        resultMovie.setName(homeDatumList.get(position).getItems().get(i).getTitle());
                                        resultMovie.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                        resultMovie.setStreamUrl(homeDatumList.get(position).getItems().get(i).getStreamUrl());
                                        resultMovie.setPurchase(homeDatumList.get(position).getItems().get(i).getIsPurchase());
                                        resultMovie.setPurchaseType(homeDatumList.get(position).getItems().get(i).getPurchaseType());

                                        moviePlayed.setMovieItem(resultMovie);
                                        // The write goes through RealmCreateOrUpdate on the
                                        // default Realm instance.
                                        RealmCreateOrUpdate.addRecentlyPlayedMovie(moviePlayed, Realm.getDefaultInstance());

                                    }
                                    if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("musicvideo")) {
                                        // Single music videos link to music-videos/<id> and are
                                        // flagged as not a playlist; "musicVideoPlaylist" below is
                                        // a separate type.
                                        homeItem.setRedirectLink(LinkConfig.BASE_URL + "music-videos/" + homeDatumList.get(position).getItems().get(i).getId());
                                        homeItem.setPlaylist(false);
                                    }
                                    // Playlists are flagged as such and carry an item count and a
                                    // music-video-playlist/<id> link.
                                    if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("musicVideoPlaylist")) {
                                        homeItem.setPlaylist(true);
                                        homeItem.setCount(homeDatumList.get(position).getItems().get(i).getCount());
                                        homeItem.setRedirectLink(LinkConfig.BASE_URL + "music-video-playlist/" + homeDatumList.get(position).getItems().get(i).getId());
                                    }
                                    // Karaoke items take their title as name, keep their stream
                                    // URL and always get the stream type "wms".
                                    if (homeDatumList.get(position).getItems().get(i).getType().equalsIgnoreCase("karaoke")) {
                                        homeItem.setName(homeDatumList.get(position).getItems().get(i).getTitle());
                                        homeItem.setStreamUrl(homeDatumList.get(position).getItems().get(i).getStreamUrl());
                                        homeItem.setStreamType("wms");
                                        homeItem.setPlaylist(false);
                                    }
                                }
                                recentlyPlayedList.add(homeItem);
                            }
                            // Pushes the grown list into the recently played adapter created in
                            // setTheView.
                            recentlyPlayedRecyclerAdapter.updatePaginatedData(recentlyPlayedList);
                        }
                        // Same conversion as the album/track branch of setTheView, but it reads
                        // from the page copy itemList.
                        if (homeDatumList.get(position).getSlug().contains("album") || homeDatumList.get(position).getSlug().contains("track")) {
                            for (int i = 0; i < itemList.size(); i++) {
                                Item item = new Item();
                                item.setType(itemList.get(i).getType());
                                item.setTitle(itemList.get(i).getTitle());
                                item.setSlug(itemList.get(i).getSlug());
                                item.setCount(itemList.get(i).getCount());
                                item.setDuration(itemList.get(i).getDuration());
                                item.setIsExplicit(itemList.get(i).getIsExplicit());
                                item.setIsPremium(itemList.get(i).getIsPremium());
                                item.setReleasedDate(itemList.get(i).getReleasedDate());
                                item.setLogo(itemList.get(i).getLogo());
                                item.setCrbtReceipent(itemList.get(i).getCrbtReceipent());
                                item.setCrbtMessage(itemList.get(i).getCrbtMessage());
                                if (homeDatumList.get(position).getSlug().contains("album")) {
                                    albumList.add(item);
                                } else {
                                    audioList.add(item);
                                }
                            }
                            if (homeDatumList.get(position).getSlug().contains("album")) {

                                // notifyPaginatedData receives the accumulated list together with
                                // the raw reply.
                                songAdapter.notifyPaginatedData(albumList, homeDatum);
                            } else {
                                songAdapter.notifyPaginatedData(audioList, homeDatum);

                            }
                        }
                        // Movies from the new page are appended to movieList, and the stored movie
                        // adapter is given the whole list.
                        if (homeDatumList.get(position).getSlug().contains("movie")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                HomeMovieData data = new HomeMovieData();
                                data.setId(homeDatumList.get(position).getItems().get(i).getId());
                                data.setTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                                data.setSlug(homeDatumList.get(position).getItems().get(i).getSlug());
                                data.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                data.setBackground(homeDatumList.get(position).getItems().get(i).getBackground());
                                data.setPlaylist(homeDatumList.get(position).getItems().get(i).getPlaylist());
                                data.setCount(homeDatumList.get(position).getItems().get(i).getCount());
                                data.setRedirectLink(homeDatumList.get(position).getItems().get(i).getRedirectLink());
                                data.setCreatedDate(homeDatumList.get(position).getItems().get(i).getCreatedDate());
                                data.setIsPurchase(homeDatumList.get(position).getItems().get(i).getIsPurchase());
                                data.setPurchaseType(homeDatumList.get(position).getItems().get(i).getPurchaseType());
                                data.setMoviePrice(homeDatumList.get(position).getItems().get(i).getMoviePrice());
                                movieList.add(data);
                            }
                            // Needs movieHorizontalAdapter from an earlier bind of a movie
                            // section.
                            movieHorizontalAdapter.notifyDataChanged(movieList);
                        }
                        // Music videos follow the same pattern, using the stored music video
                        // adapter.
                        if (homeDatumList.get(position).getSlug().contains("music")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                MusicVideoDatum music = new MusicVideoDatum();
                                music.setId(homeDatumList.get(position).getItems().get(i).getId());
                                music.setDescription(homeDatumList.get(position).getItems().get(i).getDescription());
                                music.setTitle(homeDatumList.get(position).getItems().get(i).getTitle());
                                music.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                music.setBackground(homeDatumList.get(position).getItems().get(i).getBackground());
                                music.setRedirectLink(homeDatumList.get(position).getItems().get(i).getRedirectLink());
                                music.setCreatedDate(homeDatumList.get(position).getItems().get(i).getCreatedDate());
                                music.setPlaylist(homeDatumList.get(position).getItems().get(i).getPlaylist());
                                music.setCount(homeDatumList.get(position).getItems().get(i).getCount());

                                musicVideoList.add(music);
                            }
                            musicVideoAdapter.notifyDataChanged(musicVideoList);
                        }
                        // Karaoke pages append to karaokeList, which the karaoke adapter receives
                        // in full.
                        if (homeDatumList.get(position).getSlug().contains("karaoke")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                Karaoke karaoke = new Karaoke();
                                karaoke.setId(homeDatumList.get(position).getItems().get(i).getId());
                                karaoke.setName(homeDatumList.get(position).getItems().get(i).getName());
                                karaoke.setLogo(homeDatumList.get(position).getItems().get(i).getLogo());
                                karaoke.setVendor(homeDatumList.get(position).getItems().get(i).getVendor());
                                karaoke.setStreamUrl(homeDatumList.get(position).getItems().get(i).getStreamUrl());
                                karaoke.setStreamType(homeDatumList.get(position).getItems().get(i).getStreamType());
                                karaoke.setIsPurchase(homeDatumList.get(position).getItems().get(i).getIsPurchase());
                                karaoke.setPurchaseType(homeDatumList.get(position).getItems().get(i).getPurchaseType());
                                karaoke.setPrice(homeDatumList.get(position).getItems().get(i).getKaraokePrice());
                                karaoke.setPublishedDate(homeDatumList.get(position).getItems().get(i).getPublishedDate());
                                karaokeList.add(karaoke);
                            }
                            // Same ArrayList cast as in setTheView.
                            karaokeAdapter.notifyDataChanged((ArrayList<Karaoke>) karaokeList);
                        }
                        // Radio pages append to fmList and refresh the stored FM adapter.
                        if (homeDatumList.get(position).getSlug().contains("radio")) {
                            for (int i = 0; i < homeDatumList.get(position).getItems().size(); i++) {
                                SingleFm fm_model = new SingleFm();
                                fm_model.setMediaId(homeDatumList.get(position).getItems().get(i).getMediaId());
                                fm_model.setMediaTitle(homeDatumList.get(position).getItems().get(i).getMediaTitle());
                                fm_model.setMediaUrl(homeDatumList.get(position).getItems().get(i).getMediaUrl());
                                fm_model.setMediaArt(homeDatumList.get(position).getItems().get(i).getMediaArt());
                                fmList.add(fm_model);
                            }
                            fmAdapter.notifyDataChanged(fmList);
                        }
                    } else {
                        // A non-success code shows the server's message; the section keeps its old
                        // data and next-page URL, so scrolling to the end again retries.
                        Snackbar.make(context.findViewById(android.R.id.content), homeDatum.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onAdError(AdError error) {
        // Only logged; adItems stays empty, so no ad rows are laid out.
        Log.d("home list", "onAdError: " + error.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Takes one ad from the manager; showFacebookAds pulls more ads as later ad slots are
        // bound.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        // The first ad switches getItemCount and getItemViewType to the ad layout, so 4 sections
        // become 4 + 3 / 2 = 5 rows, and the whole list is rebound.
        notifyDataSetChanged();
    }
}
