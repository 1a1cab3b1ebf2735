/*
 * Shows search results in a RecyclerView and mixes in Facebook native ad rows for users who are
 * not premium. Content rows come from the SearchData item list. When the NativeAdsManager reports
 * loaded ads, adItems becomes non-empty, and that one check changes getItemCount, getItemViewType,
 * onBindViewHolder and the row click handler to a layout where every fifth row is an ad. Ad rows
 * reuse stored ads by slot and take new ones from the manager the first time a slot is bound. A
 * click reports the tapped item's content index, with ad rows left out, together with the whole
 * SearchData.
 */
package com.caltelix.movienmasti.adapter.audio;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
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
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AudioSearchViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    /**
     * Used as the number of ads requested from the manager and as the divisor that turns a row
     * position into a content index.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Holds the most recently taken ad. onAdsLoaded and every ad-row bind overwrite it, so it is a
     * working slot and does not belong to any one row.
     */
    private NativeAd mAdItem;
    /**
     * Ads in slot order, where index n serves the n-th ad row. Whether it is empty decides if the
     * rows are laid out with ads at all.
     */
    private List<NativeAd> adItems;

    public String TAG = AudioSearchViewAllAdapter.class.getSimpleName();
    private Activity mContext;
    private SearchData audioData;
    private OnClickListener clickListener;
    ArrayList<String> nameList, imageList, tracksNumberList;
    int size;

    public AudioSearchViewAllAdapter(Activity context, SearchData searchData, OnClickListener onClickListener) {

        mContext = context;
        audioData = searchData;
        clickListener = onClickListener;

        // Realm's findFirst returns null when no record is stored, so a PremiumCheck record must
        // already exist before this adapter is built.
        PremiumCheck premiumCheck = Realm.getDefaultInstance().where(PremiumCheck.class).findFirst();
        boolean isPremiumCheck = premiumCheck.isPremium();

        adItems = new ArrayList<>();
        MainApplication app = (MainApplication) context.getApplication();
        String adFbCode = app.fbAdCode;

        // Premium users, or an application that disables ads, never create a manager, so adItems
        // stays empty and the list shows content only.
        if (!isPremiumCheck) {
            if (app.isLoadFbAd()) {
                // Requests up to five ads. The result arrives through onAdsLoaded or onAdError
                // below.
                mNativeAdsManager = new NativeAdsManager(context, adFbCode, AD_DISPLAY_FREQUENCY);
                mNativeAdsManager.loadAds();
                mNativeAdsManager.setListener(AudioSearchViewAllAdapter.this);
            }
        }
    }

    /**
     * Receives the whole result set and the content index of the tapped row, with ad rows already
     * subtracted.
     */
    public interface OnClickListener {
        void onClick(SearchData searchData, int position);
    }

    /**
     * Fills a content row for the item at the given content index (not the adapter position),
     * switching the layout by item type.
     */
    private void setTheView(MeroViewHolder holder, int position) {
        holder.albumTitle.setText(audioData.getItemList().get(position).getTitle());

        // People and company results get a centred title and the artist image only, with both
        // track and playlist layouts hidden.
        if (audioData.getItemList().get(position).getType().equalsIgnoreCase("artist") ||
                audioData.getItemList().get(position).getType().equalsIgnoreCase("lyricist") ||
                audioData.getItemList().get(position).getType().equalsIgnoreCase("composer") ||
                audioData.getItemList().get(position).getType().equalsIgnoreCase("company")) {
            holder.albumTitle.setGravity(Gravity.CENTER);
            holder.albumImage.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.playlistLayout.setVisibility(View.GONE);
            holder.artistImage.setVisibility(View.VISIBLE);
            // An image is loaded only when the logo URL is non-null and non-empty.
            if (audioData.getItemList().get(position).getLogo() != null && !audioData.getItemList().get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get()
                        .load(audioData.getItemList().get(position).getLogo()).fit()
                        .placeholder(R.drawable.placeholder_song)
                        .into(holder.artistImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            // A failed load is retried once with no callback, so a second failure
                            // is not retried again.
                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(audioData.getItemList().get(position).getLogo()).fit()
                                        .placeholder(R.drawable.placeholder_song)
                                        .into(holder.artistImage);
                            }
                        });
            }
        } else {
            holder.albumTitle.setGravity(Gravity.START);
            holder.albumImage.setVisibility(View.VISIBLE);
            holder.artistImage.setVisibility(View.GONE);
            // A "track" shows the single-play layout. Any other type shows the playlist layout
            // with its item count.
            if (audioData.getItemList().get(position).getType().equalsIgnoreCase("track")) {
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.playlistLayout.setVisibility(View.GONE);
            } else {
                holder.singleLayout.setVisibility(View.GONE);
                holder.playlistLayout.setVisibility(View.VISIBLE);
                holder.songCount.setText(String.valueOf(audioData.getItemList().get(position).getCount()));
            }
            if (audioData.getItemList().get(position).getLogo() != null && !audioData.getItemList().get(position).getLogo().equalsIgnoreCase("")) {
                Picasso.get()
                        .load(audioData.getItemList().get(position).getLogo()).fit()
                        .placeholder(R.drawable.placeholder_song)
                        .into(holder.albumImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(audioData.getItemList().get(position).getLogo()).fit()
                                        .placeholder(R.drawable.placeholder_song)
                                        .into(holder.albumImage);
                            }
                        });
            }
        }
    }

    /**
     * Binds one ad row. Its ad slot is position / 5, so rows 4, 9 and 14 use slots 0, 1 and 2.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position) {
        int adSize = adItems.size();
        int adPostion = position / 5;
        if (adSize > adPostion) {
            mAdItem = adItems.get(adPostion);
        } else {
            // A slot beyond the ads stored so far takes the manager's next ad and appends it.
            mAdItem = mNativeAdsManager.nextNativeAd();
            adItems.add(mAdItem);
        }
        AudioSearchViewAllAdapter.AdsViewHolder adsViewHolder = (AudioSearchViewAllAdapter.AdsViewHolder) holder;
        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        // Hides the whole ad layout when no ad is available for this slot.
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
            RelativeLayout relativeLayout = adsViewHolder.adImageLayout;
            int deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // Sets the image area height to a third of the screen width, for example 360 px on a
            // 1080 px wide screen.
            relativeLayout.getLayoutParams().height = deviceWidth / 3;

            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());

            // Recycled holders still hold their earlier AdChoices view, so it is removed before
            // the one for this ad is added.
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesView1 = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesView1);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);
            // Only the call-to-action button and the media view respond to clicks. The container
            // is the view the ad tracks.
            mAdItem.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, clickableViews);
        } else {
            adsMainLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Until the first ad arrives, every row is content. An empty item list gives 0 rows in
        // both branches, because Java truncates (0 − 1) / 4 to 0.
        if (adItems == null || adItems.size() == 0) {
            return audioData.getItemList().size();
        } else {
            // The row count is the number of content items plus one ad slot after every four of
            // them. With 12 items, this gives 14 rows.
            return (audioData.getItemList().size()) + (audioData.getItemList().size() - 1) / (AD_DISPLAY_FREQUENCY - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (adItems.size() == 0) {
            return CONTENT_TYPE;
        } else {
            // With ads present, a row is an ad when its 1-based number is a multiple of five,
            // which puts ads at positions 4, 9 and 14.
            if ((position + 1) % 5 == 0) {
                return AD_TYPE_FULL;
            } else {
                return CONTENT_TYPE;
            }
        }
    }

    @Override
    public void onAdError(AdError adError) {
        // Errors are only logged. adItems stays empty, so the list keeps showing content only.
        Log.d("home list", "onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Stores one ad in slot 0 and refreshes every row. Because adItems is now non-empty, the
        // row count, view types and index mapping all switch to the interleaved layout.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        //code for facebook ads
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, adItems, pos);
        } else if (holder.getItemViewType() == CONTENT_TYPE) {
            int position = pos;
            if (adItems.size() != 0) {
                // Subtracts the ad rows before this one. For example, row 5 maps to item 4 and row
                // 13 maps to 13 − 2 = item 11.
                position = pos - pos / AD_DISPLAY_FREQUENCY;
            }
            setTheView((MeroViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows use the native ad layout and content rows use the single result layout.
        if (viewType == AD_TYPE_FULL) {
            View adView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fb_native_grid_ad_song, parent, false);
            return new AudioSearchViewAllAdapter.AdsViewHolder(adView);
        } else if (viewType == CONTENT_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.music_view_all_single, parent, false);
            return new MeroViewHolder(v1);
        }
        return null;
    }

    /**
     * Replaces the result set and rebinds all rows. The ad slots already stored in adItems are
     * kept.
     */
    public void sendNotifyData(SearchData audioData) {
        this.audioData = audioData;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one content row and reports taps to the adapter's listener.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView albumTitle, tracksNumber;
        ImageView albumImage, artistImage;
        private LinearLayout singleLayout, playlistLayout;
        private TextView songCount;

        public MeroViewHolder(View itemView) {
            super(itemView);
            albumTitle = itemView.findViewById(R.id.album_name);
            albumImage = itemView.findViewById(R.id.album_cover);
            artistImage = itemView.findViewById(R.id.artist_cover);

            singleLayout = itemView.findViewById(R.id.single_play);
            playlistLayout = itemView.findViewById(R.id.playlist_layout);
            songCount = itemView.findViewById(R.id.tracks_number);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Timber.e(TAG, "onClick: ");
            // Uses the same row-to-item mapping as onBindViewHolder, so row 8 reports item 7 to
            // the listener.
            int position = adItems.size() != 0 ? getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY) : getAdapterPosition();
            clickListener.onClick(audioData, position);
        }
    }

    /**
     * Looks up the views of one ad row. Field initializers run after super(itemView) returns, so
     * itemView is already set when these lookups happen.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The root view that showFacebookAds passes to registerViewForInteraction.
         */
        private View container = itemView;
        private LinearLayout adsMainLayout = container.findViewById(R.id.adsMainLayout);
        private LinearLayout nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
        private RelativeLayout adImageLayout = itemView.findViewById(R.id.adImageLayout);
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
}
