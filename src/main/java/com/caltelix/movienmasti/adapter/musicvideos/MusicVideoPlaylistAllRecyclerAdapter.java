/*
 * Shows a list of music video playlists, each with a cover image, a name and an item count, and
 * inserts native ads at every fifth position once they load. The constructor reads the stored
 * user, token and premium flag from Realm and, for non-premium users when the application allows
 * it, starts loading ads; onAdsLoaded stores the first ad and refreshes the list. Ad slots and
 * playlists share one position space: getItemViewType picks the row type, while onBindViewHolder
 * and the row click handler both subtract the number of earlier ads to find the playlist.
 * showFacebookAds fetches more ads as new slots are bound. Tapping a playlist opens the playing
 * screen when the network is connected.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MusicVideoPlaylistAllRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {
    /**
     * With a value of 5, positions 4, 9, 14 and so on become ad slots once an ad has loaded.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    private static final int AD_TYPE_FULL = 1;

    private static final int CONTENT_TYPE = 0;
    private NativeAdsManager mNativeAdsManager;
    private NativeAd mAdItem;
    private int adSize = 0;
    UserData user;
    int userId;
    String AUTHORIZATION;
    Realm realm;
    private List<NativeAd> adItems;
    private Activity mContext;
    private List<MusicVideos> viewAllArrayList;


    /**
     * Needs a stored user, because getUserId is called on the result, and a PremiumCheck row.
     * Keeps the Realm instance, the user id and a Bearer header built from the user's token as
     * fields.
     */
    public MusicVideoPlaylistAllRecyclerAdapter(Activity mContext, List<MusicVideos> viewAllArrayList) {
        this.mContext = mContext;
        this.viewAllArrayList = viewAllArrayList;
        realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        boolean isPremium = realm.where(PremiumCheck.class).findFirst().isPremium();
        adItems = new ArrayList<NativeAd>();

        String fb_ad_code = ((MainApplication) mContext.getApplication()).fbAdCode;
        if (!isPremium && ((MainApplication) mContext.getApplication()).isLoadFbAd()) {

            // Requests up to 5 ads; this listener is then told the outcome through onAdsLoaded or
            // onAdError.
            mNativeAdsManager = new NativeAdsManager(mContext, fb_ad_code, 5);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Before any ad is in adItems every row is content; after that, (position + 1) % 5 == 0
        // marks the ads, so position 4 is an ad and positions 3 and 5 are content.
        if (adItems.size() != 0)
            return (position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
        return CONTENT_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (viewType == AD_TYPE_FULL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_grid_ads, parent, false);
            AdsViewHolder adsViewHolder = new AdsViewHolder(view);
            return adsViewHolder;
        } else if (viewType == CONTENT_TYPE) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_playlist_single_main, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;

        } else {
            return null;
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's own type; ad rows are filled only while adItems is non-empty.
        if (holder.getItemViewType() == AD_TYPE_FULL && adItems.size() != 0) {
            showFacebookAds(holder, adItems, position);

        } else {
            if (holder.getItemViewType() == CONTENT_TYPE) {
                // Four playlist rows come before each ad, so position / 5 ads precede this row:
                // position 6 maps to 6 - 1 = 5 and position 11 maps to 11 - 2 = 9.
                if (adItems.size() != 0) {
                    // skip the ad slots placed before this position
                    position = position - (position / AD_DISPLAY_FREQUENCY);
                }

                setTheViewForAll(holder, position);
            }
        }
    }

    /**
     * Maps the slot to an ad index with isPosition / 5, so position 4 is index 0 and position 9 is
     * index 1. It reuses a cached ad or appends the manager's next one, and returns early when no
     * ad has loaded yet.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int isPosition) {
        if (adItems.size() == 0)
            return;

        int position;

        position = isPosition / AD_DISPLAY_FREQUENCY;

        if (adItems.size() > position) {
            mAdItem = adItems.get(position);
        } else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);
        }

        final AdsViewHolder myHolder = (AdsViewHolder) holder;

        LinearLayout addsLayout = myHolder.adsMainLayout;
        // The card shows only for a non-null ad at a position other than 0; otherwise the ad
        // layout is hidden.
        if (mAdItem != null && isPosition != 0) {
            addsLayout.setVisibility(View.VISIBLE);

            AdIconView adIconView = myHolder.adIconView;
            TextView adTitleView = myHolder.adTitleView;
            TextView adBodyView = myHolder.adBodyView;
            LinearLayout adChoicesView = myHolder.adChoicesView;
            MediaView adMediaView = myHolder.adMediaView;
            TextView adSocialContextView = myHolder.adSocialContextView;
            TextView adSponsoredView = myHolder.adSponsoredView;
            Button adCallToAction = myHolder.adCallToAction;

            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());

            // The AdChoices container is cleared first, because a recycled ad holder may still
            // hold the previous ad's view.
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesViews = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesViews);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Register the CTA button and media view to allow for clicking.
            mAdItem.registerViewForInteraction(
                    myHolder.container,
                    adMediaView,
                    adIconView,
                    clickableViews);

        } else {
            addsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The row total is the playlists plus the ads held in adItems; each ad appended in
     * showFacebookAds adds one more row.
     */
    @Override
    public int getItemCount() {
        if (adItems != null && adItems.size() != 0) {
            return viewAllArrayList.size() + adItems.size();
        }
        return viewAllArrayList.size();
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());
    }

    /**
     * Storing the first ad turns on ad slots in getItemViewType and getItemCount;
     * notifyDataSetChanged then rebinds every row at its new position.
     */
    @Override
    public void onAdsLoaded() {
        adSize = 1;
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    /**
     * Replaces the playlist list and rebinds every row, keeping the ads already cached.
     */
    public void sendNotifyData(List<MusicVideos> musicVideoList) {
        this.viewAllArrayList = musicVideoList;
        notifyDataSetChanged();

    }

    /**
     * Holder for a playlist row; its frame layout is the tap target, and the holder handles the
     * click itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        LinearLayout linear;
        FrameLayout itemViewwall;
        private TextView itemPurchse;

        public ViewHolder(View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.txt_name);
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            itemEpisondeNumber = itemView.findViewById(R.id.txt_episode_number);
            linear = itemView.findViewById(R.id.linear);
            itemViewwall = (FrameLayout) itemView.findViewById(R.id.frameLayout);
            itemPurchse = itemView.findViewById(R.id.purchase);
            itemViewwall.setOnClickListener(this);
            itemViewwall.setClickable(true);
        }

        @Override
        public void onClick(View view) {
            // Uses the same position mapping as onBindViewHolder, so a tap at adapter position 6
            // opens playlist 5 while ads are active.
            int position;
            if (adItems.size() != 0)
                position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            else position = getAdapterPosition();

            // With no connection, a snackbar is shown on the activity's content view and the
            // player is not opened.
            if (NetworkUtil.isConnected(mContext)) {
                // Passes the playlist's id, name, image, count and its list of videos to the
                // playing screen.
                MusicVideoPlayingActivity.start(mContext, "home", String.valueOf(viewAllArrayList.get(position).getId()), viewAllArrayList.get(position).getName(), viewAllArrayList.get(position).getImage(), String.valueOf(viewAllArrayList.get(position).getCount()), "", true, viewAllArrayList.get(position).getMusicVideos());

            } else {
                Utils.getSnackbar(mContext,
                        mContext.findViewById(android.R.id.content), "").show();
            }

        }
    }

    /**
     * Field initializers run after super(itemView), so every lookup searches the inflated ad
     * layout.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        private View container = itemView;
        private LinearLayout adsMainLayout = container.findViewById(R.id.adsMainLayout);
        private LinearLayout nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
        private AdIconView adIconView = itemView.findViewById(R.id.adIconView);
        private TextView adTitleView = itemView.findViewById(R.id.adTitleView);
        private TextView adBodyView = itemView.findViewById(R.id.adBodyView);
        private LinearLayout adChoicesView = itemView.findViewById(R.id.adChoicesView);
        private MediaView adMediaView = itemView.findViewById(R.id.adMediaView);
        private TextView adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
        private TextView adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
        private Button adCallToAction = itemView.findViewById(R.id.adCallToAction);

        private ImageView gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds a playlist row; position is already an index into viewAllArrayList.
     */
    private void setTheViewForAll(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;

        // The image load is skipped when the URL is null or empty.
        if (viewAllArrayList.get(position).getImage() != null) {
            if (!viewAllArrayList.get(position).getImage().equalsIgnoreCase("")) {
                Picasso.get().load(viewAllArrayList.get(position).getImage()).fit().placeholder(R.drawable.placeholder_music_videos).into(myHolder.itemImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the same URL is loaded once more, this time without a
                        // callback, so a second failure does not trigger another retry.
                        Picasso.get().load(viewAllArrayList.get(position).getImage()).fit().placeholder(R.drawable.placeholder_music_videos).into(myHolder.itemImage);
                    }
                });
            }
        }

        myHolder.itemTitle.setText(viewAllArrayList.get(position).getName());

        myHolder.linear.setVisibility(View.VISIBLE);
        // The count is shown as text inside the linear block, which is made visible on every bind;
        // the purchase label is always hidden here.
        myHolder.itemEpisondeNumber.setText("" + viewAllArrayList.get(position).getCount());

        myHolder.itemPurchse.setVisibility(View.GONE);

    }
}
