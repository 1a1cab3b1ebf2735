/*
 * Builds a vertical list of audio genre rows. Each row holds its own horizontal item list, and
 * native ad rows are mixed in for users who are not premium. The constructor reads the user token
 * and premium flag from Realm and starts loading ads. Once the first ad arrives, getItemViewType,
 * getItemCount, onBindViewHolder and the view-all click all switch to the same interleaved layout:
 * every third adapter position is an ad, and content positions map back to genre indexes by
 * subtracting position / 3. Each genre row fetches further pages as the user scrolls it, through a
 * ViewModel scoped to the owning fragment, and appends them to that row's AudioData before
 * refreshing its horizontal adapter.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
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
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.viewall.AudioViewAllActivity;
import com.caltelix.movienmasti.audio.viewall.ViewAllPaginationViewModel;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Registered as the NativeAdsManager listener, so onAdsLoaded and onAdError below receive the ad
 * loading results.
 */
public class AudioVerticalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    public  String TAG = AudioVerticalRecyclerAdapter.class.getSimpleName();
    private MusicHomeFragment musicHomeFragment;
    private ViewAllPaginationViewModel viewAllPaginationViewModel;
    private  boolean isLoading = false;
    /**
     * Bearer header built once in the constructor from the stored user token and sent with every
     * page request.
     */
    private  String AUTHORIZATION;
    /**
     * Ad slot period: when ads are present, adapter positions 2, 5, 8 and so on are ads, leaving
     * two genre rows between them.
     */
    private static final int AD_DISPLAY_FREQUENCY = 3;
    private static final int AD_TYPE_FULL = 1;
    private static final int CONTENT_TYPE = 0;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Cache of fetched ads indexed by ad slot (position / 3). Whether it is empty decides whether
     * the adapter uses the interleaved layout at all.
     */
    private List<NativeAd> adItems;
    private boolean isUserPremium;
    /**
     * Last ad fetched or bound, written by both onAdsLoaded and showFacebookAds.
     */
    private NativeAd mAdItem;
    /**
     * One AudioData per genre row; pagination appends new items into these objects in place.
     */
    private List<AudioData> audioData;
    Activity context;
    private AudioHorizontalRecyclerAdapter.OnClickListener onClickListener;


    public AudioVerticalRecyclerAdapter(List<AudioData> audioData, Activity context,
                                        AudioHorizontalRecyclerAdapter.OnClickListener onClickListener, MusicHomeFragment musicHomeFragment) {
        this.audioData = audioData;
        this.context = context;
        this.onClickListener = onClickListener;
        this.musicHomeFragment = musicHomeFragment;
        // This Realm instance serves only the reads below and is closed at the end of the
        // constructor.
        Realm realm = Realm.getDefaultInstance();
        // This line sits outside the try block, so an exception thrown here propagates out of the
        // constructor.
        AUTHORIZATION = "Bearer " + RealmRead.findUser(realm).getToken();
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        adItems = new ArrayList<>();
        MainApplication mainApplication = (MainApplication) context.getApplication();
        String fbApplicationName = mainApplication.fbAdCode;
        try {
            // If no PremiumCheck row exists, the null dereference is caught below, leaving
            // isUserPremium false and no ad manager created.
            isUserPremium = premiumCheck.isPremium();
            if (!isUserPremium && mainApplication.isLoadFbAd()) {
                // Requests 5 native ads for the placement code held by the application object.
                mNativeAdsManager = new NativeAdsManager(context, fbApplicationName, 5);
                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        realm.close();
    }

    /**
     * Listens for the result of a page request for genre row position. prevPage is the scroll
     * listener's shared one-element array, so changes made here are seen by that listener.
     */
    private void observeResponse(final int position, final int[] prevPage, final int nextPage, final AudioHorizontalRecyclerAdapter audioHorizontalRecyclerAdapter){
        isLoading = true;
        viewAllPaginationViewModel.sendPaginationDataToObserver().observe(musicHomeFragment, new Observer<ViewAllPaginationResponse>() {
            @Override
            public void onChanged(@Nullable ViewAllPaginationResponse viewAllPaginationResponse) {
                isLoading = false;
                if(viewAllPaginationResponse != null){
                    if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_SUCCESS){
                        // Append the next page to the row's items and take over its paging info
                        ArrayList genreItems = new ArrayList<>();
                        genreItems.addAll(viewAllPaginationResponse.getAudioData().getItems());
                        audioData.get(position).getItems().addAll(genreItems);

                        audioData.get(position).setName(viewAllPaginationResponse.getAudioData().getName());
                        audioData.get(position).setNextPageUrl(viewAllPaginationResponse.getAudioData().getNextPageUrl());
                        audioData.get(position).setPerPageItems(viewAllPaginationResponse.getAudioData().getPerPageItems());
                        audioData.get(position).setPrevPageUrl(viewAllPaginationResponse.getAudioData().getPrevPageUrl());
                        audioData.get(position).setSlug(viewAllPaginationResponse.getAudioData().getSlug());
                        audioData.get(position).setTotalItems(viewAllPaginationResponse.getAudioData().getTotalItems());
                        audioData.get(position).setTotalPage(viewAllPaginationResponse.getAudioData().getTotalPage());
                        // Advancing currentPage makes it differ from prevPage again, so the next
                        // scroll can request the following page; after page 2 arrives, current is
                        // 2 and prev is 1, so page 3 comes next.
                        audioData.get(position).setCurrentPage(nextPage);

                        audioHorizontalRecyclerAdapter.sendNotifyData(audioData.get(position));

                    }else {
                        // Rolling prevPage back makes it differ from the unchanged currentPage, so
                        // the next scroll retries the same page; a failed request for page 2
                        // leaves current 1 and prev 0.
                        prevPage[0] = prevPage[0] - 1;
                        String message = viewAllPaginationResponse.getMessage();
                        // A no-content response gets a generic error text in place of the server's
                        // message.
                        if (viewAllPaginationResponse.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE){
                            message = LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
                        }
                        int responseCode = viewAllPaginationResponse.getResponseCode();

                    }
                }
            }
        });

    }

    /**
     * Binds genre row position, which is a data index rather than an adapter position, and builds
     * a new horizontal adapter for it on each bind.
     */
    private void setTheView(final MeroViewHolder meroViewHolder, final int position) {

        meroViewHolder.genreTitle.setText(audioData.get(position).getName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        meroViewHolder.recycler_view_list.setHasFixedSize(true);
        meroViewHolder.recycler_view_list.setLayoutManager(layoutManager);
        meroViewHolder.recycler_view_list.setItemViewCacheSize(10);
        meroViewHolder.recycler_view_list.setDrawingCacheEnabled(true);
        // Even rows pass a span count of 3 and odd rows pass 4 to the horizontal adapter.
        int spanConut = position%2==0?3:4;
        AudioHorizontalRecyclerAdapter audioHorizontalRecyclerAdapter = new AudioHorizontalRecyclerAdapter(context, audioData.get(position), audioData.get(position).getName(),onClickListener, spanConut);
        meroViewHolder.recycler_view_list.setAdapter(audioHorizontalRecyclerAdapter);
        meroViewHolder.recycler_view_list.setNestedScrollingEnabled(false);
        // The view-all link shows when the server reports another page or when more than 6 items
        // are already loaded.
        if (audioData.get(position).getNextPageUrl() != null || audioData.get(position).getItems().size() > 6){
            meroViewHolder.genreViewAll.setVisibility(View.VISIBLE);
        } else {
            meroViewHolder.genreViewAll.setVisibility(View.GONE);
        }

        // One-element arrays let the anonymous scroll listener keep and change paging state
        // between events.
        final int[] cPage = new int[1];
        final int[] prevPage = {0};
        final int[] nextPage = new int[1];


        // Each bind resets the row to page 1, even if later pages were appended before the view
        // was recycled.
        audioData.get(position).setCurrentPage(1);
        // A recycled holder still carries the listener of the row it showed before; clearing it
        // stops that listener from paging the wrong row.
        meroViewHolder.recycler_view_list.clearOnScrollListeners();
        meroViewHolder.recycler_view_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AudioData genericData = audioData.get(position);

                cPage[0] = genericData.getCurrentPage();
                // prevPage blocks repeat requests. While page N+1 is loading, currentPage stays at
                // N and equals prevPage, so further scroll events do nothing. With total 3,
                // current 1 and prev 0, page 2 is requested and prev becomes 1.
                if (audioData.get(position).getTotalPage()>1 && cPage[0] != prevPage[0] && cPage[0] < genericData.getTotalPage()){
                    nextPage[0] = cPage[0] +1;
                    prevPage[0] = cPage[0];

                    // Scoped to the fragment, so all rows share one ViewModel instance and its
                    // LiveData.
                    viewAllPaginationViewModel = ViewModelProviders.of(musicHomeFragment).get(ViewAllPaginationViewModel.class);
                    if (genericData.getNextPageUrl() != null){
                        viewAllPaginationViewModel.getAudioPagination(AUTHORIZATION, audioData.get(position).getNextPageUrl());
                        observeResponse(position, prevPage, nextPage[0], audioHorizontalRecyclerAdapter);
                    }
                }
            }
        });
    }

    /**
     * Ad slot k, at adapter position 3k+2, reuses adItems[k] when it is cached; otherwise it pulls
     * the next ad from the manager and appends it. Position 5 maps to slot 1.
     */
    private void showFacebookAds(final RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position){
        if (adItems.size() > position / AD_DISPLAY_FREQUENCY) {
            mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);
        }
        else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);
        }
        final AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;
        // A null ad hides the slot's layout instead of leaving empty ad views visible.
        if (mAdItem != null && position != 0) {
            adsMainLayout.setVisibility(View.VISIBLE);
            AdIconView adIconView = adsViewHolder.adIconView;
            LinearLayout adChoicesView = adsViewHolder.adChoicesView;
            TextView adTitleView = adsViewHolder.adTitleView;
            TextView adBodyView = adsViewHolder.adBodyView;
            MediaView adMediaView = adsViewHolder.adMediaView;
            Button adCallToAction = adsViewHolder.adCallToAction;
            TextView adSocialContextView = adsViewHolder.adSocialContextView;
            TextView adSponsoredView = adsViewHolder.adSponsoredView;
            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());
            // Removing the old children keeps a recycled holder from stacking AdChoices views.
            adChoicesView.removeAllViews();
            AdChoicesView adChoices = new AdChoicesView(context, mAdItem, true);
            adChoicesView.addView(adChoices);
            List<View> clickable = new ArrayList<>();
            clickable.add(adCallToAction);
            clickable.add(adMediaView);

            // The whole item view is registered, but only the call-to-action button and the media
            // view are in the clickable list.
            mAdItem.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, clickable);

        } else {
            adsMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Total rows are the genre rows plus, once any ad is loaded, one ad slot after every two genre
     * rows.
     */
    @Override
    public int getItemCount() {
        int adsSize = 0;
        if (adItems == null || adItems.size() == 0) {
            adsSize = 0;
            return audioData.size() + adsSize;
        } else {
            // With 5 genres this gives 5 + 4 / 2 = 7 rows: ads sit at positions 2 and 5, and
            // position 6 holds the last genre.
            adsSize = (audioData.size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
            return audioData.size() + adsSize;
        }

    }

    @Override
    public int getItemViewType(int position) {
        int contentSize = audioData.size();
        // Before any ad has loaded, every position is a genre row.
        if (adItems.size() == 0) {
            if (position % AD_DISPLAY_FREQUENCY == 0) {
                return CONTENT_TYPE;
            } else {
                return CONTENT_TYPE;
            }
        } else {
            // Positions 2, 5 and 8 satisfy this check; positions 0, 1, 3 and 4 are genre rows.
            if ((position + 1) % AD_DISPLAY_FREQUENCY == 0) {
                return AD_TYPE_FULL;
            } else {
                return CONTENT_TYPE ;
            }
        }
    }

    /**
     * Replaces the whole row list. Ads already cached stay in adItems and keep their slots.
     */
    public void notifyDataChanged(List<AudioData> audioData){
        this.audioData = audioData;
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        Timber.e("Audio Vertical Recycler AdError: "+adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Only one ad is taken here; the rest are pulled lazily in showFacebookAds as their slots
        // are bound. Adding it makes adItems non-empty, which switches the whole list to the
        // interleaved layout, so a full refresh is needed.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {

            showFacebookAds(holder, adItems, position);

        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            if (adItems.size() != 0) {
                // Maps the adapter position to a genre index by removing the ads before it:
                // position 4 gives 4 - 1 = 3, and position 6 gives 6 - 2 = 4.
                position = position - position / AD_DISPLAY_FREQUENCY;
            }
            setTheView((MeroViewHolder) holder, position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        // The view type from getItemViewType picks the ad layout or the genre row layout.
        if (viewType == AD_TYPE_FULL) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_ads, parent, false);

            viewHolder = new AdsViewHolder(v);
        } else if (viewType == CONTENT_TYPE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_single_item, parent, false);
            viewHolder = new MeroViewHolder(v);

        }

        return viewHolder;
    }

    /**
     * Holder for one genre row; its view-all link opens the full list for that genre.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView genreTitle, genreViewAll;
        RecyclerView recycler_view_list;
        ProgressBar progressBar;

        public MeroViewHolder(View view) {
            super(view);

            genreTitle = view.findViewById(R.id.genre_title);
            genreViewAll = view.findViewById(R.id.genre_viewall);
            recycler_view_list = view.findViewById(R.id.genre_horizontal_recycler_view);
            progressBar = view.findViewById(R.id.pagination_progress);
            genreViewAll.setClickable(true);
            genreViewAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position;
            // Uses the same adapter-to-data mapping as onBindViewHolder, so the click opens the
            // row the user sees.
            if (adItems.size() != 0)
                position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            else position = getAdapterPosition();
            Intent i = new Intent(context, AudioViewAllActivity.class);
            Bundle bundle = new Bundle();
            // The row's AudioData goes as a Parcelable, and its name is passed separately as the
            // category.
            bundle.putParcelable("view_all_data", audioData.get(position));
            bundle.putString("category", audioData.get(position).getName());
            i.putExtras(bundle);
            context.startActivity(i);
        }
    }

    /**
     * Holds the views of one native ad row; container is the whole item view used when registering
     * the ad for interaction.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private LinearLayout adsMainLayout;
        private AdIconView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;
        private LinearLayout nitvMainLayout;
        private ImageView gridNitvNative;


        public AdsViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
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
