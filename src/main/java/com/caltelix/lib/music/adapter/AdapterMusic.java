/*
 * Binds a list of media items into a RecyclerView and, once a Facebook native ad has loaded, mixes
 * native ad rows in among the content rows. While adItems is empty, every row is content and
 * positions map one-to-one onto musicList. After onAdsLoaded adds the first ad, getItemCount,
 * getItemViewType and onBindViewHolder all switch to an interleaved layout in which every eighth
 * position is an ad row. Content rows are drawn according to each item's play state. Row clicks
 * are passed to the ListItemListener set by the caller.
 */
package com.caltelix.lib.music.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.lib.music.R;
import com.caltelix.lib.music.widgets.MusicEqualizerBarView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterMusic extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    private List<MediaMetaData> musicList;
    /**
     * Holds the ad most recently taken from the manager; onAdsLoaded and showFacebookAds both
     * overwrite it.
     */
    private NativeAd mAdItem;

    /**
     * Ads in display order. Whether this list is empty decides which row layout the adapter uses,
     * and showFacebookAds appends to it as later ad slots are reached.
     */
    private List<NativeAd> adItems;
    public ListItemListener listItemListener;
    private Context mContext;

    /**
     * An ad fills the position just before each multiple of this value, so positions 7, 15, 23 and
     * so on.
     */
    private static final int AD_DISPLAY_FREQUENCY = 8;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    private NativeAdsManager mNativeAdsManager;


    /**
     * When hideAds is true no manager is created and adItems stays empty, so only content rows are
     * ever shown. Otherwise five ads are requested, and onAdsLoaded is called back when they
     * arrive.
     */
    public AdapterMusic(Context context, List<MediaMetaData> musicList, boolean hideAds, String fbAdsPlacemnetId) {
        this.musicList = musicList;
        mContext = context;
        adItems = new ArrayList<>();
        if (!hideAds) {
            mNativeAdsManager = new NativeAdsManager(mContext, fbAdsPlacemnetId,
                    5);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }
    }

    /**
     * Here position is an index into musicList, not an adapter position; onBindViewHolder converts
     * it first.
     */
    private void setTheViewForAll(RecyclerView.ViewHolder holder, int position) {
        MeroViewHolder mHolder = (MeroViewHolder) holder;
        MediaMetaData item = musicList.get(position);
        mHolder.mediaTitle.setText(item.getMediaTitle());
        mHolder.MediaDesc.setText(item.getMediaArtist());

        try {
            // An empty art string loads the placeholder drawable instead. A null art string makes
            // equalsIgnoreCase throw, and the catch below swallows that, leaving the image
            // unchanged.
            if (!item.getMediaArt().equalsIgnoreCase("")) {
                Picasso.get()
                        .load(item.getMediaArt())
                        .placeholder(R.drawable.placeholder_radio)
                        .into(mHolder.mediaArt);
            } else {
                Picasso.get()
                        .load(R.drawable.placeholder_radio)
                        .into(mHolder.mediaArt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each play-state code picks which of the spinner, the play button and the equalizer is
        // visible. State 6 shows the spinner, 3 shows the equalizer animating, 2 shows it stopped,
        // and 1 or any other value shows the play button.
        switch (item.getPlayState()) {
            case 6:
                mHolder.progressBar.setVisibility(View.VISIBLE);
                mHolder.playButton.setVisibility(View.INVISIBLE);
                mHolder.equalizerBar.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mHolder.progressBar.setVisibility(View.GONE);
                mHolder.playButton.setVisibility(View.INVISIBLE);
                mHolder.equalizerBar.setVisibility(View.VISIBLE);
                mHolder.equalizerBar.animateBars();
                break;
            case 2:
                // If the spinner is still on screen, the row is left as it is, so the spinner
                // stays in place of the stopped equalizer.
                if(!mHolder.progressBar.isShown()) {
                    mHolder.playButton.setVisibility(View.INVISIBLE);
                    mHolder.equalizerBar.setVisibility(View.VISIBLE);
                    mHolder.equalizerBar.stopBars();
                }
                break;
            case 1:
                mHolder.progressBar.setVisibility(View.GONE);
                mHolder.playButton.setVisibility(View.VISIBLE);
                mHolder.equalizerBar.setVisibility(View.INVISIBLE);
                break;
            default:
                mHolder.progressBar.setVisibility(View.GONE);
                mHolder.playButton.setVisibility(View.VISIBLE);
                mHolder.equalizerBar.setVisibility(View.INVISIBLE);
                mHolder.equalizerBar.stopBars();
        }

        //Click listener for the item on the list
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content index captured at bind time is used here, so the click reports
                // whichever item sits at that index in musicList when it happens.
                if (listItemListener != null) {
                    listItemListener.onItemClickListener(musicList.get(position));
                }
            }
        });
    }

    /**
     * Picks the ad for this slot by slot number. When the list does not yet hold that many ads, it
     * pulls the next one from the manager and appends it to the shared list. The card is hidden
     * when no ad is available.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> nativeAds, int position) {
        if (nativeAds.size() == 0) {
            return;
        }

        // Position 7 gives slot 0 and position 15 gives slot 1, so each ad row keeps the same ad
        // across rebinds once it has been stored.
        int index = position / AD_DISPLAY_FREQUENCY;
        if (nativeAds.size() > index) {
            mAdItem = nativeAds.get(index);
        } else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            nativeAds.add(mAdItem);
        }

        AdsViewHolder viewHolder = (AdsViewHolder) holder;
        FrameLayout container = viewHolder.adsMainLayout;

        if (mAdItem != null && position != 0) {
            container.setVisibility(View.VISIBLE);

            // Add the AdChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(mContext,
                    mAdItem, true);
            // Clearing the container first stops a recycled holder from stacking a second
            // AdChoices icon.
            viewHolder.adChoicesContainer.removeAllViews();
            viewHolder.adChoicesContainer.addView(adChoicesView, 0);

            // Create native UI using the ad metadata.
            viewHolder.nativeAdTitle.setText(mAdItem.getAdvertiserName());
            viewHolder.nativeAdSocialContext.setText(mAdItem.getAdSocialContext());
            viewHolder.sponnsoredLabel.setText(mAdItem.getSponsoredTranslation());

            // You can use the following to specify the clickable areas.
            viewHolder.nativeAdCallToAction.setText(mAdItem.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(viewHolder.nativeAdTitle);
            clickableViews.add(viewHolder.nativeAdCallToAction);
            // Only the title and the call-to-action button are registered as clickable; the icon
            // view is passed as the ad's media icon.
            mAdItem.registerViewForInteraction(viewHolder.adsRootView, viewHolder.nativeAdIconView, clickableViews);

        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one ad row after every seven content rows, matching the layout used by
        // getItemViewType.
        return ((adItems == null || adItems.size() == 0) ? musicList.size() : (musicList.size() + musicList.size() / (AD_DISPLAY_FREQUENCY - 1)));
    }

    @Override
    public int getItemViewType(int position) {
        // With ads present, position 7 gives (7+1)%8 == 0 and is an ad, while positions 0 to 6 are
        // content.
        if (adItems.size() != 0) {
            return (position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
        } else {
            int slot = position % AD_DISPLAY_FREQUENCY;
            return CONTENT_TYPE;
        }
    }

    /**
     * Finds the item first by equals and then by a case-insensitive media id match, replacing the
     * stored entry with data. It then refreshes the whole list so every row's play-state UI is
     * redrawn.
     */
    public void notifyPlayState(MediaMetaData data) {
        if (musicList != null && data != null) {
            int index = musicList.indexOf(data);

            //If the data is not found in the current list, look it up by media id
            //and replace the item in list with the provided data
            if (index == -1) {
                for (int j = 0; j < musicList.size(); j++) {
                    if (musicList.get(j).getMediaId().equalsIgnoreCase(data.getMediaId())) {
                        musicList.set(j, data);
                        index = j;
                        break;
                    }
                }
            }

            if (index > 0 && index < musicList.size()) {
                musicList.set(index, data);
            }
        }

        // This runs even when musicList or data is null, so a call always triggers a full rebind.
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Takes only one ad here. Further ads are pulled lazily in showFacebookAds. Because
        // adItems is now non-empty, the refresh switches the adapter to the interleaved layout.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            if (adItems.size() != 0) {
                showFacebookAds(holder, adItems, position);
            }
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            // This removes the ad rows before the current position from the index. For example,
            // adapter position 9 has one ad (position 7) before it, so it maps to musicList index
            // 8.
            setTheViewForAll(holder, adItems.size() != 0 ? position - position / AD_DISPLAY_FREQUENCY : position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fb_native_banner_ad, parent, false);
            return new AdsViewHolder(view);
        } else if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_single_item, parent, false);
            return new MeroViewHolder(view);
        }

        // Only the two view types above are ever returned by getItemViewType, so this branch is
        // not reached by this adapter.
        return null;
    }

    /**
     * Caches the views of one content row so setTheViewForAll does not look them up on every bind.
     */
    public class MeroViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaArt, playButton;
        public TextView mediaTitle, MediaDesc;
        MusicEqualizerBarView equalizerBar;
        ProgressBar progressBar;

        public MeroViewHolder(View itemView) {
            super(itemView);
            mediaArt = itemView.findViewById(R.id.img_mediaArt);
            playButton = itemView.findViewById(R.id.img_play);
            mediaTitle = itemView.findViewById(R.id.text_mediaTitle);
            MediaDesc = itemView.findViewById(R.id.text_mediaDesc);
            equalizerBar = itemView.findViewById(R.id.music_equalizer);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public void setListItemListener(ListItemListener listener) {
        this.listItemListener = listener;
    }

    public interface ListItemListener {
        void onItemClickListener(MediaMetaData musicData);
    }

    /**
     * Caches the views of one native ad row. adsRootView is the view that
     * registerViewForInteraction attaches the ad to.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        View adsRootView;
        CardView adsMainLayout;

        private RelativeLayout adChoicesContainer;
        private TextView nativeAdTitle;
        private TextView nativeAdSocialContext;
        private TextView sponnsoredLabel;
        private AdIconView nativeAdIconView;
        private Button nativeAdCallToAction;

        public AdsViewHolder(View adsRootView) {
            super(adsRootView);
            // itemView is the same view that was passed in, as set by the super constructor.
            this.adsRootView = itemView;
            this.adsMainLayout = itemView.findViewById(R.id.adsMainLayout);

            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponnsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }
}
