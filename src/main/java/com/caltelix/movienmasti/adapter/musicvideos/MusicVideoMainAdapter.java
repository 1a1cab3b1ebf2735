/*
 * Builds the main music-video screen as a vertical list in which each row shows one MusicVideo
 * section as a titled horizontal carousel, with native ads mixed in once they arrive. The
 * constructor reads the stored user and premium flag from Realm and, for non-premium users when
 * the application allows it, asks NativeAdsManager for ads. onAdsLoaded puts the first ad into
 * adItems and refreshes the list. While adItems is non-empty, getItemViewType makes every third
 * position an ad slot, onBindViewHolder maps the other positions back to section indexes, and
 * showFacebookAds pulls more ads as new slots are bound. sendNotifyData swaps the section list and
 * leaves the ads alone.
 */
package com.caltelix.movienmasti.adapter.musicvideos;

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
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideo;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.musicvideos.MusicVideoAllActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlaylistAllActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MusicVideoMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    private Activity mContext;
    /**
     * Ads shown so far, indexed by ad slot number; whether it is empty switches the whole adapter
     * between a plain layout and an interleaved one.
     */
    List<NativeAd> adItems;
    /**
     * With a value of 3, adapter positions 2, 5, 8 and so on become ad slots once an ad has
     * loaded.
     */
    private static final int AD_DISPLAY_FREQUENCY = 3;
    private static final int AD_TYPE_FULL = 1;
    private static final int CONTENT_TYPE = 0;
    private NativeAdsManager mNativeAdsManager;
    private NativeAd mAdItem;
    int adsize = 0;

    private List<MusicVideo> musicVideoList;

    private UserData user;

    /**
     * Reads the stored user and premium flag through Realm.getDefaultInstance(); findFirst() must
     * find a PremiumCheck row, because isPremium() is called directly on its result.
     */
    public MusicVideoMainAdapter(Activity mContext, List<MusicVideo> modelArrayList) {

        this.mContext = mContext;
        this.musicVideoList = modelArrayList;

        Realm realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        boolean isPremium = realm.where(PremiumCheck.class).findFirst().isPremium();


        adItems = new ArrayList<NativeAd>();
        String fb_ad_code = ((MainApplication) mContext.getApplication()).fbAdCode;
        if (!isPremium && ((MainApplication) mContext.getApplication()).isLoadFbAd()) {
            // Requests up to 5 ads; the results arrive later through onAdsLoaded or onAdError on
            // this listener.
            mNativeAdsManager = new NativeAdsManager(mContext, fb_ad_code, 5);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Until the first ad is stored every row is content; after that, positions where position
        // + 1 is a multiple of 3 are ads, e.g. 2 and 5, while 0, 1, 3 and 4 stay content.
        if (adItems.size() != 0)
            return (position + 1) % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE_FULL : CONTENT_TYPE;
        return CONTENT_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (viewType == AD_TYPE_FULL) {
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_fb_native_movie_ads, parent, false);
            AdsViewHolder adsViewHolder = new AdsViewHolder(view);
            return adsViewHolder;
        } else if (viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv_show_mainview_single, parent, false);
            // Content rows get full-width, wrap-content params, so each section row fills the
            // list's width and sizes itself to its carousel.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VideoViewHolder videoViewHolder = new VideoViewHolder(view);
            return videoViewHolder;
        } else {
            return null;
        }
    }


    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows are filled from adItems by slot; content rows need their position mapped back to
        // an index into musicVideoList.
        int viewType = getItemViewType(position);
        Timber.e("position::: " + position + "type:: " + viewType);
        if (viewType == AD_TYPE_FULL && adItems.size() != 0) {
            showFacebookAds(holder, adItems, position);
        }

        if (holder.getItemViewType() == CONTENT_TYPE) {

            // Each completed group of 3 positions holds one ad, so position / 3 ads come before
            // this row: position 4 becomes 4 - 1 = 3 and position 6 becomes 6 - 2 = 4.
            if (adItems.size() != 0) {
                viewType = CONTENT_TYPE;
                // skip the ad slots placed before this position
                position = position - (position / AD_DISPLAY_FREQUENCY);
            }

            setTheView(holder, position, viewType);
        }
    }

    /**
     * Binds one section row: its title, a horizontal carousel over the section's first page of
     * items, a no-data label and a View all link. Here position is already an index into
     * musicVideoList.
     */
    private void setTheView(RecyclerView.ViewHolder holder, int position, int viewType) {
        final VideoViewHolder myHolder = (VideoViewHolder) holder;


        myHolder.itemTitle.setText(musicVideoList.get(position).getName());


        // The inner list is set up again and given a new adapter on every bind, because a recycled
        // holder still carries the previous section's adapter.
        myHolder.recycler_view_list.setHasFixedSize(true);
        myHolder.recycler_view_list.setItemViewCacheSize(10);
        myHolder.recycler_view_list.setDrawingCacheEnabled(true);

        myHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off for the inner list, so the outer list handles vertical
        // scrolling.
        myHolder.recycler_view_list.setNestedScrollingEnabled(false);

        // View all appears only when the server reports more items in total than fit on one page:
        // total 25 with perPage 10 shows it, total 10 hides it.
        if (musicVideoList.get(position).getMusicVideoPagination().getTotal() > musicVideoList.get(position).getMusicVideoPagination().getPerPage()) {
            myHolder.itemViewall.setVisibility(View.VISIBLE);
        } else {
            myHolder.itemViewall.setVisibility(View.GONE);
        }

        // The no-data label shows when the first page has no items; the carousel is still
        // attached, with an empty list.
        if (musicVideoList.get(position).getMusicVideoPagination().getData().isEmpty()) {
            myHolder.noDataTextView.setVisibility(View.VISIBLE);
        } else {
            myHolder.noDataTextView.setVisibility(View.GONE);
        }

        int length;

        // Even section indexes pass 3 to the horizontal adapter and odd ones pass 4, so the length
        // value alternates from row to row.
        if (position % 2 == 0) {
            length = 3;
        } else {
            length = 4;
        }
        MusicVideoPagination musicVideoPagination = musicVideoList.get(position).getMusicVideoPagination();
        RealmList<MusicVideos> L1 = musicVideoPagination.getData();

        MusicVideoHorizontalRecyclerViewAdapter campaignHorizontalAdapter = new MusicVideoHorizontalRecyclerViewAdapter(mContext, L1, musicVideoList.get(position).getType(), musicVideoList.get(position).getName(), length);
        myHolder.recycler_view_list.setAdapter(campaignHorizontalAdapter);

        // The listener captures this section's index and pagination. A type of playlist, in any
        // letter case, opens the playlist list screen; any other type opens the general list
        // screen.
        myHolder.itemViewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i;
                if (musicVideoList.get(position).getType().equalsIgnoreCase("playlist")) {
                    i = new Intent(mContext, MusicVideoPlaylistAllActivity.class);

                } else {
                    i = new Intent(mContext, MusicVideoAllActivity.class);
                }

                i.putExtra("name", musicVideoList.get(position).getName());
                // The pagination object travels as an Intent extra, so MusicVideoPagination has to
                // be Parcelable or Serializable for putExtra to accept it.
                i.putExtra("musicVideoPagination", musicVideoPagination);
                mContext.startActivity(i);
            }
        });
    }

    /**
     * Picks the ad for a slot by slot number isPosition / 3, so position 2 is slot 0 and position
     * 5 is slot 1. It reuses the cached ad when adItems already holds that index; otherwise it
     * takes the manager's next ad and appends it, which also raises getItemCount.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int isPosition) {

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
        // The ad card is shown only for a non-null ad at a position other than 0; otherwise the
        // whole ad layout is hidden.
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

            // A recycled holder may have shown another ad, so its old AdChoices view is removed
            // before the one for this ad is added.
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
     * Counts the sections plus the ads currently in adItems; the total grows as slots past the
     * cached ads are bound and new ads are appended.
     */
    @Override
    public int getItemCount() {
        if (adItems != null && adItems.size() != 0) {
            return musicVideoList.size() + adItems.size();
        }
        return musicVideoList.size();
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("Movie list", "onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {

        adsize = 1;
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }


    /**
     * Holds one section row's title, View all link, empty-data label and inner horizontal list.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitle, itemViewall;
        TextView noDataTextView;
        RecyclerView recycler_view_list;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            itemTitle = (TextView) itemView.findViewById(R.id.txt_title);

            itemViewall = itemView.findViewById(R.id.txt_view_all);
            noDataTextView = itemView.findViewById(R.id.no_data_text);
            recycler_view_list = (RecyclerView) itemView.findViewById(R.id.horizontal_recycler_view_tv);
            itemViewall.setClickable(true);
        }


    }

    /**
     * Field initializers run after super(itemView), so itemView is already set when each ad view
     * is looked up in the inflated ad layout.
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
     * Replaces the section list and rebinds every row; the cached ads are kept, so the ad slots
     * stay where they were.
     */
    public void sendNotifyData(List<MusicVideo> musicVideoList) {
        this.musicVideoList = musicVideoList;
        notifyDataSetChanged();

    }
}
