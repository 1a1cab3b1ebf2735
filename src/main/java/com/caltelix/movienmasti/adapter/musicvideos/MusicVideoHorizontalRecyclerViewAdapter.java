/*
 * Shows a horizontal list of music videos or playlists from the list passed in, and mixes in
 * Facebook Audience Network native ads for users who are not premium. The constructor reads the
 * stored user and premium flag from Realm and may start loading ads. Once the first ad arrives,
 * onAdsLoaded puts it in adItems and refreshes the list. From then on getItemCount,
 * getItemViewType, onBindViewHolder and onClick all treat every fifth row as an ad. setTheView
 * fills content rows and showFacebookAds fills ad rows, and tapping a content row opens
 * MusicVideoPlayingActivity.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.app.Activity;
import android.content.Intent;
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
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The adapter is its own NativeAdsManager listener, so the results of the ad request come back
 * through onAdError and onAdsLoaded.
 */
public class MusicVideoHorizontalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    /**
     * The two view types that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int CONTENT_TYPE = 0;
    private final int AD_TYPE_FULL = 1;
    /**
     * Read once in the constructor from PremiumCheck. It decides whether ads are requested and
     * which label a premium playlist gets.
     */
    private boolean isUserPremium;
    private Activity mContext;
    private List<MusicVideos> musicVideos;
    /**
     * type is the default item kind for the whole list. setTheView overwrites it for "Recently
     * Played" categories.
     */
    private String type, catergory;

    private NativeAdsManager mNativeAdsManager;
    private NativeAd mAdItem;
    /**
     * Ads already shown, indexed by ad row. While this list is empty the adapter shows content
     * rows only, with no index shifting.
     */
    private List<NativeAd> adItems;
    /**
     * Row period of the ad layout: with ads loaded, rows 4, 9, 14 and so on are ads.
     */
    private int AD_DISPLAY_FREQUENCY;


    //user
    Realm realm;
    UserData user;
    String AUTHORIZATION;
    int userId;

    public MusicVideoHorizontalRecyclerViewAdapter(Activity context, List<MusicVideos> musicVideos, String type, String catergory, int position) {
        this.mContext = context;
        this.musicVideos = musicVideos;
        this.type = type;
        this.catergory = catergory;
        AD_DISPLAY_FREQUENCY = 5;
        // This Realm instance stays with the adapter, because onClick later runs write
        // transactions on it.
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        // Only the first PremiumCheck record is consulted for the premium flag.
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        isUserPremium = premiumCheck.isPremium();
        adItems = new ArrayList<>();
        MainApplication mainApplication = (MainApplication) context.getApplication();
        String fb = mainApplication.fbAdCode;
        // Ads are requested only for non-premium users, and only when the application says
        // Facebook ads may load.
        if (!isUserPremium) {
            if (mainApplication.isLoadFbAd()) {
                // Asks for up to five ads under the application's ad placement code.
                mNativeAdsManager = new NativeAdsManager(context, fb, 5);
                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(this);
            }
        }

    }


    /**
     * Receives a position that already has ad rows subtracted, so it indexes musicVideos directly.
     */
    private void setTheView(RecyclerView.ViewHolder holder1, int pos) {
        int position = pos;
        ViewHolder holder = (ViewHolder) holder1;
        ViewGroup.LayoutParams params = holder.itemImage.getLayoutParams();
        // The image is 1/2.7 of the screen width and its height is 0.7 of that width, so a 1080 px
        // screen gives about 400 × 280 px.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 2.7);
        params = holder.itemImage.getLayoutParams();
        params.height = (int) (holder.itemImage.getLayoutParams().width * 0.7);
        // This writes the adapter-wide type field, so that field holds the type of the row bound
        // most recently; onClick works out the tapped row's own type. Entries with no type count
        // as "musicVideo".
        if (catergory.contains("Recently Played")) {
            type = musicVideos.get(position).getType();
            if (type == null)
                type = "musicVideo";
        }
        // Playlist rows show the name and item count. Other rows show the title and hide the count
        // area.
        if (type.contains("playlist")) {
            holder.itemTitle.setText(musicVideos.get(position).getName());
            holder.playlistLayout.setVisibility(View.VISIBLE);
            holder.itemEpisondeNumber.setText(String.valueOf(musicVideos.get(position).getCount()));
            holder.itemPurchse.setVisibility(View.VISIBLE);
            // A premium playlist reads "Buy" for a non-premium user and "Bought" for a premium
            // one. A null premium flag or false gives "Free".
            if (musicVideos.get(position).getPremium() != null &&
                    musicVideos.get(position).getPremium()) {
                if (!isUserPremium)
                    holder.itemPurchse.setText("Buy");
                else
                    holder.itemPurchse.setText("Bought");
            } else {
                holder.itemPurchse.setText("Free");
            }

            // A null or empty image URL goes to the else branch and shows the placeholder.
            if (musicVideos.get(position).getImage() != null && !musicVideos.get(position).getImage().equalsIgnoreCase("")) {
                final int tempPost = position;
                // Tries Picasso's cache only first, and if that fails, loads the same URL again
                // with network allowed.
                Picasso.get()
                        .load(musicVideos.get(position).getImage())
                        .fit()
                        .placeholder(R.drawable.placeholder_music_videos)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.itemImage, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(musicVideos.get(tempPost).getImage())
                                        .fit()
                                        .placeholder(R.drawable.placeholder_music_videos)
                                        .into(holder.itemImage);
                            }
                        });


            } else {
                // Cancelling stops an earlier request on this recycled holder from later drawing
                // another item's image over the placeholder.
                Picasso.get().cancelRequest(holder.itemImage);
                holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
            }
        } else {
            holder.itemTitle.setText(musicVideos.get(position).getTitle());
            holder.playlistLayout.setVisibility(View.GONE);
            if (musicVideos.get(position).getLogo() != null && !musicVideos.get(position).getLogo().equalsIgnoreCase("")) {
                final int tempPost = position;
                // Unlike the playlist image, the logo's first request may use the network. On
                // error it is requested once more with the same settings.
                Picasso.get()
                        .load(musicVideos.get(position).getLogo())
                        .fit()
                        .placeholder(R.drawable.placeholder_music_videos)
                        .into(holder.itemImage, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(musicVideos.get(tempPost).getLogo())
                                        .fit()
                                        .placeholder(R.drawable.placeholder_music_videos)
                                        .into(holder.itemImage);
                            }
                        });
            } else {
                Picasso.get().cancelRequest(holder.itemImage);
                holder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
            }

            // Trial users see "free" on every video, whatever the item's purchase state.
            if (user.isTrial()) {
                holder.itemPurchse.setVisibility(View.VISIBLE);
                holder.itemPurchse.setText("free");
            } else {
                // The label follows the item's purchase string, compared without case: "free" or
                // empty shows "free", and "bought" and "expired" show the string itself.
                if (musicVideos.get(position).isPurchase().equalsIgnoreCase("free") || musicVideos.get(position).isPurchase().equalsIgnoreCase("")) {
                    holder.itemPurchse.setVisibility(View.VISIBLE);
                    if (!musicVideos.get(position).isPurchase().equalsIgnoreCase(""))
                        holder.itemPurchse.setText(musicVideos.get(position).isPurchase());
                    else
                        holder.itemPurchse.setText("free");
                } else if (musicVideos.get(position).isPurchase().equalsIgnoreCase("bought")) {
                    holder.itemPurchse.setVisibility(View.VISIBLE);
                    holder.itemPurchse.setText(musicVideos.get(position).isPurchase());

                } else if (musicVideos.get(position).isPurchase().equalsIgnoreCase("buy")) {
                    // For "buy", premium items show the first price as currency plus amount, for
                    // example "INR 30", and regular items show "Package".
                    if (musicVideos.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                        holder.itemPurchse.setVisibility(View.VISIBLE);
                        if (musicVideos.get(position).getPrice().size() > 0)
                            holder.itemPurchse.setText(musicVideos.get(position).getPrice().get(0).getCurrency() + " " + String.valueOf(musicVideos.get(position).getPrice().get(0).getPrice()));

                    } else if (musicVideos.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                        holder.itemPurchse.setVisibility(View.VISIBLE);
                        holder.itemPurchse.setText("Package");
                    }
                } else if (musicVideos.get(position).isPurchase().equalsIgnoreCase("expired")) {
                    holder.itemPurchse.setVisibility(View.VISIBLE);
                    holder.itemPurchse.setText(musicVideos.get(position).isPurchase());
                }

            }
        }
    }


    /**
     * The ad for a row comes from index position / 5 of nativeAds. When that index is not filled
     * yet, the next ad from the manager is appended to the list.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder1, List<NativeAd> nativeAds, int position) {

        // With ads loaded the first ad row is position 4, and 4 / 5 = 0 picks the ad that
        // onAdsLoaded stored.
        if (nativeAds.size() > position / AD_DISPLAY_FREQUENCY) {
            mAdItem = nativeAds.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            nativeAds.add(mAdItem);
        }

        AdsViewHolder holder = (AdsViewHolder) holder1;


        LinearLayout container = holder.adsMainLayout;
        // The container gets new RelativeLayout parameters with margins, and then the same object
        // has its width and height set below.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(10, 15, 10, 0);
        container.setLayoutParams(params2);
        ViewGroup.LayoutParams params1  = holder.adsMainLayout.getLayoutParams();
        // The ad box is 1/2.7 of the screen width and its height is 0.8 of that width, so a 1080
        // px screen gives 400 × 320 px.
        params1.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 2.7);
        params1 = holder.adsMainLayout.getLayoutParams();
        params1.height = (int) (holder.adsMainLayout.getLayoutParams().width * 0.8);

        // A null ad or position 0 hides the ad container instead of filling it.
        if (mAdItem != null && position != 0) {
            container.setVisibility(View.VISIBLE);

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
            // Clearing first keeps a recycled holder from piling up several AdChoices views.
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesView1 = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesView1);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adSocialContextView);
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Registers the whole row as the ad view. Only the social context, call-to-action and
            // media views react to taps.
            mAdItem.registerViewForInteraction(holder.container, adMediaView, adIconView, clickableViews);

        } else {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Once an ad has loaded, every four videos add one ad row. For example, 8 videos give 10 rows.
        return (adItems == null || adItems.size() == 0) ? musicVideos.size() : musicVideos.size() + musicVideos.size() / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Example: position 9 gives (9 + 1) % 5 == 0, so it is an ad row, while position 8 is
        // content.
        if (adItems.size() != 0) {
            return ((position + 1) % AD_DISPLAY_FREQUENCY == 0) ? AD_TYPE_FULL : CONTENT_TYPE;
        } else {
            // Both outcomes of this branch are CONTENT_TYPE, so before any ad loads every row is
            // content.
            return (position % AD_DISPLAY_FREQUENCY == 0) ? CONTENT_TYPE : CONTENT_TYPE;
        }

    }

    @Override
    public void onAdError(AdError adError) {
        Timber.d("onAdError: " + adError.getErrorMessage());
    }

    /**
     * Takes just one ad here. Further ads are pulled from the manager in showFacebookAds as ad
     * rows need them.
     */
    @Override
    public void onAdsLoaded() {
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        // Refreshing makes getItemCount and getItemViewType switch to the layout with ad rows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            int pos = position;
            showFacebookAds(holder, adItems, pos);
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            int pos = position;
            if (adItems.size() != 0) {
                // Removes the ad rows above this row. For example, position 6 has one ad row (4)
                // above it, so it shows musicVideos.get(5).
                pos -= position / AD_DISPLAY_FREQUENCY;
            } else {
                pos = position;
            }
            setTheView(holder, pos);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows use the native ad grid layout, and content rows use the horizontal item layout.
        switch (viewType) {
            case AD_TYPE_FULL:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fb_native_grid_ad_song, parent, false);
                return new AdsViewHolder(menuItemLayoutView);
            case CONTENT_TYPE:
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.music_video_playlist_horizontal_single_item, parent, false);
                return new ViewHolder(view1);
        }
        return null;
    }

    /**
     * Holds the views of one content row and handles taps on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemTitle, itemEpisondeNumber;
        ImageView itemImage;
        LinearLayout playlistLayout;
        private TextView itemPurchse;


        public ViewHolder(View itemView) {
            super(itemView);
            itemTitle = (TextView) itemView.findViewById(R.id.txt_name);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            itemEpisondeNumber = (TextView) itemView.findViewById(R.id.txt_episode_number);
            itemPurchse = (TextView) itemView.findViewById(R.id.purchase);
            playlistLayout = (LinearLayout) itemView.findViewById(R.id.playlist_count);
            // The whole row is clickable, so a tap anywhere on it reaches onClick.
            itemView.setOnClickListener(this);
            itemView.setClickable(true);
        }


        @Override
        public void onClick(View v) {
            int clickPos = 0;
            if (adItems.size() != 0) {
                // Maps the adapter position to a list index with the same ad-row subtraction that
                // onBindViewHolder uses.
                clickPos = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            } else {
                clickPos = getAdapterPosition();
            }
            // With no connection nothing opens and a snackbar is shown instead.
            if (NetworkUtil.isConnected(mContext)) {
                String itemType = type;
                if (catergory.contains("Recently Played")) {
                    itemType = musicVideos.get(clickPos).getType();
                    if (itemType == null)
                        itemType = "musicVideo";
                }
                if (!itemType.contains("playlist")) {
                    if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                        List<MusicVideos> newlist = new ArrayList<>();
                        // Builds the play queue from the non-playlist entries only. A missing type
                        // is first stored as "musicVideo", inside a Realm transaction.
                        for (int i = 0; i < musicVideos.size(); i++) {
                            final int finalI = i;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    if (musicVideos.get(finalI).getType() == null) {
                                        musicVideos.get(finalI).setType("musicVideo");
                                    }
                                }
                            });
                            if (!musicVideos.get(i).getType().contains("playlist"))
                                newlist.add(musicVideos.get(i));
                        }
                        int newpos = 0;
                        // Finds the tapped video in the queue by id. For example, with [video A,
                        // playlist P, video B] and B tapped, the queue is [A, B] and newpos is 1.
                        for (int j = 0; j < newlist.size(); j++) {
                            if (newlist.get(j).getId() == musicVideos.get(clickPos).getId()) {
                                newpos = j;
                            }
                        }

                        Intent playVideo = new Intent(mContext, MusicVideoPlayingActivity.class);
                        // The player receives the queue, the start index, and the tapped video's
                        // title and video id.
                        playVideo.putParcelableArrayListExtra("playlist", (ArrayList<MusicVideos>) newlist);
                        playVideo.putExtra("position", newpos);
                        playVideo.putExtra("playlistTitle", musicVideos.get(clickPos).getTitle());
                        playVideo.putExtra("videoId", musicVideos.get(clickPos).getVideoId());
                        mContext.startActivity(playVideo);

                    } else {
                        // Guest users get a snackbar that prompts them to log in instead of the
                        // player.
                        Utils.getSnackBarWithLogin(mContext, mContext.findViewById(android.R.id.content), "").show();
                    }
                } else {
                    // A tapped playlist opens the player with its own id, name, image, count and
                    // nested videos, whether the user is a guest or not.
                    MusicVideoPlayingActivity.start(mContext, "home", String.valueOf(musicVideos.get(clickPos).getId()),
                            musicVideos.get(clickPos).getName(), musicVideos.get(clickPos).getImage(),
                            String.valueOf(musicVideos.get(clickPos).getCount()), "", true, musicVideos.get(clickPos).getMusicVideos());
                }
            } else {
                Utils.getSnackbar(mContext, mContext.findViewById(android.R.id.content), "").show();

            }
        }

    }

    /**
     * Holds the views of one native ad row, which showFacebookAds fills and registers.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private LinearLayout adsMainLayout;
        private LinearLayout adsMainLayouts;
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
            // The whole item view, passed to registerViewForInteraction as the ad's view.
            container = itemView;
            adsMainLayout = (LinearLayout) container.findViewById(R.id.adsMainLayout);
            adsMainLayouts = (LinearLayout) itemView.findViewById(R.id.adsMainLayouts);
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
}
