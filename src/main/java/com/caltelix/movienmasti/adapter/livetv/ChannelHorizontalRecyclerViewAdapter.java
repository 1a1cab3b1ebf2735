/*
 * Lists live TV channels in a horizontal RecyclerView and, for users without premium, mixes native
 * Facebook ads into the list. The constructor reads the stored user and premium flag from the
 * default Realm and, when ads are allowed, starts loading them. Once the first ad arrives,
 * onAdsLoaded switches the adapter to the ad-interleaved layout. getItemCount, getItemViewType,
 * onBindViewHolder and the row click handler share one position mapping based on
 * AD_DISPLAY_FREQUENCY, which has to stay consistent across them. A tap finds the channel in the
 * grouped data, then plays it or opens a package or subscription screen.
 */
package com.caltelix.movienmasti.adapter.livetv;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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

import com.facebook.GraphRequest;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.subscription.nettv.SubscriptionNettvActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as its own NativeAdsManager listener, so ad loading results come back into this adapter.
 */
public class ChannelHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    private Activity mContext;
    private int tabPos;
    private ArrayList<Channel> channels;
    /**
     * Channels grouped by tab; on click it is used to find which group and index a channel belongs
     * to and to pass that whole group to the player.
     */
    private List<ChannelData> channelsData;
    // Every AD_DISPLAY_FREQUENCY-th list position holds an ad once ads are loaded
    private int AD_DISPLAY_FREQUENCY;

    private UserData user;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int CONTENT_TYPE = 0, AD_TYPE_FULL = 1;
    /**
     * Ads fetched so far, indexed by position / AD_DISPLAY_FREQUENCY; it stays empty when no ads
     * were requested, which keeps every position a channel.
     */
    private List<NativeAd> adItems;
    private NativeAd mAdItem;
    /**
     * Written by the row click handler with the channel index worked out from the tapped adapter
     * position.
     */
    private int position;
    private NativeAdsManager mNativeAdsManager;


    public ChannelHorizontalRecyclerViewAdapter(Activity mContext, ArrayList<Channel> tempchannels, List<ChannelData> tempchannelsData, int tabPos, int AD_DISPLAY_FREQUENCY) {

        this.mContext = mContext;
        this.channels = tempchannels;
        this.channelsData = tempchannelsData;
        this.tabPos = tabPos;
        this.AD_DISPLAY_FREQUENCY = AD_DISPLAY_FREQUENCY;


        Realm uiThread_realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(uiThread_realm);
        // findFirst() is dereferenced directly, so a PremiumCheck row must exist in Realm before
        // this adapter is built.
        boolean premium = uiThread_realm.where(PremiumCheck.class).findFirst().isPremium();


        adItems = new ArrayList<>();
        MainApplication mainApplication = (MainApplication) this.mContext.getApplication();
        String AdUnitId = mainApplication.fbAdCode;

        if (!premium) {
            if (mainApplication.isLoadFbAd()) {

                // Requests 5 native ads for the unit id held by the application; when this branch
                // is skipped, mNativeAdsManager stays null and adItems stays empty.
                mNativeAdsManager = new NativeAdsManager(this.mContext, AdUnitId, 5);

                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(this);
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Only the two ids produced by getItemViewType reach here; any other id would return a
        // null holder.
        switch (viewType) {
            case AD_TYPE_FULL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_grid_ad_song, parent, false);
                viewHolder = new AdsViewHolder(view);
                break;
            case CONTENT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_channel_horizontal_items, parent, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case CONTENT_TYPE:
                int i;
                // Worked example with AD_DISPLAY_FREQUENCY 5: positions 4 and 9 are ads, so
                // position 5 maps to channel 5 - 1 = 4 and position 8 to channel 7, skipping the
                // slots taken by ads.
                if (adItems.size() != 0) {
                    i = position - position / AD_DISPLAY_FREQUENCY;
                } else {
                    i = position;
                }
                setTheView(holder, i);
                break;
            case AD_TYPE_FULL:
                // Passes the raw adapter position; showFacebookAds turns it into an ad index.
                showFacebookAds(holder, adItems, position);
                break;
        }
    }

    /***
     * Set the different data to the list view items.
     *
     * @param holder   the holder for the data
     * @param position the position of the item in list view
     */
    private void setTheView(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;


        // position here is already a channel index, not an adapter position.
        final Channel channel = channels.get(position);

        String title = channel.getName();

        for (int i = 0; i < channel.getPrice().size(); i++) {
            if (channel.getPrice().get(i).getType().equalsIgnoreCase("month")) {
                channel.getPrice().get(i).getDuration();
            }
        }

        // An empty logo loads nothing and shows the placeholder.
        if (!channel.getLogo().equalsIgnoreCase("")) {
            // Tries the disk cache only (OFFLINE); on a miss, onError reloads the logo from the
            // network with the same placeholder.
            Picasso.get()
                    .load(channel.getLogo())
                    .placeholder(R.drawable.placeholder_channel)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d(GraphRequest.TAG, "onSuccess: " + channel.getLogo());
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(channel.getLogo())
                                    .placeholder(R.drawable.placeholder_channel)
                                    .into(viewHolder.itemImage);
                        }
                    });
        } else {
            // Cancels any load still pending for this recycled view, so an earlier channel's logo
            // cannot land on this row.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_channel);
        }

        viewHolder.itemTitle.setText(title);

        // The purchase label is shown for every channel, with its text chosen in priority order:
        // Free, then Bought, then Subscribe.
        if (channel.isFree()) {
            viewHolder.itemPurchase.setVisibility(View.VISIBLE);
            viewHolder.itemPurchase.setText("Free");
        } else {
            viewHolder.itemPurchase.setVisibility(View.VISIBLE);
            if (channel.isBought()) {
                viewHolder.itemPurchase.setText("Bought");
            } else {
                viewHolder.itemPurchase.setText("Subscribe");
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView itemImage;
        private TextView itemTitle, itemPurchase;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);

            itemImage = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemPurchase = (TextView) itemView.findViewById(R.id.tvPurchase);
        }

        @Override
        public void onClick(View v) {
            // Uses the same mapping as onBindViewHolder, so the clicked row resolves to the same
            // channel it displays.
            if (adItems.size() != 0) {
                position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            } else {
                position = getAdapterPosition();
            }
            Channel channel = channels.get(position);
            int channelPos = 0;
            // Scans every group for the channel id. The break leaves only the inner loop, so if
            // the id appears in several groups the last one scanned wins. With no match,
            // channelPos stays 0 and tabPos keeps its earlier value.
            for (int i = 0; i < channelsData.size(); i++) {
                for (int j = 0; j < channelsData.get(i).getChannels().size(); j++) {
                    if (channel.getId() == channelsData.get(i).getChannels().get(j).getId()) {
                        channelPos = j;
                        tabPos = i;
                        break;
                    }
                }
            }


            // Non-trial users without premium always go to the packages screen, whatever the
            // channel's own state; trial users skip the premium check.
            if (!user.isTrial()) {
                if (!user.getUserPremium().getPremium()) {
                    Intent intent = new Intent(mContext, AllPackagesActivity.class);
                    mContext.startActivity(intent);

                } else {

                    if (channel.isFree()) {

                        List<Channel> listData = new ArrayList<>();
                        // The player gets a copy of the matched group's channels, and the static
                        // position is set before start so playback opens on the tapped channel.
                        listData = new ArrayList<>(channelsData.get(tabPos).getChannels());
                        ChannelPlayingActivity.position = channelPos;
                        ChannelPlayingActivity.start(mContext, true, listData, channelsData, tabPos, "inner");
                    } else if (channel.isBought()) {
                        List<Channel> listData = new ArrayList<>();
                        listData = new ArrayList<>(channelsData.get(tabPos).getChannels());
                        ChannelPlayingActivity.position = channelPos;
                        ChannelPlayingActivity.start(mContext, true, listData, channelsData, tabPos, "inner");
                    } else {
                        SubscriptionNettvActivity.start(mContext, "Channel");
                    }
                }
            } else {
                if (channel.isFree()) {

                    List<Channel> listData = new ArrayList<>();
                    listData = new ArrayList<>(channelsData.get(tabPos).getChannels());
                    ChannelPlayingActivity.position = channelPos;
                    ChannelPlayingActivity.start(mContext, true, listData, channelsData, tabPos, "inner");
                } else if (channel.isBought()) {
                    List<Channel> listData = new ArrayList<>();
                    listData = new ArrayList<>(channelsData.get(tabPos).getChannels());
                    ChannelPlayingActivity.position = channelPos;
                    ChannelPlayingActivity.start(mContext, true, listData, channelsData, tabPos, "inner");
                } else {
                    SubscriptionNettvActivity.start(mContext, "Channel");
                }
            }
        }
    }

    /***
     * Get the count of the data list
     * @return the number of channels plus the ad slots
     */
    @Override
    public int getItemCount() {
        // With no ads loaded, the list is just the channels.
        if (adItems == null || adItems.size() == 0) {
            return channels.size();
        } else {
            // Channels plus one ad slot after every AD_DISPLAY_FREQUENCY - 1 channels.
            int adCount = channels.size() + channels.size() / (AD_DISPLAY_FREQUENCY - 1);
            // Example: 8 channels with frequency 5 give 8 + 8 / 4 = 10 rows, with ads at positions
            // 4 and 9. The frequency minus one is a divisor here, so it must be at least 2 once
            // ads are present.
            return adCount;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Once ads exist, each position whose following index is a multiple of the frequency is an
        // ad (4, 9, 14 for frequency 5); without ads, both outcomes of the else branch are
        // CONTENT_TYPE.
        if (adItems.size() != 0) {

            return (position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
        } else return (position) % AD_DISPLAY_FREQUENCY == 0 ? CONTENT_TYPE : CONTENT_TYPE;
    }

    @Override
    public void onAdError(AdError error) {
        // Failures are only logged; adItems stays empty, so the list keeps showing channels only.
        Timber.d("onAdError: " + error.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {

        // Takes the first ad and notifies a full change, because the item count, view types and
        // channel mapping all switch once adItems is non-empty.
        mAdItem = mNativeAdsManager.nextNativeAd();

        adItems.add(mAdItem);

        notifyDataSetChanged();
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        View container;

        LinearLayout adsMainLayout, nitvMainLayout;
        AdIconView adIconView;
        TextView adTitleView;
        TextView adBodyView;
        LinearLayout adChoicesView;
        MediaView adMediaView;
        TextView adSocialContextView;
        TextView adSponsoredView;
        Button adCallToAction;
        ImageView gridNitvNative;


        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView;

            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = (LinearLayout) itemView.findViewById(R.id.adsMainLayouts);
            adIconView =
                    (AdIconView) itemView.findViewById(R.id.adIconView);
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


    /**
     * The ad index is position / frequency, so position 9 with frequency 5 uses ad 1. An index not
     * yet fetched pulls ads from the manager until that index is filled.
     */
    private void showFacebookAds(final RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position) {

        if (adItems.size() > position / AD_DISPLAY_FREQUENCY) {
            mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);
        } else {

            // Fills every missing index up to the needed one in order, so ad index n is always
            // stored at list slot n.
            while (adItems.size() <= position / AD_DISPLAY_FREQUENCY) {
                adItems.add(mNativeAdsManager.nextNativeAd());
            }
            mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);
        }


        AdsViewHolder adsViewHolder = (AdsViewHolder) holder;

        LinearLayout layout = adsViewHolder.adsMainLayout;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 25, 0);
        layout.setLayoutParams(params);
        ViewGroup.LayoutParams pp = layout.getLayoutParams();
        // Sizes the ad from the screen width: on a 1080-pixel-wide screen the height is 1080 / 5.6
        // = 192 and the width 1080 / 3.9 = 276 after truncation. pp and pp1 are the same params
        // object just set on the layout.
        pp.height = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 5.6);
        ViewGroup.LayoutParams pp1 = layout.getLayoutParams();
        pp1.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.9);

        // A missing ad, or position 0, hides the ad layout and leaves the row empty.
        if (mAdItem == null || position == 0) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);


        AdIconView adIconView2 = adsViewHolder.adIconView;
        TextView adTitleView2 = adsViewHolder.adTitleView;
        TextView adBodyView2 = adsViewHolder.adBodyView;
        LinearLayout adChoicesView2 = adsViewHolder.adChoicesView;

        MediaView adMediaView2 = adsViewHolder.adMediaView;
        TextView adSocialContextView2 = adsViewHolder.adSocialContextView;
        TextView adSponsoredView2 = adsViewHolder.adSponsoredView;
        Button adCallToAction2 = adsViewHolder.adCallToAction;
        AdChoicesView choicesView;

        adTitleView2.setText(mAdItem.getAdvertiserName());
        adBodyView2.setText(mAdItem.getAdBodyText());
        adSocialContextView2.setText(mAdItem.getAdSocialContext());
        adSponsoredView2.setText(mAdItem.getSponsoredTranslation());
        adCallToAction2.setText(mAdItem.getAdCallToAction());
        // Clears the AdChoices icon left from an earlier bind before adding one for this ad, since
        // holders are recycled.
        adChoicesView2.removeAllViews();

        choicesView = new AdChoicesView(mContext, mAdItem, true);
        adChoicesView2.addView(choicesView);

        // Only the social context, call-to-action and media views trigger the ad's click; the
        // container is passed as the ad's whole view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adSocialContextView2);
        clickableViews.add(adCallToAction2);
        clickableViews.add(adMediaView2);

        mAdItem.registerViewForInteraction(
                adsViewHolder.container,
                adMediaView2,
                adIconView2,
                clickableViews);
    }

}
