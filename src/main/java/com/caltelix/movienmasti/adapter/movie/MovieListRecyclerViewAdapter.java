/*
 * Shows a list of movies in a RecyclerView, mixing in Facebook native ad rows once ads have
 * loaded, and opens a player when a movie row is tapped. The constructor reads the user and
 * premium state from Realm. For users without premium, and when the application allows ads, it
 * starts the ad manager, whose onAdsLoaded callback fills adItems and refreshes the list. Whether
 * adItems is empty decides the whole layout. getItemViewType, getItemCount, onBindViewHolder and
 * the click handler all switch between a plain list and one with an ad every fifth row. They map
 * adapter positions back to movie indices the same way. The Realm instance is closed when the
 * adapter is detached and reopened when it is attached again.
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
import android.widget.RatingBar;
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
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MovieListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NativeAdsManager.Listener {


    /**
     * Holds "Bearer " followed by the stored user's token; it is built once in the constructor.
     */
    String AUTHORIZATION;
    private int adSize = 0;
    /**
     * Sets the ad spacing: when ads are present, every fifth adapter row (positions 4, 9, 14 and
     * so on) is an ad. The same value is passed to NativeAdsManager as the number of ads to
     * request.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;

    private List<Movie> movies;
    private Activity mContext;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    NativeAd mAdItem;
    NativeAdsManager mNativeAdsManager;
    /**
     * Holds the ads taken from the manager, indexed by position / AD_DISPLAY_FREQUENCY. It is
     * empty until onAdsLoaded runs, and while it is empty the adapter lays out movies with no ad
     * rows.
     */
    List<NativeAd> adItems;
    int userId;
    UserData user;

    /**
     * Holds the Realm instance opened in the constructor or on attach; it is closed and set to
     * null on detach.
     */
    Realm realm;

    public MovieListRecyclerViewAdapter(Activity context, List<Movie> movies) {

        this.mContext = context;
        this.movies = movies;
        // The user and PremiumCheck lookups are dereferenced without a null check, so building the
        // adapter needs a stored user and a PremiumCheck row in Realm.
        this.realm = Realm.getDefaultInstance();
        //get user id and token here
        this.user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        final PremiumCheck premium = realm.where(PremiumCheck.class).findFirst();
        boolean isPurchased = premium.isPremium();

        adItems = new ArrayList<>();
        final MainApplication application = (MainApplication) mContext.getApplication();

        String fbAdCode = application.fbAdCode;
        // Ads are requested only for users without a premium purchase and only when the
        // application allows Facebook ads. Otherwise mNativeAdsManager stays null and adItems
        // stays empty, so the list shows no ad rows.
        if (!isPurchased && application.isLoadFbAd()) {
            mNativeAdsManager = new NativeAdsManager(context, fbAdCode, AD_DISPLAY_FREQUENCY);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }

    }





    @Override
    public int getItemViewType(int position) {

        if(adItems.size()!=0) {

            // Worked example: position 4 gives (4 + 1) % 5 == 0, so it is an ad row, while
            // positions 0 to 3 and 5 to 8 are movie rows. Position 0 is always content.
            return ((position + 1) % AD_DISPLAY_FREQUENCY != 0 ? CONTENT_TYPE : AD_TYPE_FULL);


        }
        else {
            return CONTENT_TYPE;

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Check for the View Type
        if (viewType == CONTENT_TYPE) {
            // Inflated with a null parent, so layout parameters declared on the XML root are not
            // applied to the row.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_movie_list_items, null);

            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;

        }
        else if (viewType == AD_TYPE_FULL) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate((R.layout.activity_fb_native_movie_ads), parent, false);

            AdsViewHolder adsViewHolder = new AdsViewHolder(itemLayoutView);
            return adsViewHolder;

        }

        // Reached only for a view type other than the two constants, and getItemViewType returns
        // no other type.
        return null;


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holds the movie index left after removing the ad rows that come before this adapter
        // position.
        final int pos;

        // Check for the onBindView ViewHolder
        if (holder.getItemViewType() == AD_TYPE_FULL && adItems.size()!=0) {

            showFacebookAds(holder, adItems, position);


        } else if (holder.getItemViewType() == CONTENT_TYPE) {


            if(adItems.size()!=0) {
                // Subtracts one for each ad row before this position: position 5 gives 5 - 1 =
                // movie 4, and position 10 gives 10 - 2 = movie 8, which matches the ad rows at 4
                // and 9.
                pos = position - (position / AD_DISPLAY_FREQUENCY);

            }
            else {
                pos = position;

            }

            setTheViewForAll(holder, pos);


        }
    }

    /**
     * Worked example: with 8 movies the count is 8 + 8 / 4 = 10 rows, with ads at positions 4 and
     * 9 and movies in the other eight.
     */
    @Override
    public int getItemCount() {
        // The count grows by one for each ad slot the spacing implies, one per
        // AD_DISPLAY_FREQUENCY - 1 movies.
        if (adItems != null && adItems.size() != 0)
            return movies.size() + movies.size() / (AD_DISPLAY_FREQUENCY - 1); // Add the Ad slots to the Feeds list

        else
            return movies.size();

    }






    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Realm is reopened and the user reloaded only after a detach has closed the instance; on
        // first attach the constructor's instance is kept.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            user = RealmRead.findUser(realm);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Closing here pairs with the reopen in onAttachedToRecyclerView, so each attach holds
        // exactly one open Realm instance.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Ad errors are only logged and adItems is left as it was.
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());

    }

    @Override
    public void onAdsLoaded() {

        adSize = 1;
        // Only the first ad is taken here; further ad rows pull more ads when they are first bound
        // in showFacebookAds. notifyDataSetChanged is needed because the first ad changes the item
        // count and the view type of every row.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }
    /**
     * Caches the ad row's subviews so that showFacebookAds can fill them without looking them up
     * on each bind.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private LinearLayout adsMainLayout;
        private LinearLayout nitvMainLayout;
        private AdIconView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;
        private ImageView gridNitvNative;


        public AdsViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.adTitleView);
            adBodyView = itemView.findViewById(R.id.adBodyView);
            adChoicesView = itemView.findViewById(R.id.adChoicesView);
            adMediaView = itemView.findViewById(R.id.adMediaView);
            adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);

        }


    }


    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position) {

        if (adItems.size() == 0)
            return;

        // The ad for a row is adItems[position / 5], so row 4 uses index 0 and row 9 uses index 1.
        // When that index is not filled yet, the manager's next ad is appended instead, so ads are
        // drawn in the order their rows are first bound.
        if (adItems.size() > position / AD_DISPLAY_FREQUENCY)
            mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);

        else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);


        }

        final AdsViewHolder adsViewHolder = (AdsViewHolder) holder;

        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        // A null ad, or an ad at position 0, hides the ad layout rather than showing an empty
        // card.
        if (mAdItem == null) {
            adsMainLayout.setVisibility(View.GONE);
        } else if (position == 0) {
            adsMainLayout.setVisibility(View.GONE);
        } else {
            adsMainLayout.setVisibility(View.VISIBLE);
            AdIconView mAdIconView = adsViewHolder.adIconView;
            TextView mTitleView = adsViewHolder.adTitleView;
            TextView mBotyView = adsViewHolder.adBodyView;
            LinearLayout mAdChoicesView = adsViewHolder.adChoicesView;
            MediaView mMediaView = adsViewHolder.adMediaView;
            TextView mSocialView = adsViewHolder.adSocialContextView;
            TextView mSpTranslationView = adsViewHolder.adSponsoredView;
            Button mCallToAction = adsViewHolder.adCallToAction;


            // Setting the Title
            mTitleView.setText(mAdItem.getAdvertiserName());

            // Setting the Body text
            mBotyView.setText(mAdItem.getAdBodyText());

            // Setting the Social Context
            mSocialView.setText(mAdItem.getAdSocialContext());

            // Setting Translation
            mSpTranslationView.setText(mAdItem.getSponsoredTranslation());

            // Setting the Call to Action
            mCallToAction.setText(mAdItem.getAdCallToAction());

            // Setting the Choices
            mAdChoicesView.removeAllViews();
            // Old AdChoices views are removed first, because a recycled holder still contains the
            // child added by an earlier bind.
            mAdChoicesView.addView(new AdChoicesView(mContext, mAdItem, true));


            //Usable dynamic click
            List<View> clickableViews = new ArrayList<>();
            // Only the call-to-action button and the media view are registered as clickable; the
            // whole container is passed as the ad's view.
            clickableViews.add(mCallToAction);
            clickableViews.add(mMediaView);

            mAdItem.registerViewForInteraction(adsViewHolder.container, mMediaView, mAdIconView, clickableViews);


        }


    }

    private void setTheViewForAll(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // With a logo, Picasso first tries only its local cache (NetworkPolicy.OFFLINE), and on a
        // miss the error callback loads the image again from the network. An empty logo cancels
        // any pending load into this recycled ImageView, so an earlier movie's image cannot arrive
        // late, and then shows the placeholder.
        if(!movies.get(position).getLogo().equalsIgnoreCase(""))
            Picasso.get().load(movies.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_movie)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(movies.get(position)
                                    .getLogo())
                                    .placeholder(R.drawable.placeholder_movie)
                                    .into(viewHolder.itemImage);

                        }
                    });
        else {
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_movie);
        }

        viewHolder.itemGenre.setText(movies.get(position).getGenre());
        viewHolder.itemTitle.setText(movies.get(position).getName());
        viewHolder.itemYear.setText(String.valueOf(movies.get(position).getReleasedYear()));
        viewHolder.itemRate.setRating(movies.get(position).getRating());
        viewHolder.itemDuration.setText(Utils.minsToHrsMins(movies.get(position).getDuration()));
        viewHolder.itemVendor.setText(movies.get(position).getVendor());
        viewHolder.itemWatch.setText("");

        // Trial users see "free" on every movie whatever its purchase state is.
        if (user.isTrial()) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText("free");
        } else {
            // Otherwise the label follows the movie's purchase string, compared ignoring case.
            // Empty or "free" shows "free", and "bought" or "expired" shows the string itself.
            // "buy" shows the first price as currency plus amount for the premium purchase type,
            // or "Package" for the regular type.
            if (movies.get(position).isPurchase().equalsIgnoreCase("free") ||
                    movies.get(position).isPurchase().equalsIgnoreCase("")) {

                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                String type = movies.get(position).isPurchase().equalsIgnoreCase("") ? "free" : movies.get(position).isPurchase();
                viewHolder.itemPurchse.setText(type);
            } else if (movies.get(position).isPurchase().equalsIgnoreCase("bought")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                viewHolder.itemPurchse.setText(movies.get(position).isPurchase());
            } else if (movies.get(position).isPurchase().equalsIgnoreCase("buy")) {
                if (movies.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                    viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                    if (movies.get(position).getPrice().size() > 0)
                        viewHolder.itemPurchse.setText(movies.get(position).getPrice().get(0).getCurrency() + " " + String.valueOf(movies.get(position).getPrice().get(0).getPrice()));
                } else if (movies.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                    viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                    viewHolder.itemPurchse.setText("Package");
                }
            } else if (movies.get(position).isPurchase().equalsIgnoreCase("expired")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                viewHolder.itemPurchse.setText(movies.get(position).isPurchase());
            }

        }

    }


    /**
     * Caches a movie row's views and handles taps on the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemGenre;
        private TextView itemTitle;
        private TextView itemYear;
        private RatingBar itemRate;
        private TextView itemDuration;
        private TextView itemVendor;
        private TextView itemWatch;
        private TextView itemPurchse;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            itemImage = itemLayoutView.findViewById(R.id.movie_image);
            itemGenre = itemLayoutView.findViewById(R.id.movie_genre);
            itemTitle = itemLayoutView.findViewById(R.id.movie_title);
            itemYear = itemLayoutView.findViewById(R.id.movie_year);
            itemRate = itemLayoutView.findViewById(R.id.movie_rate);
            itemDuration = itemLayoutView.findViewById(R.id.movie_duration);
            itemVendor = itemLayoutView.findViewById(R.id.movie_vendor);
            itemWatch = itemLayoutView.findViewById(R.id.movie_watch);
            itemPurchse = itemLayoutView.findViewById(R.id.purchase);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int pos = 0;
            // Uses the same position-to-movie mapping as onBindViewHolder, so with ads shown a tap
            // on row 5 opens movie 4.
            if (adItems.size() != 0) {
                 pos = (getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY));

            }
            else {
                 pos = getAdapterPosition();

            }

            // Without a network connection, a snackbar is shown instead of starting playback.
            if (NetworkUtil.isConnected(mContext)) {
                // Stream type "wms" or "wsm" opens MoviePlayingActivity and any other type opens
                // the YouTube player; both receive the full list and the movie index.
                if (movies.get(pos).getStreamType().equalsIgnoreCase("wms") || movies.get(pos).getStreamType().equalsIgnoreCase("wsm"))
                    MoviePlayingActivity.start(mContext, pos, "", movies);
                else
                    MovieYoutubePlayingActivity.start(mContext, pos, true, movies);
            } else {
                Utils.getSnackbar(mContext, mContext.findViewById(android.R.id.content), "").show();
            }

        }
    }

    /**
     * Replaces the backing list and redraws every row; getItemCount recomputes the ad slots from
     * the new list size.
     */
    public void setList(ArrayList<Movie> movies) {

        this.movies = movies;
        notifyDataSetChanged();

    }


}
