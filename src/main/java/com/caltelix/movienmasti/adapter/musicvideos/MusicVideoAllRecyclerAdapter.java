/*
 * Shows a list of music videos and, for non-premium users, mixes in Facebook Audience Network
 * native ad rows. The constructor reads the user and the premium flag from the default Realm and,
 * if ads are allowed, starts loading them. onAdsLoaded stores the first ad and redraws. From then
 * on getItemCount, getItemViewType and the position arithmetic all switch to the ad layout. With
 * ads present, every fifth row (positions 4, 9, 14…) is an ad and other rows map to list index
 * position − position/5, the same formula the click handler uses. Tapping a video opens the player
 * with the whole list, or sends guests to login.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MusicVideoAllRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {



    @androidx.annotation.NonNull
    private Activity mContext;
    private List<MusicVideos> viewAllArrayList;

    Realm realm;

    UserData user;
    int userId;
    String AUTHORIZATION;


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    /**
     * Sets both how many ads are requested from the manager and the spacing of ad rows (one in
     * every five positions).
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    private int adSize = 0;

    private NativeAd mAdItem;


    /**
     * Ads fetched so far. Whether this list is empty is the switch between the plain layout and
     * the layout with ads.
     */
    private List<NativeAd> adItems;
    private NativeAdsManager mNativeAdsManager;



    public MusicVideoAllRecyclerAdapter(Activity mContext, List<MusicVideos> viewAllArrayList) {
        this.mContext = mContext;
        this.viewAllArrayList = viewAllArrayList;


        // The constructor expects a user row and a PremiumCheck row in the Realm and reads them
        // once, so later changes to either do not reach this adapter.
        realm = Realm.getDefaultInstance();


        user = RealmRead.findUser(realm);
        userId = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        boolean isPremium = realm.where(PremiumCheck.class).findFirst().isPremium();


        adItems = new ArrayList<>();
        MainApplication mainApplication= (MainApplication) mContext.getApplication();
        String fbAd = mainApplication.fbAdCode;
        // Ads are requested only for non-premium users and only when the application's flag allows
        // Facebook ads.
        if (!isPremium) {
            if (mainApplication.isLoadFbAd()) {
                mNativeAdsManager = new NativeAdsManager(mContext, fbAd, AD_DISPLAY_FREQUENCY);
                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(this);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Without ads both paths return CONTENT_TYPE. With ads, (position + 1) % 5 == 0 marks an
        // ad: position 4 gives 5 % 5 = 0, so it is an ad, while position 5 is content.
        if (adItems.size() == 0) {
            if (position % AD_DISPLAY_FREQUENCY == 0) {
                return CONTENT_TYPE;
            }
        } else {
            if ((position + 1) % AD_DISPLAY_FREQUENCY == 0) {
                return AD_TYPE_FULL;
            }
        }


        return CONTENT_TYPE;
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());

    }

    @Override
    public void onAdsLoaded() {

        adSize = AD_TYPE_FULL;
        // Only one ad is taken here; ads for later slots are pulled lazily in showFacebookAds.
        mAdItem = mNativeAdsManager.nextNativeAd();

        adItems.add(mAdItem);
        // A full redraw is needed because the item count and every position's view type shift once
        // adItems is non-empty.
        notifyDataSetChanged();

    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {

        if (viewType == AD_TYPE_FULL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_grid_ads, parent, false);
            return new AdsViewHolder(itemView);
        } else if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_playlist_single_main, null);
            return new MusicVideoAllRecyclerAdapter.ViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {


        // The ad branch also needs a stored ad, so an ad-type holder with an empty adItems list is
        // left unbound.
        if (holder.getItemViewType() == AD_TYPE_FULL && adItems.size() != 0) {

            showFacebookAds(holder, adItems, position);

        } else if (holder.getItemViewType() == CONTENT_TYPE) {

            // Skips the ad slots that came before: position 3 maps to 3, position 4 is the ad, and
            // position 6 maps to 6 − 1 = 5.
            int newPos = 0;
            if (adItems.size() != 0) {
                newPos = position - position / 5;
            } else {
                newPos = position;
            }
            setTheViewForAll(holder, newPos);

        }

    }

    @Override
    public int getItemCount() {
        // For 8 videos with ads: 8 + 8/4 = 10 rows, ads at 4 and 9, and the content rows map back
        // to indexes 0 through 7.
        if (adItems == null || adItems.size() == 0) {
            return viewAllArrayList.size();
        } else {
            // Adds one ad slot for every AD_DISPLAY_FREQUENCY - 1 content rows, so all videos fit.
            return viewAllArrayList.size() + viewAllArrayList.size() / (AD_DISPLAY_FREQUENCY - 1);
        }
    }


    private void setTheViewForAll(RecyclerView.ViewHolder holders, final int position) {
        final MusicVideoAllRecyclerAdapter.ViewHolder viewHolder = ((MusicVideoAllRecyclerAdapter.ViewHolder) holders);


        if (!(viewAllArrayList.get(position).getLogo()).equalsIgnoreCase("")) {
            // The offline cache is tried first; on failure the same URL is reloaded with network
            // access allowed.
            Picasso.get().load(viewAllArrayList.get(position).getLogo()).placeholder(R.drawable.placeholder_music_videos).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.itemImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(viewAllArrayList.get(position).getLogo()).placeholder(R.drawable.placeholder_music_videos).into(viewHolder.itemImage);
                }
            });

        } else {
            // With no logo, any pending load into this recycled view is cancelled and the
            // placeholder is shown instead.
            Picasso.get().cancelRequest(viewHolder.itemImage);
            viewHolder.itemImage.setImageResource(R.drawable.placeholder_music_videos);
        }

        viewHolder.itemTitle.setText(viewAllArrayList.get(position).getTitle());
        // The episode row is always hidden in this list.
        viewHolder.linear.setVisibility(View.GONE);


        // Trial users see "free" on every item, whatever its purchase state.
        if (user.isTrial()) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            String free = "free";
            viewHolder.itemPurchse.setText(free);
        } else if (viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("free") || viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            String free = "free";
            viewHolder.itemPurchse.setText(!viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("") ? viewAllArrayList.get(position).isPurchase() : free);
        } else if (viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("bought")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText(viewAllArrayList.get(position).isPurchase());
        } else if (viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("buy")) {
            if (viewAllArrayList.get(position).getPurchaseType().equalsIgnoreCase("premium")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                // A premium "buy" item shows the first price entry as currency, a space, then the
                // amount.
                viewHolder.itemPurchse.setText(viewAllArrayList.get(position).getPrice().get(0).getCurrency() + " " + String.valueOf(viewAllArrayList.get(position).getPrice().get(0).getPrice()));
            } else if (viewAllArrayList.get(position).getPurchaseType().equalsIgnoreCase("regular")) {
                viewHolder.itemPurchse.setVisibility(View.VISIBLE);
                // A regular "buy" item shows "Package" instead of a price.
                viewHolder.itemPurchse.setText("Package");
            }

        } else if (viewAllArrayList.get(position).isPurchase().equalsIgnoreCase("expired")) {
            viewHolder.itemPurchse.setVisibility(View.VISIBLE);
            viewHolder.itemPurchse.setText(viewAllArrayList.get(position).isPurchase());
        }


    }

    private void showFacebookAds(RecyclerView.ViewHolder viewHolders, List<NativeAd> adItems, int position) {
        if (adItems.size() == 0) {
            return;
        }

        // Maps an ad slot to its index in adItems: position 4 gives 0, position 9 gives 1.
        int pos = position / AD_DISPLAY_FREQUENCY;
        if (adItems.size() > pos) {
            mAdItem = adItems.get(pos);
        } else {
            // With no stored ad for this slot, the next one is taken from the manager and
            // appended, so later bindings of the slot reuse it; a null result is handled below by
            // hiding the layout.
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);
        }

        final AdsViewHolder viewHolder = ((AdsViewHolder) viewHolders);

        LinearLayout adLinear = viewHolder.adsMainLayout;

        // Position 0 never shows an ad, and a missing ad hides the ad layout instead of showing
        // empty views.
        if (mAdItem == null || position == 0) {
            adLinear.setVisibility(View.GONE);
        } else {
            adLinear.setVisibility(View.VISIBLE);

            AdIconView adIcon = viewHolder.adIconView;
            TextView adTitle = viewHolder.adTitleView;
            TextView adBody = viewHolder.adBodyView;
            LinearLayout adChoices = viewHolder.adChoicesView;
            MediaView adMedia = viewHolder.adMediaView;
            TextView adSocial = viewHolder.adSocialContextView;
            TextView adSponsored = viewHolder.adSponsoredView;
            Button callAction = viewHolder.adCallToAction;


            // Setting the Text
            adTitle.setText(mAdItem.getAdvertiserName());
            adBody.setText(mAdItem.getAdBodyText());
            adSocial.setText(mAdItem.getAdSocialContext());
            adSponsored.setText(mAdItem.getSponsoredTranslation());
            callAction.setText(mAdItem.getAdCallToAction());
            // Cleared before adding so that a recycled holder does not pile up AdChoices views.
            adChoices.removeAllViews();


            AdChoicesView adChoicesView = new AdChoicesView(mContext, mAdItem, true);
            adChoices.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(callAction);
            clickableViews.add(adMedia);
            // The whole item view is registered for the ad, but only the call-to-action button and
            // the media view are clickable.
            mAdItem.registerViewForInteraction(viewHolder.container, adMedia, adIcon, clickableViews);
        }


    }

    /**
     * Swaps in a new list and redraws; the ad positions and item count are recomputed from the new
     * size.
     */
    public void sendNotifyData(List<MusicVideos> viewAllArrayList) {

        this.viewAllArrayList = viewAllArrayList;

        notifyDataSetChanged();

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemTitle;
        ImageView itemImage;
        TextView itemEpisondeNumber;
        LinearLayout linear;
        @androidx.annotation.NonNull
        FrameLayout itemViewwall;
        private TextView itemPurchse;

        public ViewHolder(View v) {
            super(v);
            itemTitle = (TextView) v.findViewById(R.id.txt_name);
            itemImage = (ImageView) v.findViewById(R.id.item_image);
            itemEpisondeNumber = (TextView) v.findViewById(R.id.txt_episode_number);
            linear = (LinearLayout) v.findViewById(R.id.linear);

            itemViewwall = (FrameLayout) v.findViewById(R.id.frameLayout);
            itemPurchse = (TextView) v.findViewById(R.id.purchase);

            itemViewwall.setOnClickListener(this);
            itemViewwall.setClickable(true);
        }

        @Override
        public void onClick(View v) {

            // Guest users are sent to the login screen instead of the player.
            if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
                int pos = 0;
                if (adItems.size() != 0) {
                    // Same position-to-index mapping as onBindViewHolder, so the tapped row opens
                    // the matching video.
                    pos = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
                } else {
                    pos = getAdapterPosition();
                }

                if (NetworkUtil.isConnected(mContext)) {

                    Intent intent = new Intent(mContext, MusicVideoPlayingActivity.class);
                    // The cast requires the list to be an ArrayList of Parcelable items; the
                    // player gets the full list plus the selected index.
                    intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) viewAllArrayList);
                    intent.putExtra("position", pos);
                    intent.putExtra("playlistTitle", viewAllArrayList.get(pos).getTitle());
                    intent.putExtra("videoId", viewAllArrayList.get(pos).getVideoId());
                    mContext.startActivity(intent);
                } else {
                    // When offline, only a snackbar with an empty message is shown and nothing is
                    // launched.
                    Utils.getSnackbar(mContext, mContext.findViewById(android.R.id.content), "").show();
                }

            } else {
                mContext.startActivity(new Intent(mContext, LoginMainActivity.class));
            }

        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole item view, passed to registerViewForInteraction as the ad's container.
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
}
