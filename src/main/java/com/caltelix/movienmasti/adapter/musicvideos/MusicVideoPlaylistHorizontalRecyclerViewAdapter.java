/*
 * Shows music video playlists as one-third-width tiles in a horizontal list, and can mix Facebook
 * native ads in among them. The constructor reads the user and the premium flag from Realm. When
 * the user is not premium and the application allows it, the constructor starts a
 * NativeAdsManager. Once the first ad arrives in onAdsLoaded, adItems is no longer empty, so
 * getItemViewType, getItemCount, onBindViewHolder and the click handler all switch to positions
 * that include ad slots. Later ad slots take further ads from the manager as they are bound. The
 * Realm instance opened here is closed when the adapter is detached.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Uses two view types, so ads and playlists share one adapter position space.
 */
public class MusicVideoPlaylistHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NativeAdsManager.Listener {

    private Activity mContext;
    /**
     * Opened in the constructor and closed and cleared in onDetachedFromRecyclerView.
     */
    Realm realm;
    UserData user;
    private List<MusicVideos> musicVideosPlaylists;
    int userId;
    String AUTHORIZATION;
    private final int CONTENT_TYPE = 0;
    private final int AD_TYPE_FULL = 1;

    //facebook native ads
    private NativeAdsManager mNativeAdsManager;
    /**
     * Ads in slot order: the ad at index k fills the k-th ad slot. Its emptiness is the switch
     * between the plain list and the list with ads.
     */
    private List<NativeAd> adItems;
    private NativeAd mAdItem;
    /**
     * Divides positions into groups: in ad mode, the last position of each group of this size is
     * an ad. The arithmetic below divides by it, so it must not be zero.
     */
    private int AD_DISPLAY_FREQUENCY; //Item position after which a Native AD has to be shown.

    /**
     * The list must hold at least one playlist, because the first entry's name is logged. A stored
     * user and a PremiumCheck row must also exist, because both are dereferenced without checks.
     */
    public MusicVideoPlaylistHorizontalRecyclerViewAdapter(Activity mContext, List<MusicVideos> musicVideosPlaylists, int AD_DISPLAY_FREQUENCY) {

        this.mContext = mContext;
        this.musicVideosPlaylists = musicVideosPlaylists;
        this.AD_DISPLAY_FREQUENCY = AD_DISPLAY_FREQUENCY;
        Timber.e("position:::" + musicVideosPlaylists.get(0).getName());


        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        // Builds a bearer header from the stored token.
        AUTHORIZATION = "Bearer " + user.getToken();

        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        boolean isPremium = premiumCheck.isPremium();

        adItems = new ArrayList<>();
        //************* Native ad>>>>> ********************************//
        String fbAdCode = ((MainApplication) mContext.getApplication()).fbAdCode;
        // Ads load only for non-premium users, and only when the application's flag allows them.
        // Otherwise mNativeAdsManager stays null and adItems stays empty.
        if (!isPremium && ((MainApplication) mContext.getApplication()).isLoadFbAd()) {
            // Asks the manager for up to five ads with the application's ad code.
            mNativeAdsManager = new NativeAdsManager(mContext, fbAdCode, 5);
            //****************Load native ads***************//
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }

    }


    /**
     * The position passed here is already a playlist index, with ad slots removed by
     * onBindViewHolder.
     */
    private void setTheView(RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        // Sets the tile to a third of the screen width, with height at 70% of that width; on a
        // 1080 px wide screen that is 360 by 252.
        holder.itemImage.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        holder.itemImage.getLayoutParams().height = (int) ((double) holder.itemImage.getLayoutParams().width * 0.7);
        holder.playlistLayout.setVisibility(View.VISIBLE);
        holder.itemEpisondeNumber.setText(String.valueOf(musicVideosPlaylists.get(position).getCount()));


        if (musicVideosPlaylists.get(position).getImage()!=null && !musicVideosPlaylists.get(position).getImage().equalsIgnoreCase(""))
        {
            // The placeholder shows while the image loads.
            Picasso.get().load(musicVideosPlaylists.get(position).getImage()).fit().placeholder(R.drawable.placeholder_music_videos).into(holder.itemImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // Retries the same image once without a callback, so a second failure leaves
                    // the placeholder.
                    Picasso.get().load(musicVideosPlaylists.get(position).getImage()).fit().placeholder(R.drawable.placeholder_music_videos).into(holder.itemImage);
                }
            });
        } else {
            // Cancels any load still running for a recycled view, so an earlier playlist's image
            // cannot land on this tile.
            Picasso.get().cancelRequest(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
        }
        holder.itemTitle.setText(musicVideosPlaylists.get(position).getName());

    }

    @Override
    public int getItemViewType(int position) {

        // In ad mode, a position is an ad when its 1-based index is a multiple of the frequency;
        // with frequency 4 that is positions 3, 7 and 11.
        if (adItems.size() != 0) {
            if ((position + 1) % AD_DISPLAY_FREQUENCY == 0) {
                return AD_TYPE_FULL;
            }
            return CONTENT_TYPE;
        } else {
            // Before any ad has loaded, every position is content.
            int i = position % AD_DISPLAY_FREQUENCY;
            return CONTENT_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Ad slots use the ad grid layout, and playlists use the tile layout.
        if (viewType == AD_TYPE_FULL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_grid_ad_song, parent, false);
            return new AdsViewHolder(view);

        } else if (viewType == CONTENT_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_video_playlist_horizontal_single_item, parent, false);
            return new ViewHolder(itemView);
        }

        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == AD_TYPE_FULL) {

            showFacebookAds(holder, adItems, position);

            return;
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            // The offset is the number of ad slots before this position. With frequency 4,
            // position 6 has one ad before it, so it shows playlist 5.
            int indexOffset;
            if (adItems.size() != 0) {
                indexOffset = position / AD_DISPLAY_FREQUENCY;
            } else {
                indexOffset = 0;
            }

            int itemPosition = position - indexOffset;
            setTheView(holder, itemPosition);
        }

    }


    private void showFacebookAds(RecyclerView.ViewHolder viewHolder, List<NativeAd> adList, int position) {

        // The slot's ad index is position / frequency, so with frequency 4, position 3 uses ad 0
        // and position 7 uses ad 1.
        if (adList.size() > (position / AD_DISPLAY_FREQUENCY)) {
            mAdItem = adList.get(position / AD_DISPLAY_FREQUENCY);

        } else {
            // This slot has no ad yet, so the next one is pulled from the manager and appended.
            // The appended ad does not change getItemCount.
            mAdItem = mNativeAdsManager.nextNativeAd(); //switch currentAdvt
            adList.add(mAdItem);

        }


        AdsViewHolder adsViewHolder = (AdsViewHolder) viewHolder;

        //************* Fb/ NetWork Add Setting>>>>> ********************************//
        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        // Replaces the ad root's layout params with fixed pixel margins. It then gives the ad the
        // same one-third width and 70% height as a playlist tile.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 15, 10, 0);
        adsMainLayout.setLayoutParams(params);

        adsMainLayout.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels / 3;

        adsMainLayout.getLayoutParams().height = (int) ((double) adsMainLayout.getLayoutParams().width * 0.7);

        // Fills and shows the ad only when an ad object exists and the slot is not position 0.
        // Otherwise the ad container is collapsed with GONE.
        if (mAdItem != null && position != 0) {
            adsMainLayout.setVisibility(View.VISIBLE);

            AdIconView adIconView = adsViewHolder.adIconView;
            TextView adTitleView = adsViewHolder.adTitleView;
            TextView adBodyView = adsViewHolder.adBodyView;
            LinearLayout adChoicesView = adsViewHolder.adChoicesView;
            MediaView adMediaView = adsViewHolder.adMediaView;
            TextView adSocialContextView = adsViewHolder.adSocialContextView;
            TextView adSponsoredView = adsViewHolder.adSponsoredView;
            Button adCallToAction = adsViewHolder.adCallToAction;

            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());
            // Clears the previous AdChoices view first, so a recycled holder does not stack
            // several of them.
            adChoicesView.removeAllViews();

            AdChoicesView adChoicesViewBanner = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesViewBanner);
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Registers the whole item as the ad view, with only the call-to-action button and the
            // media view as click targets.
            mAdItem.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, clickableViews);
        } else {
            adsMainLayout.setVisibility(View.GONE);

        }

    }


    /**
     * The count is playlists plus the ad slots that fall between them once ads are loaded.
     */
    @Override
    public int getItemCount() {

        // With 10 playlists and frequency 4 this gives 10 + 9 / 3 = 13 positions, with ads at 3, 7
        // and 11. A frequency of 1 or less keeps the plain count.
        if (adItems != null && adItems.size() != 0 && AD_DISPLAY_FREQUENCY > 1) {
            return musicVideosPlaylists.size() + (musicVideosPlaylists.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
        } else {
            return musicVideosPlaylists.size();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The null check lets a second detach pass without closing the instance twice.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors are only logged, so adItems stays empty and the list keeps its plain layout.
        Timber.d("onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Storing the first ad switches the adapter into ad mode. Positions then shift, so the
        // whole list is rebound rather than single items.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();

    }

    //*******************************Nested class AdsViewHolder********************** //
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The item root, passed as the ad view when the ad is registered for interaction.
         */
        private View container;
        private LinearLayout adsMainLayout, nitvMainLayout;
        private AdIconView adIconView;
        private TextView adTitleView, adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView, adSponsoredView;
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


    //*******************************Nested class ViewHolder********************** //
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Holds the playlist count view, which setTheView always makes visible.
         */
        LinearLayout playlistLayout;
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        private TextView itemPurchse;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.txt_name);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            itemEpisondeNumber = (TextView) itemView.findViewById(R.id.txt_episode_number);
            itemPurchse = (TextView) itemView.findViewById(R.id.purchase);
            playlistLayout = (LinearLayout) itemView.findViewById(R.id.playlist_count);

            // The whole tile responds to taps.
            itemView.setOnClickListener(this);
            itemView.setClickable(true);

        }

        @Override
        public void onClick(View v) {
            int itemPosition;

            if (adItems.size() != 0) {
                // Maps the adapter position back to a playlist index with the same offset rule as
                // onBindViewHolder; with frequency 4, position 6 maps to playlist 5.
                itemPosition = getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY);
            } else {
                itemPosition = getAdapterPosition();
            }

            if (NetworkUtil.isConnected(mContext))
            {
                // Opens the player with the playlist's id, name, logo, count and videos, plus the
                // fixed values "home", an empty string and true.
                MusicVideoPlayingActivity.start(mContext,
                        "home",
                        String.valueOf(musicVideosPlaylists.get(itemPosition).getId()),
                        musicVideosPlaylists.get(itemPosition).getName(),
                        musicVideosPlaylists.get(itemPosition).getLogo(),
                        String.valueOf(musicVideosPlaylists.get(itemPosition).getCount()),
                        "", true,
                        musicVideosPlaylists.get(itemPosition).getMusicVideos()
                );
            }
            else {
                // When there is no connection, a snackbar is shown instead of opening the player.
                Utils.getSnackbar(mContext, mContext.findViewById(android.R.id.content), "").show();
            }

        }
    }
    //*******************************END Nested class ViewHolder********************** //

}
