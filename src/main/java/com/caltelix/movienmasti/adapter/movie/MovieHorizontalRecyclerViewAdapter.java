/*
 * Drives a horizontal strip of movies that can mix in native Facebook ads, and starts playback
 * when a movie is tapped. Two lists are held: moviesSimilar is shown and indexed by position, and
 * movies is handed to the players and searched by id. Ads are requested in the constructor only
 * for non-premium users when the application enables them. Until onAdsLoaded puts the first ad
 * into adItems, every position is a movie. Once adItems is non-empty, getItemCount,
 * getItemViewType, onBindViewHolder and the click handler all use one layout in which every fifth
 * position is an ad, and they must change together to keep positions and movie indexes in step.
 */
package com.caltelix.movienmasti.adapter.movie;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.movie.playing.MovieYoutubePlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MovieHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    /**
     * The last ad taken, from the cache or from the manager. Both showFacebookAds and onAdsLoaded
     * write it.
     */
    private NativeAd mAdItem;
    Realm realm;
    UserData user;
    int userId;

    private NativeAdsManager mNativeAdsManager;
    private Activity mContext;
    private List<Movie> moviesSimilar;
    private List<Movie> movies;
    /**
     * Ads cached per ad slot. Whether this list is empty decides whether any ad slots exist.
     */
    private List<NativeAd> adItems;

    private String from;
    private final int CONTENT_TYPE = 0;
    private final int AD_TYPE_FULL = 1;
    String AUTHORIZATION;
    /**
     * Set to 5 in the constructor, which makes positions 4, 9, 14 and so on ad slots. The same
     * value is the number of ads requested from the manager.
     */
    private int AD_DISPLAY_FREQUENCY;
    private String sectionName;

    /**
     * Reads the stored user for its id and a bearer header value, then decides about ads from the
     * first PremiumCheck row and an application flag.
     */
    public MovieHorizontalRecyclerViewAdapter(Activity mContext, List<Movie> moviesSimilar, List<Movie> movies, String from, int position, String section) {
        this.mContext = mContext;
        this.moviesSimilar = moviesSimilar;
        this.movies = movies;
        this.from = from;
        AD_DISPLAY_FREQUENCY = 5;
        this.sectionName = section;

        Log.d("haancha", "MovieHorizontalRecyclerViewAdapter: " + moviesSimilar.size() + " -- " + section);

        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();

        PremiumCheck check = realm.where(PremiumCheck.class).findFirst();

        adItems = new ArrayList<>();
        String fbAdCode = ((MainApplication) mContext.getApplication()).fbAdCode;
        // A missing PremiumCheck row or any failure while creating the manager lands in the catch.
        // The manager then stays null and adItems stays empty, so the strip shows movies only.
        try {
            if (!check.isPremium() && ((MainApplication) mContext.getApplication()).isLoadFbAd()) {
                mNativeAdsManager = new NativeAdsManager(mContext, fbAdCode, AD_DISPLAY_FREQUENCY);
                mNativeAdsManager.loadAds();
                // Results come back to this adapter through onAdsLoaded or onAdError.
                mNativeAdsManager.setListener(MovieHorizontalRecyclerViewAdapter.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is already an index into moviesSimilar, converted from the adapter position by
     * onBindViewHolder.
     */
    private void setTheView(final RecyclerView.ViewHolder holder, final int position) {

        Log.d("haancha", "setTheView: " + sectionName + "-----" + position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        String title = moviesSimilar.get(position).getName();


        // Poster size follows the screen. Height is the screen height divided by 4.3 and width is
        // 0.7 of that height, so a screen 1920 px tall gives 446 by 312.
        viewHolder.itemImage.getLayoutParams().height = (int) (mContext.getResources().getDisplayMetrics().heightPixels / 4.3);
        viewHolder.itemImage.getLayoutParams().width = (int) (viewHolder.itemImage.getLayoutParams().height * 0.7);



        if (moviesSimilar.get(position).getLogo() != null && !moviesSimilar.get(position).getLogo().equalsIgnoreCase("")) {
            Picasso.get().load(moviesSimilar.get(position).getLogo())
                    .fit()
                    .placeholder(R.drawable.placeholder_movie)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // Retries the same request once, with no callback, so a second failure is
                        // not retried.
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(moviesSimilar.get(position).getLogo())
                                    .fit()
                                    .placeholder(R.drawable.placeholder_movie)
                                    .into(viewHolder.itemImage);
                        }
                    });
        }
        viewHolder.itemTitle.setText(title);

        // Uses the same status-to-label mapping as the banner pager and also makes the label
        // visible in each matched case. An unmatched status, or a premium movie with no prices,
        // leaves the label's text and visibility as the holder last had them.
        if (moviesSimilar.get(position).isPurchase().equalsIgnoreCase("free") || moviesSimilar.get(position).isPurchase().equalsIgnoreCase("")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText(!moviesSimilar.get(position).isPurchase().equalsIgnoreCase("") ? moviesSimilar.get(position).isPurchase() : "free");
        } else if (moviesSimilar.get(position).isPurchase().equalsIgnoreCase("bought")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText(moviesSimilar.get(position).isPurchase());
        } else if (moviesSimilar.get(position).isPurchase().equalsIgnoreCase("buy")) {
            if (moviesSimilar.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);

                if (moviesSimilar.get(position).getPrice().size() > 0) {
                    viewHolder.itemPurchse.setText(moviesSimilar.get(position).getPrice().get(0).getCurrency() + " " + String.valueOf(moviesSimilar.get(position).getPrice().get(0).getPrice()));
                }
            } else if (moviesSimilar.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                viewHolder.itemPurchse.setText("Package");
            }
        } else if (moviesSimilar.get(position).isPurchase().equalsIgnoreCase("expired")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText(moviesSimilar.get(position).isPurchase());
        }
    }

    /**
     * position is the adapter position of an ad slot, not a movie index.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position) {

        // Ad slot n uses adItems[position / 5]; slot 4 uses index 0 and slot 9 uses index 1. A
        // slot with no cached ad pulls the next one from the manager. Adding it to adItems does not
        // change getItemCount.
        if (adItems.size() > position / AD_DISPLAY_FREQUENCY) {
            mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);
        }

        AdsViewHolder mFullAdHolder = (AdsViewHolder) holder;


        LinearLayout ll = mFullAdHolder.adsMainLayout;
        // Sizes come from the screen width: the block is width / 3.2 wide and its image area is
        // width / 3.3 tall. A 1080 px wide screen gives 337 and 327.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 0);
        ll.setLayoutParams(params);
        ll.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.2);
        mFullAdHolder.adImageLayout.getLayoutParams().height = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.3);

        // A null ad collapses the whole block with GONE instead of leaving an empty card.
        if (mAdItem != null && position != 0) {
            ll.setVisibility(View.VISIBLE);
            // Create native UI using the ad metadata.
            AdIconView nativeAdIcon = mFullAdHolder.adIconView;
            TextView nativeAdTitle = mFullAdHolder.adTitleView;
            TextView nativeAdBody = mFullAdHolder.adBodyView;
            LinearLayout adChoicesContainer = mFullAdHolder.adChoicesView;
            MediaView nativeAdMedia = mFullAdHolder.adMediaView;
            TextView nativeAdSocialContext = mFullAdHolder.adSocialContextView;
            TextView sponsoredLabel = mFullAdHolder.adSponsoredView;
            Button nativeAdCallToAction = mFullAdHolder.adCallToAction;

            // Setting the Text.
            nativeAdTitle.setText(mAdItem.getAdvertiserName());
            nativeAdBody.setText(mAdItem.getAdBodyText());
            nativeAdSocialContext.setText(mAdItem.getAdSocialContext());
            sponsoredLabel.setText(mAdItem.getSponsoredTranslation());
            nativeAdCallToAction.setText(mAdItem.getAdCallToAction());

            // Create a AdChoices icon and add it to the ad view.
            adChoicesContainer.removeAllViews();
            // The container was cleared just before this, so a recycled holder never shows two
            // AdChoices icons.
            AdChoicesView adChoicesView = new AdChoicesView(mContext, mAdItem, true);
            adChoicesContainer.addView(adChoicesView);

            // Registering the view for interaction using native ad object.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);
            // Only the call-to-action button and the media view are registered as clickable, while
            // the whole item view is passed as the ad's container.
            mAdItem.registerViewForInteraction(mFullAdHolder.container, nativeAdMedia, nativeAdIcon, clickableViews);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        Log.d("haancha", "getItemCount: " + moviesSimilar.size());
        // With no ads loaded the count is just the movies. Otherwise the ad slots between them are
        // added, one after every AD_DISPLAY_FREQUENCY - 1 movies.
        if (adItems == null || adItems.size() == 0) {
            return moviesSimilar.size();
        }

        // For 8 movies this gives 8 + 7 / 4 = 9 positions, with the ad at position 4. For 0 movies
        // Java's truncating division gives 0 + (-1) / 4 = 0.
        return moviesSimilar.size() + (moviesSimilar.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);

    }


    @Override
    public int getItemViewType(int position) {
        // Ad slots are the positions where position + 1 is a multiple of 5. With no ads cached,
        // both branches of the conditional give CONTENT_TYPE, so every position is a movie.
        if (adItems.size() != 0) {
            return ((position + 1) % AD_DISPLAY_FREQUENCY == 0) ? AD_TYPE_FULL : CONTENT_TYPE;
        } else {
            return position % AD_DISPLAY_FREQUENCY == 0 ? CONTENT_TYPE : CONTENT_TYPE;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView itemTitle;
        private TextView itemPurchse;
        private ImageView itemImage;

        public ViewHolder(View view) {
            super(view);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemImage = (ImageView) view.findViewById(R.id.imageLogo);
            itemTitle = (TextView) view.findViewById(R.id.title);
            itemPurchse = (TextView) view.findViewById(R.id.purchase);
        }

        @Override
        public void onClick(View view) {
            // Stays 0 when the tapped movie's id is not found in movies.
            int seriesPosition = 0;
            int position;
            // Converts the adapter position to a movie index the same way onBindViewHolder does:
            // position 7 minus 7 / 5 gives movie 6.
            if (adItems.size() != 0)
                position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            else
                position = getAdapterPosition();

            // The loop does not stop at a match, so if movies holds an id more than once, the last
            // match wins.
            for (int i = 0; i < movies.size(); i++) {
                if (moviesSimilar.get(position).getId() == movies.get(i).getId()) {
                    seriesPosition = i;
                }
            }

            // Unless the strip was opened from the movies list, the current activity is finished
            // first. This happens even when offline, and in that case no player starts.
            if (!from.equalsIgnoreCase("movies_list")) {
                mContext.finish();
            }

            if (NetworkUtil.isConnected(mContext)) {
                // Sections whose name contains "recently" start the player by movie id with the
                // "home" source instead of passing the list.
                if (sectionName.toLowerCase().contains("recently")) {
                    MoviePlayingActivity.start(mContext, "home", movies.get(seriesPosition).getId(), seriesPosition);
                } else {
                    if (moviesSimilar.get(position).getStreamType().equalsIgnoreCase("wms") || moviesSimilar.get(position).getStreamType().equalsIgnoreCase("wsm")) {
                        MoviePlayingActivity.start(mContext, seriesPosition, "", movies);
                    } else {
                        MovieYoutubePlayingActivity.start(mContext, seriesPosition, true, movies);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both row layouts are inflated against the parent without attaching, so their XML layout
        // params apply. A view type other than the two known ones returns null.
        if (viewType == AD_TYPE_FULL) {
            View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fb_native_grid_ad_song, viewGroup, false);

            return new AdsViewHolder(itemLayoutView);
        } else if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.activity_movie_horizontal_items, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initialisers run after super(view) has set itemView, so these lookups see the
         * inflated ad row.
         */
        private View container = itemView;

        private LinearLayout adsMainLayout = container.findViewById(R.id.adsMainLayout);
        private LinearLayout nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
        private RelativeLayout adImageLayout = itemView.findViewById(R.id.adImageLayout);
        private AdIconView adIconView = itemView.findViewById(R.id.adIconView);
        private TextView adTitleView = itemView.findViewById(R.id.adTitleView);
        private TextView adBodyView = itemView.findViewById(R.id.adBodyView);
        private LinearLayout adChoicesView = itemView.findViewById(R.id.adChoicesView);
        private MediaView adMediaView = itemView.findViewById(R.id.adMediaView);
        private TextView adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
        private TextView adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
        private Button adCallToAction = itemView.findViewById(R.id.adCallToAction);
        private ImageView gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);

        public AdsViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        Log.d("haancha", "onBindViewHolder: " + position);
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, adItems, position);
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            // Ad slots before a position number position / 5, so position 6 maps to movie 5. This
            // must match getItemViewType so that ad positions are never bound as movies.
            int index = adItems.size() != 0 ? position - (position / AD_DISPLAY_FREQUENCY) : position;
            setTheView(holder, index);
        }


    }

    /**
     * Puts the same list in both the displayed and the player role, then rebinds everything.
     */
    public void notifyPaginated(List<Movie> movies) {
        this.moviesSimilar = movies;
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public void onAdsLoaded() {
        // Only one ad is taken here, and later slots pull their own ads in showFacebookAds. Adding
        // it makes adItems non-empty, which switches on the ad layout for the full rebind that
        // follows.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);

        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        // The error is only logged and adItems is left as it is.
        Timber.d("onAdError: " + adError.getErrorMessage());
    }

    /**
     * moviesSimilar is what gets displayed. playerMovies is the list handed to the player and searched
     * by id on click.
     */
    public void sendNotifyMovieData(List<Movie> displayedMovies, List<Movie> playerMovies) {
        // Ad slots are recounted against the new displayed list when the rebind runs.
        this.moviesSimilar = displayedMovies;
        this.movies = playerMovies;

        notifyDataSetChanged();
    }


}
