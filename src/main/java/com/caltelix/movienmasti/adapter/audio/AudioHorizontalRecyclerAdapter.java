/*
 * Fills a horizontal RecyclerView with audio items (tracks, playlists, artists) and, for
 * non-premium users, mixes Facebook native ad slots in among them. The constructor reads premium
 * and purchase flags from Realm and may start a NativeAdsManager. When ads arrive, onAdsLoaded
 * puts the first ad into adItems and refreshes the list. From then on getItemCount,
 * getItemViewType, onBindViewHolder and the click handler use the ad-aware layout, where every
 * fifth slot is an ad. They all share one mapping, item index = slot - slot /
 * AD_DISPLAY_FREQUENCY, so they must change together, and item clicks reach OnClickListener with
 * the ad-free index.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as its own NativeAdsManager listener, so loaded ads feed straight back into the layout
 * through onAdsLoaded.
 */
public class AudioHorizontalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    public String TAG = AudioHorizontalRecyclerAdapter.class.getSimpleName();
    private AudioData audioData;
    private OnClickListener onClickListener;
    Activity context;
    private String category;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int CONTENT_TYPE = 0;
    private final int AD_TYPE_FULL = 1;

    //Ads
    private NativeAdsManager mNativeAdsManager;
    private List<NativeAd> adItems;
    /**
     * Slot period for ads, set to 5 in the constructor; getItemCount divides by this value minus
     * one, so it must stay above 1.
     */
    private int AD_DISPLAY_FREQUENCY;
    private NativeAd mAdItem;
    /**
     * Read once at construction; decides whether premium playlists show "Buy" or "Bought".
     */
    private boolean isAudioPackagePurchased;
    int pos, size;

    public AudioHorizontalRecyclerAdapter(Activity context, AudioData audioData, String category, OnClickListener onClickListener, int pos) {
        Timber.e(TAG, "AudioHorizontalRecyclerAdapter: ");
        this.context = context;
        this.audioData = audioData;
        this.onClickListener = onClickListener;
        this.category = category;
        AD_DISPLAY_FREQUENCY = 5;


        // Realm's findFirst returns null when no PremiumCheck record exists, and that would throw
        // here, so one must already be stored before the adapter is built.
        Realm realm = Realm.getDefaultInstance();
        boolean isPremium = realm.where(PremiumCheck.class).findFirst().isPremium();
        this.isAudioPackagePurchased = RealmRead.findUser(realm).isAudioPackPurchased();



        adItems = new ArrayList<>();
        // Ads are requested only for non-premium users, for lists of more than three items, and
        // only when the application allows Facebook ads; otherwise adItems stays empty and the
        // list shows plain content.
        if (!isPremium) {
            if (audioData.getItems().size() > 3) {
                MainApplication mainApplication = (MainApplication) context.getApplication();
                String fbId = mainApplication.fbAdCode;
                if (mainApplication.isLoadFbAd()) {
                    try {
                        // Requests up to five ads; adItems first becomes non-empty only in
                        // onAdsLoaded, which this listener registration enables.
                        mNativeAdsManager = new NativeAdsManager(context, fbId, 5);
                        mNativeAdsManager.loadAds();
                        mNativeAdsManager.setListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Holds the views for one content cell; the same layout serves tracks, playlists and artists,
     * and setTheView toggles which parts show.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView albumImage, artistImage;
        private LinearLayout singleLayout, playlistLayout;
        private TextView songCount, purchaseTag;
        private TextView itemTitle;
        RelativeLayout layout;

        public MeroViewHolder(View itemView) {
            super(itemView);
            albumImage = (ImageView) itemView.findViewById(R.id.album_cover);
            artistImage = (ImageView) itemView.findViewById(R.id.artist_cover);
            singleLayout = (LinearLayout) itemView.findViewById(R.id.single_play);
            itemTitle = (TextView) itemView.findViewById(R.id.artist_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            playlistLayout = (LinearLayout) itemView.findViewById(R.id.playlist_layout);
            songCount = (TextView) itemView.findViewById(R.id.songs_count);
            purchaseTag = (TextView) itemView.findViewById(R.id.purchase);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View pView) {
            // Converts the adapter slot back to the item index by subtracting the ad slots before
            // it, e.g. slot 7 with ads on gives 7 - 7/5 = 6; without ads the slot is the index.
            int position = 0;
            if (adItems.size() != 0)
                position = getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY);
            else
                position = getAdapterPosition();
            onClickListener.onClick(audioData, position, category);
        }
    }

    //Add FaceBook Native Ads
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the cell, passed to registerViewForInteraction as the view the ad is
         * registered on.
         */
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

        public AdsViewHolder(View pView) {
            super(pView);
            container = itemView;
            adsMainLayout = pView.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
            adIconView = (AdIconView) itemView.findViewById(R.id.adIconView);
            adTitleView = (TextView) itemView.findViewById(R.id.adTitleView);
            adBodyView = (TextView) itemView.findViewById(R.id.adBodyView);
            adChoicesView = (LinearLayout) itemView.findViewById(R.id.adChoicesView);
            adMediaView = (MediaView) itemView.findViewById(R.id.adMediaView);
            adSocialContextView = (TextView) itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = (TextView) itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = (Button) itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);
        }
    }

    /**
     * Binds the item at an already ad-adjusted index and sizes the cell from the screen width;
     * visibilities are set explicitly in each branch because cells are recycled between item
     * kinds.
     */
    private void setTheView(RecyclerView.ViewHolder holder, int position) {
        final MeroViewHolder viewHolder = (MeroViewHolder) holder;
        viewHolder.itemTitle.setText(audioData.getItems().get(position).getTitle());
        // Any type other than "artist", compared case-insensitively, takes the album-cover layout.
        if (!audioData.getItems().get(position).getType().equalsIgnoreCase("artist")) {
            viewHolder.itemTitle.setGravity(Gravity.START);
            viewHolder.artistImage.setVisibility(View.GONE);
            int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Cell height and album width both come from widthPixels / 3.4; on a 1080-pixel-wide
            // screen that is 317 pixels, and the playlist badge is 317 / 2.5, truncated to 126.
            double height = deviceWidth / 3.4;
            viewHolder.layout.getLayoutParams().height = (int) (height);

            viewHolder.albumImage.getLayoutParams().width = (int) (deviceWidth / 3.4);
            viewHolder.playlistLayout.getLayoutParams().width = (int) (viewHolder.albumImage.getLayoutParams().width / 2.5);

            viewHolder.albumImage.setVisibility(View.VISIBLE);
            // "track" shows the single-play marker; every other non-artist type is treated as a
            // playlist with a song count.
            if (audioData.getItems().get(position).getType().equalsIgnoreCase("track")) {
                viewHolder.singleLayout.setVisibility(View.VISIBLE);
                viewHolder.playlistLayout.setVisibility(View.GONE);

            } else {
                viewHolder.singleLayout.setVisibility(View.GONE);
                viewHolder.playlistLayout.setVisibility(View.VISIBLE);
                viewHolder.songCount.setText(String.valueOf(audioData.getItems().get(position).getCount()));
                // The tag is set only for premium playlists; its text depends on the audio pack
                // flag read in the constructor.
                if (audioData.getItems().get(position).getIsPremium()) {
                    viewHolder.purchaseTag.setVisibility(View.VISIBLE);
                    if (!isAudioPackagePurchased) {
                        viewHolder.purchaseTag.setText("Buy");
                    } else {
                        viewHolder.purchaseTag.setText("Bought");
                    }
                }
            }
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.placeholder_song)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Glide loads the cover with center crop and a placeholder while loading, and
                // caches both original and transformed images on disk; any exception while
                // building the request is only printed.
                Glide.with(context)
                        .load(audioData.getItems().get(position).getLogo())
                        .apply(requestOptions).into(viewHolder.albumImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Artist cells use a fixed 100dp height and a centered title, and hide the album cover
            // and both play markers.
            viewHolder.itemTitle.setGravity(Gravity.CENTER);
            viewHolder.singleLayout.setVisibility(View.GONE);
            viewHolder.playlistLayout.setVisibility(View.GONE);
            viewHolder.artistImage.setVisibility(View.VISIBLE);
            viewHolder.albumImage.setVisibility(View.GONE);
            viewHolder.layout.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
            // A null or empty logo skips the Picasso request entirely.
            if (audioData.getItems().get(position).getLogo() != null && !audioData.getItems().get(position).getLogo().equalsIgnoreCase(""))
                Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(viewHolder.artistImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // Retry the load once on failure
                        Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(viewHolder.artistImage);
                    }
                });
        }
    }

    //Add FaceBook Native Ads
    private void showFacebookAds(RecyclerView.ViewHolder pViewHolder, List<NativeAd> pNativeAdList, int pPosition) {
        // The ad for slot p is adItems[p / 5]: slot 4 uses index 0, the ad stored by onAdsLoaded,
        // and slot 9 uses index 1.
        if (pNativeAdList.size() > pPosition / AD_DISPLAY_FREQUENCY) {
            mAdItem = pNativeAdList.get(pPosition / AD_DISPLAY_FREQUENCY);
        } else {
            // With no cached ad for this slot, the next ad is pulled from the manager and
            // appended.
            mAdItem = mNativeAdsManager.nextNativeAd();
            // The ad is appended at the end of the list, so it sits at index p / 5 only when ad
            // slots are bound in order; if this yields null, the null check below hides the cell.
            pNativeAdList.add(mAdItem);
        }

        AdsViewHolder holder = (AdsViewHolder) pViewHolder;

        LinearLayout mainLayout = holder.adsMainLayout;
        // Replaces the ad layout's params with wrap-content plus a 15-pixel top margin, then
        // overrides height and width from the screen width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 15, 0, 0);
        mainLayout.setLayoutParams(layoutParams);

        //Set size according to screen width.
        ViewGroup.LayoutParams layoutParams2 = mainLayout.getLayoutParams();
        // On a 1080-pixel-wide screen the ad card is 1080 / 3.2 = 337 pixels tall and 1080 / 3.4 =
        // 317 pixels wide, slightly taller than a content card.
        double deviceWidth = (double) context.getResources().getDisplayMetrics().widthPixels;
        double height = deviceWidth / 3.2;
        layoutParams2.height = (int)height;
        mainLayout.getLayoutParams().width = (int) (deviceWidth / 3.4);

        // Sizing is applied before this check, so hidden cells also get the new params; a missing
        // ad or slot 0 collapses the card.
        if (mAdItem == null || pPosition == 0) {
            mainLayout.setVisibility(View.GONE);
            return;
        }

        else {
            mainLayout.setVisibility(View.VISIBLE);

            AdIconView adIconView = holder.adIconView;
            TextView adTitleView = holder.adTitleView;
            TextView adBodyView = holder.adBodyView;
            LinearLayout adChoicesView = holder.adChoicesView;
            MediaView adMediaView = holder.adMediaView;
            TextView adSocialContextView = holder.adSocialContextView;
            TextView adSponsoredView = holder.adSponsoredView;
            Button adCallToAction = holder.adCallToAction;

            adTitleView.setText(mAdItem.getAdvertiserName()); // Title
            adBodyView.setText(mAdItem.getAdBodyText()); // Body
            adSocialContextView.setText(mAdItem.getAdSocialContext()); // SocialContext
            adSponsoredView.setText(mAdItem.getSponsoredTranslation()); // Sponsored
            adCallToAction.setText(mAdItem.getAdCallToAction()); // CallToAction


            adChoicesView.removeAllViews();
            // Old AdChoices views are removed first because a recycled holder may still hold the
            // previous ad's badge.
            AdChoicesView choicesView = new AdChoicesView(context, mAdItem, true);
            adChoicesView.addView(choicesView);

            // Register the CTA button and media view to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Only the call-to-action button and the media view are clickable; the whole container
            // is the view registered for interaction.
            mAdItem.registerViewForInteraction(holder.container, adMediaView, adIconView, clickableViews);
        }
    }

    /**
     * Worked example: 9 items give 9 + 8 / 4 = 11 slots, with ads at slots 4 and 9 and the last
     * item at slot 10 (10 - 10/5 = 8). Dividing by AD_DISPLAY_FREQUENCY - 1 adds one ad per four
     * items that have another item after them, so 4 items get no ad and 5 items get one.
     */
    @Override
    public int getItemCount() {
        // Adds the ad slots that getItemViewType places between the items, one in every
        // AD_DISPLAY_FREQUENCY slots.
        if (adItems != null && adItems.size() != 0)
            return audioData.getItems().size() + (audioData.getItems().size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
        else
            return audioData.getItems().size();
    }

    /**
     * With ads, slots 4, 9, 14 and so on are ads; without ads both outcomes of the ternary are
     * CONTENT_TYPE, so every slot is content.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.adItems.size() != 0)
            return (position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
        else
            return position % AD_DISPLAY_FREQUENCY == 0 ? CONTENT_TYPE : CONTENT_TYPE;

    }


    @Override
    public void onAdError(AdError pAdError) {
        Timber.d("onAdError: " + pAdError.getErrorMessage());
    }

    /**
     * Stores one ad and redraws everything; this moves the adapter from the plain layout to the
     * mixed one, so the item count and the positions all shift at this point.
     */
    @Override
    public void onAdsLoaded() {
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    /**
     * Both branches rely on the same slot-to-index mapping as onClick and getItemCount.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, adItems, position);
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            // E.g. slot 6 with ads binds item 6 - 1 = 5, since slot 4 was an ad.
            final int pos = adItems.size() != 0 ? position - (position / AD_DISPLAY_FREQUENCY) : position;
            setTheView(holder, pos);
        }
    }

    /**
     * Receives the whole AudioData along with the ad-free item index and the category given to the
     * constructor, so the caller looks up the tapped item itself.
     */
    public static interface OnClickListener {
        public void onClick(AudioData audioData, int position, String category);
    }

    /**
     * Ad slots inflate the native ad layout; content slots inflate the shared item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fb_native_grid_ad_song, viewGroup, false);
            return new AudioHorizontalRecyclerAdapter.AdsViewHolder(itemView);
        } else if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_home_horizontal_items, viewGroup, false);
            return new MeroViewHolder(view);
        } else {
            return null;
        }
    }



    /**
     * Swaps in new data and redraws everything; the ad slot count is recomputed from the new list
     * size, but the decision to request ads, made in the constructor, is not revisited.
     */
    public void sendNotifyData(AudioData audioData) {
        this.audioData = audioData;
        notifyDataSetChanged();
    }
}
