/*
 * Builds a vertical list of movie sections, where each row shows one section's title and its
 * movies in a horizontal list, with native ad rows placed between sections once ads arrive.
 * Sections come from keyHash, which gives the order, and moviesHash, which holds the data by key,
 * so the two must hold the same keys. The constructor requests ads for non-premium users.
 * onAdsLoaded stores the first ad and redraws, which switches getItemCount, getItemViewType and
 * the position mapping in onBindViewHolder and ViewHolder.onClick to the layout with ads.
 * Scrolling a horizontal list fetches that section's next page through the fragment's
 * ViewAllPaginationViewModel, and observeResponse appends it.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
import com.caltelix.movienmasti.audio.viewall.ViewAllPaginationViewModel;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieList;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.movie.list.MovieFragment;
import com.caltelix.movienmasti.movie.list.MovieMorePresenterImpl;
import com.caltelix.movienmasti.movie.viewall.MovieSortViewAllActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener{

    private int id;
    /**
     * Bearer token sent with page requests; it stays null for guest users.
     */
    private String AUTHORIZATION;
    private Realm realm;
    /**
     * Section names in display order; each must be a key of moviesHash, because setTheView
     * dereferences the entry for the name without a check.
     */
    private List<String> keyHash;
    private HashMap<String, MoviePagination> moviesHash;
    private Activity mContext;
    private String from, kunbataako;
    private MovieMorePresenterImpl movieMorePresenter;
    /**
     * Last ad taken or bound; showFacebookAds and onAdsLoaded both overwrite it, so it only has
     * meaning within one call.
     */
    NativeAd mAdItem;
    /**
     * Once any ad has loaded, every third row (positions 2, 5, 8, ...) is an ad row.
     */
    private static final int AD_DISPLAY_FREQUENCY = 3;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    private MovieFragment movieFragment;
    private ViewAllPaginationViewModel viewAllPaginationViewModel;
    NativeAdsManager mNativeAdsManager;
    int adsize=0;
    /**
     * Ads in row order, so ad row k shows adItems.get(k). It stays empty until onAdsLoaded, and
     * while it is empty the adapter lays out sections only.
     */
    List <NativeAd> adItems;

    public MovieRecyclerViewAdapter(Activity mContext, List<String> keyHash, HashMap<String, MoviePagination> moviesHash, String from, MovieFragment movieFragment) {
        this.mContext = mContext;
        this.keyHash = keyHash;
        this.moviesHash = moviesHash;
        this.from =from;
        this.movieFragment = movieFragment;
        Log.d("haancha", "MovieRecyclerViewAdapter: ");

        // Reads the signed-in user from the default Realm; if findUser returns null, the next line
        // throws and the adapter is never built.
        realm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();

        if(!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + userData.getToken();
        }
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();

        adItems = new ArrayList<>();
        MainApplication application = ((MainApplication)mContext.getApplication());
        String fbAdCode = application.fbAdCode;
        // Ads are requested only for non-premium users when the application allows them. Any
        // exception here, including one from a missing PremiumCheck row, leaves mNativeAdsManager
        // null, so no ad rows ever appear.
        try {
            if(!premiumCheck.isPremium() && application.isLoadFbAd()) {
                // Requests up to 5 ads; onAdsLoaded or onAdError is called back when loading ends.
                mNativeAdsManager = new NativeAdsManager(mContext, fbAdCode, 5);
                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(this);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if(viewType == AD_TYPE_FULL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_ads, parent, false);
            holder = new AdsViewHolder(v);
        }
        else if (viewType == CONTENT_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_movie_horizontal_list, parent, false);
            holder = new ViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final int viewType=holder.getItemViewType();

        if(viewType == AD_TYPE_FULL && adItems.size()!=0) {
            showFacebookAds(holder, adItems, position );
        }
        if(viewType == CONTENT_TYPE) {
            // Maps a row position to a section index by removing the ad rows before it, so
            // position 3 becomes section 2 and position 6 becomes section 4.
            position = (adItems.size() != 0) ?position - (position/3): position ;
            setTheView(holder, position);
        }
    }

    /**
     * Binds one section row: it sets the title, gives the inner list a new horizontal adapter over
     * the section's Realm movies, resets the section to page 1 and installs a scroll listener that
     * pages it.
     */
    private void setTheView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final String key = keyHash.get(position);
        RealmList<Movie> movies = moviesHash.get(key).getMovies();

        viewHolder.itemTitle.setText(key);


        // Passes 3 to sections at even indexes and 4 to those at odd indexes, so the value
        // alternates between consecutive sections.
        int count = position;
        if(count % 2 ==0) {
            count = 3;
        }
        else {
            count = 4;
        }
        // Adapter
        final MovieHorizontalRecyclerViewAdapter movieHorizontalRecyclerViewAdapter =
                new MovieHorizontalRecyclerViewAdapter(mContext, movies, movies, from, count, key);
        viewHolder.recycler_view_list.setHasFixedSize(true);
        viewHolder.recycler_view_list.setItemViewCacheSize(10);
        viewHolder.recycler_view_list.setDrawingCacheEnabled(true);

        // Horizontal Manager
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL,
                false);

        // The anonymous scroll listener can change these one-element arrays, which it could not do
        // with plain locals because captured locals must be effectively final. oldPage holds the
        // page a request was last sent from, so each page is requested only once.
        final int[] currentPage = new int[1];
        final int[] oldPage = {0};

        viewHolder.recycler_view_list.setLayoutManager(horizontalLayoutManager);
        viewHolder.recycler_view_list.setAdapter(movieHorizontalRecyclerViewAdapter);
        viewHolder.recycler_view_list.setNestedScrollingEnabled(false);


        final int[] pageNum = new int[1];
        // Each bind resets the section's current page to 1, whatever pages were appended to it
        // before.
        moviesHash.get(key).setCurrentPage(1);

        // Loads the next page of this section when the horizontal list is scrolled. A recycled row
        // first drops the listener of the section it showed before.
        viewHolder.recycler_view_list.clearOnScrollListeners();
        viewHolder.recycler_view_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentPage[0] = moviesHash.get(key).getCurrentPage();

                if(moviesHash.get(key).getLastPage()>1) {
                    // With currentPage 1, oldPage 0 and lastPage 3, page 2 is requested and
                    // oldPage becomes 1. Later scroll events are skipped until the response sets
                    // currentPage to 2. A section already on its last page is not requested again.
                    if (currentPage[0] != oldPage[0] && currentPage[0] < moviesHash.get(key).getLastPage()) {
                        pageNum[0] = currentPage[0] + 1;
                        oldPage[0] = currentPage[0];
                        // The ViewModel is scoped to the fragment, so every section row shares one
                        // instance and one response LiveData.
                        viewAllPaginationViewModel = ViewModelProviders.of(movieFragment).get(ViewAllPaginationViewModel.class);
                        // When the next URL is null nothing is fetched, but oldPage has already
                        // moved, so this page is not tried again until currentPage changes.
                        if (moviesHash.get(key).getNextPageUrl() != null){
                            viewAllPaginationViewModel.getMoviePagination(AUTHORIZATION, moviesHash.get(key).getNextPageUrl());
                            observeResponse(key, oldPage, pageNum[0], movieHorizontalRecyclerViewAdapter);
                        }
                    }
                }
            }
        });
    }

    /**
     * Observes the shared ViewModel's response with the fragment as lifecycle owner and applies a
     * response to the section named key, with pageNum as the page that was requested.
     */
    private void observeResponse( final String key, final int[] oldPage, final int pageNum, final MovieHorizontalRecyclerViewAdapter movieHorizontalRecyclerViewAdapter) {
        viewAllPaginationViewModel.sendMovieDataToObserver().observe(movieFragment, new Observer<ViewAllPaginationResponse>() {
            @Override
            public void onChanged(ViewAllPaginationResponse response) {

                if(response!=null) {
                    if (response.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // notifyMovies starts as a copy of the old movies and gets the new ones
                        // added, giving the full list that is handed to the horizontal adapter.
                        // The new movies are also appended to the section's stored list.
                        ArrayList<Movie> notifyMovies = new ArrayList<>();
                        notifyMovies.addAll(moviesHash.get(key).getMovies());

                        for (Movie movie : response.getMoviePagination().getMovies()) {
                            moviesHash.get(key).getMovies().add(movie);
                            notifyMovies.add(movie);
                        }
                        moviesHash.get(key).setName(response.getMoviePagination().getName());
                        moviesHash.get(key).setNextPageUrl(response.getMoviePagination().getNextPageUrl());
                        moviesHash.get(key).setPerPage(response.getMoviePagination().getPerPage());
                        moviesHash.get(key).setPrevPageUrl(response.getMoviePagination().getPrevPageUrl());
                        moviesHash.get(key).setTotal(response.getMoviePagination().getTotal());
                        moviesHash.get(key).setLastPage(response.getMoviePagination().getLastPage());
                        // Setting currentPage to the requested page is what lets the scroll
                        // listener ask for the following page.
                        moviesHash.get(key).setCurrentPage(pageNum);
                        movieHorizontalRecyclerViewAdapter.notifyPaginated(notifyMovies);

                    } else {
                        // On failure oldPage steps back so that currentPage differs from it again
                        // and the next scroll retries the same page: with currentPage 1, oldPage
                        // goes from 1 to 0.
                        oldPage[0]--;
                        String msg = response.getMessage();
                        if (response.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            String msg404 = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        int status = response.getResponseCode();
                    }
                }
            }
        });
    }

    private void showFacebookAds(RecyclerView.ViewHolder holder,
                                 List<NativeAd> mAdsList, int i) {
        // Ad rows use ad index i/3, so position 2 uses ad 0 and position 5 uses ad 1. If that ad
        // is not held yet, the next one is taken from the manager and appended. The appended ad
        // does not change getItemCount.
        int position = mAdsList.size();
        if(position > i/AD_DISPLAY_FREQUENCY)
            mAdItem = mAdsList.get(i/AD_DISPLAY_FREQUENCY );
        else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            mAdsList.add(mAdItem);
        }
        AdsViewHolder viewHolder = (AdsViewHolder)holder;
        LinearLayout LL =viewHolder.adsMainLayout;
        // Hides the ad container when the manager had no ad to give, so the row takes no space;
        // position 0 is hidden as well.
        if (mAdItem == null || i ==0) {
            LL.setVisibility(View.GONE);
        } else {
            LL.setVisibility(View.VISIBLE);

            AdIconView adIconView = viewHolder.adIconView;
            TextView adTitleView = viewHolder.adTitleView;
            TextView adBodyView = viewHolder.adBodyView;
            LinearLayout adChoicesView = viewHolder.adChoicesView;
            MediaView adMediaView = viewHolder.adMediaView;
            TextView adSocialContextView = viewHolder.adSocialContextView;
            TextView adSponsoredView = viewHolder.adSponsoredView;
            Button adCallToAction = viewHolder.adCallToAction;

            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());

            // A recycled row still holds the AdChoices view of the ad it showed before, so that
            // view is cleared before the current one is added.
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesView1 = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesView1);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Only the call-to-action button and the media view are registered as clickable;
            // container is the whole row view.
            mAdItem.registerViewForInteraction(viewHolder.container, adMediaView, adIconView, clickableViews);

        }
    }


    @Override
    public int getItemCount() {
        // With 5 sections and ads loaded, the count is 5 + 4 / 2 = 7 rows, with ads at positions 2
        // and 5 and sections in the other five. The count uses moviesHash.size(), so that size
        // must equal keyHash.size().
        int adapterCount=0;

            // Row count is the number of sections plus the ad slots between them, one after every
            // AD_DISPLAY_FREQUENCY - 1 sections.
            if(adItems==null || adItems.size()==0)
                adapterCount = moviesHash.size();
            else
                adapterCount = moviesHash.size() + (moviesHash.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
        return adapterCount;
    }

    @Override
    public int getItemViewType(int position) {

        int viewType=0;
        // While no ad has loaded every row is a section. After that, (position + 1) % 3 == 0 marks
        // the ad rows, which matches the count in getItemCount.
        if (adItems.size()!=0) {

            if ((position + 1)%AD_DISPLAY_FREQUENCY ==0) {
                viewType = AD_TYPE_FULL;
            } else {
                viewType = CONTENT_TYPE;
            }
        }else {
            viewType = CONTENT_TYPE;
        }

        return viewType;
    }

    /**
     * Replaces both section collections and rebinds every row; sendNotifyData does the same.
     */
    public void notifyRecentlyPlayedUpdated(List<String> keyHash, HashMap<String, MoviePagination> moviesHash) {
             this.keyHash = keyHash;
             this.moviesHash=moviesHash;
             notifyDataSetChanged();
    }

    public void sendNotifyData(List<String> keyHash, HashMap<String, MoviePagination> moviesHash) {
             this.keyHash = keyHash;
             this.moviesHash=moviesHash;
             notifyDataSetChanged();
    }

    /**
     * Section row holding a title, a view-all link and the horizontal list that setTheView fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private TextView itemTitle, itemViewall;
        private RecyclerView recycler_view_list;
        public ViewHolder(View itemView) {

            super(itemView);
            itemTitle = (TextView)itemView.findViewById(R.id.header);
            itemViewall = (TextView)itemView.findViewById(R.id.viewall);
            recycler_view_list = (RecyclerView)itemView.findViewById(R.id.horizontal_recycler_view);

            itemViewall.setOnClickListener(this);
            itemViewall.setClickable(true);

        }

        @Override
        public void onClick(View view) {
            int position;

            // Uses the same row-to-section mapping as onBindViewHolder, so with ads loaded a click
            // on row 4 opens section 3.
            if(adItems.size()!=0){
                position = getAdapterPosition() -( getAdapterPosition()/3);
            }
            else{
                position = getAdapterPosition();
            }
            ArrayList<String> allKeyValue = new ArrayList<>();
            MovieList movieList = new MovieList();
            ArrayList<MovieList> allMovieList = new ArrayList<>();
            movieList.setMovieCat(keyHash.get(position));
            movieList.setMovieList(moviesHash.get(keyHash.get(position)));
            allMovieList.add(movieList);

            // Four display names are sent as short keys, and any other section name is sent
            // unchanged.
            if (keyHash.get(position).equalsIgnoreCase("Premium Movies")){
                allKeyValue.add("premium");
            }
            else if (keyHash.get(position).equalsIgnoreCase("Recently Added")){
                allKeyValue.add("recents");
            }
            else if (keyHash.get(position).equalsIgnoreCase("Trending")){
                allKeyValue.add("trending");
            }
            else if (keyHash.get(position).equalsIgnoreCase("Featured")){
                allKeyValue.add("feature");
            }
            else{
                allKeyValue.add(keyHash.get(position));
            }


            // Opens the view-all screen with only this section and its key, under the extras
            // movieList and kunbataako.
            Intent intent = new Intent(mContext, MovieSortViewAllActivity.class);
            intent.putParcelableArrayListExtra("movieList", allMovieList);
            intent.putExtra("kunbataako", allKeyValue);
            mContext.startActivity(intent);

        }
    }
    @Override
    public void onAdsLoaded() {
        // Only the first ad is stored here, and showFacebookAds takes further ads from the manager
        // later. The redraw switches the adapter to the layout with ad rows.
        adsize=1;
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        // After an error adItems stays empty, so the list keeps showing sections only.
        Log.d("Movie list", "onAdError: "+adError.getErrorMessage());
    }

    /**
     * Holds the views of one native-ad row; container is the whole row view, and it is registered
     * for ad interaction.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private LinearLayout adsMainLayout;
        private LinearLayout nitvMainLayout;
        private AdIconView adIconView;
        private MediaView adMediaView;
        private TextView adTitleView, adBodyView, adSocialContextView, adSponsoredView;
        private Button adCallToAction;
        private ImageView gridNitvNative;
        private LinearLayout adChoicesView;

        public AdsViewHolder(View itemView) {
            super(itemView);
            /*initializing views*/
            container = itemView;
            /*layout*/
            adsMainLayout=(LinearLayout)container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = (LinearLayout)itemView.findViewById(R.id.adsMainLayouts);
            /*image*/
            adIconView =(AdIconView)itemView.findViewById(R.id.adIconView);
            /*for title*/
            adTitleView =(TextView) itemView.findViewById(R.id.adTitleView);
            adBodyView =(TextView) itemView.findViewById(R.id.adBodyView);
            /*add choicesview*/
            adChoicesView = (LinearLayout)itemView.findViewById(R.id.adChoicesView);
            /*mediaview*/
            adMediaView =(MediaView) itemView.findViewById(R.id.adMediaView);
            adSocialContextView = (TextView)itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = (TextView)itemView.findViewById(R.id.adSponsoredView);
            adCallToAction =(Button)itemView.findViewById(R.id.adCallToAction);

            gridNitvNative = (ImageView)itemView.findViewById(R.id.adNitvGridImageViews);
        }
    }
}
