/*
 * Shows an audio collection's items in a RecyclerView and, for users who are not premium and when
 * the application flag allows it, places native ads among them. The constructor reads the premium
 * flag from Realm and, if ads apply, starts a NativeAdsManager. Each onAdsLoaded call adds an ad
 * to adItems and refreshes the list. Once adItems is non-empty, getItemCount, getItemViewType,
 * onBindViewHolder and the row click handler all follow one layout: every fifth row (positions 4,
 * 9, 14, ...) is an ad, and a content row's position minus position/5 gives its item index. Clicks
 * go to the OnClickListener with the whole AudioData and that item index.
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
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as its own NativeAdsManager.Listener, so ad loading results arrive in onAdError and
 * onAdsLoaded below.
 */
public class AudioViewAllRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener{

    public String TAG = AudioViewAllRecyclerViewAdapter.class.getSimpleName();

    ArrayList<String> imageList;

    ArrayList<String> nameList;

    ArrayList<String> tracksNumberList;
    int size;
    private AudioData audioData;
    private Activity mContext;
    private OnClickListener clickListener;
    private UserData userData;


    //facebook ads
    private static final int CONTENT_TYPE = 0;
    /**
     * View type for an ad row; it must differ from CONTENT_TYPE because onCreateViewHolder and
     * onBindViewHolder branch on it.
     */
    private static final int AD_TYPE_FULL = 1;
    /**
     * Used both as the number of ads requested from the manager and as the period of the row
     * pattern: with the value 5, one row in five is an ad.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;

    /**
     * Created only when ads apply and null otherwise; in that case adItems stays empty, no ad rows
     * are produced and showFacebookAds is never reached.
     */
    private NativeAdsManager mNativeAdsManager;

    /**
     * Ads used so far, indexed by ad slot: the ad row at position p uses index p/5. Whether this
     * list is empty decides whether the ad layout is used anywhere in the adapter.
     */
    private List<NativeAd> adItems;

    /**
     * Scratch slot for the ad just loaded or being bound; each use overwrites it.
     */
    private NativeAd mAdItem;



    public  AudioViewAllRecyclerViewAdapter(Activity mContext, AudioData audioData, OnClickListener clickListener){
        this.mContext = mContext;
        this.audioData = audioData;
        this.clickListener = clickListener;
        // The user and the premium flag are read from the default Realm only here, so a later
        // change in premium status does not affect this adapter instance.
        Realm realm = Realm.getDefaultInstance();
        userData = RealmRead.findUser(realm);
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        boolean is_premium = premiumCheck.isPremium();
        //facebook ads
        adItems = new ArrayList<>();
        MainApplication mainApplication =  (MainApplication) mContext.getApplication();
        String fbAdCode = mainApplication.fbAdCode;
        // Ads are requested only when the user is not premium and the application allows it;
        // otherwise mNativeAdsManager stays null.
        if(!is_premium && mainApplication.isLoadFbAd()) {
            mNativeAdsManager = new NativeAdsManager(mContext, fbAdCode, AD_DISPLAY_FREQUENCY);
            mNativeAdsManager.loadAds();
            mNativeAdsManager.setListener(this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows inflate the native ad layout and content rows inflate the item layout.
        if (viewType == AD_TYPE_FULL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_grid_ad_song, parent, false);
            return new AdsViewHolder(view);
        } else if(viewType == CONTENT_TYPE) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_view_all_single, parent, false);
            return new MeroViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder,adItems,position);
        } else if(holder.getItemViewType() == CONTENT_TYPE) {
            int diff = 0;
            // Removes the ad rows above this position from the index. For example, position 10
            // with ads present becomes 10 - 10/5 = 8, because rows 4 and 9 are ads. Without ads
            // the position is used unchanged.
            int newPosition = position - diff;
            if (adItems.size() != 0) {
                newPosition = position - position/AD_DISPLAY_FREQUENCY;
            }
            setTheView((MeroViewHolder) holder, newPosition);
        }
    }

    /**
     * Adds the ad slots that getItemViewType places between the items, one in every
     * AD_DISPLAY_FREQUENCY rows.
     */
    @Override
    public int getItemCount() {
        if (adItems!=null && adItems.size()!=0) {
            // With n items this adds (n - 1)/4 ad rows, so the last row is always content. For
            // example, n = 8 gives 8 + 7/4 = 9 rows with an ad at position 4, n = 4 gives 4 rows
            // and no ad, and n = 0 gives 0 because -1/4 truncates to 0 in Java.
            return audioData.getItems().size()+(audioData.getItems().size()-1)/(AD_DISPLAY_FREQUENCY-1);
        }
        return audioData.getItems().size();
    }


    /**
     * Fills a content row for the given item index, which has already been shifted past the ad
     * rows. Artist items show only a centred title and the artist image. Tracks show the
     * single-play layout, and any other type shows the playlist layout with its song count.
     */
    private void setTheView(MeroViewHolder holder, int position) {
        holder.albumTitle.setText(audioData.getItems().get(position).getTitle());
        if (audioData.getItems().get(position).getType().equalsIgnoreCase("artist")){
            holder.albumTitle.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            holder.albumImage.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.GONE);
            holder.playlistLayout.setVisibility(View.GONE);
            holder.artistImage.setVisibility(View.VISIBLE);

            // The logo is requested only when it is non-null and non-empty. The error callback
            // repeats the same load once without a callback of its own, so a second failure is not
            // retried.
            if ( audioData.getItems().get(position).getLogo()!= null && !audioData.getItems().get(position).getLogo().equalsIgnoreCase("")){
                Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.artistImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.artistImage);
                    }
                });
            }
        }else {
            holder.artistImage.setVisibility(View.GONE);
            holder.albumImage.setVisibility(View.VISIBLE);
            holder.albumTitle.setGravity(Gravity.START);
            // Type comparisons ignore case, so "Track" and "track" both select the single layout.
            if (audioData.getItems().get(position).getType().equalsIgnoreCase("track")){
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.playlistLayout.setVisibility(View.GONE);
            }else {
                holder.singleLayout.setVisibility(View.GONE);
                holder.playlistLayout.setVisibility(View.VISIBLE);
                holder.songCount.setText(String.valueOf(audioData.getItems().get(position).getCount()));
            }
            // Uses the same load-then-retry-once pattern as the artist branch, this time into the
            // album image.
            if ( audioData.getItems().get(position).getLogo()!= null && !audioData.getItems().get(position).getLogo().equalsIgnoreCase("")){
                Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.albumImage, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(audioData.getItems().get(position).getLogo()).fit().placeholder(R.drawable.placeholder_song).into(holder.albumImage);
                    }
                });
            }
        }
    }


    /**
     * Holds one content row; the whole row view is the click target.
     */
    class MeroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView albumTitle;
        TextView tracksNumber;
        ImageView albumImage;
        ImageView artistImage;
        private LinearLayout singleLayout;
        private LinearLayout playlistLayout;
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
            int diff = 0;
            // Converts the adapter position to an item index with the same position/5 correction
            // used in onBindViewHolder, so a click on row 6 reports item 6 - 1 = 5.
            if (adItems.size() != 0) {
                diff = getAdapterPosition()/AD_DISPLAY_FREQUENCY;
            }
            clickListener.onClick(audioData,getAdapterPosition()-diff);
        }


    }


    /**
     * Replaces the data and redraws every row. Ads already loaded are kept, so the ad layout still
     * applies to the new list.
     */
    public void sendNotifyData(AudioData audioData) {
        this.audioData = audioData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (adItems.size() !=0 ) {
            // Positions 4, 9, 14, ... are ads, so the first four rows are always content.
            return (position + 1) % AD_DISPLAY_FREQUENCY ==0 ? AD_TYPE_FULL : CONTENT_TYPE;
        }
        // Without loaded ads every row is content.
        return position % AD_DISPLAY_FREQUENCY == 0 ? CONTENT_TYPE : CONTENT_TYPE;
    }

    /**
     * Caches the views of the native ad layout. container is the whole row, and it is the view
     * registered for ad interaction.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        private View container;

        private LinearLayout adsMainLayout;

        private LinearLayout nitvMainLayout;

        private RelativeLayout adImageLayout;

        private AdIconView adIconView;

        private TextView adTitleView;

        private TextView adBodyView;

        private LinearLayout adChoicesView;

        private MediaView adMediaView;

        private TextView adSocialContextView;

        private TextView adSponsoredView;

        private Button adCallToAction;

        private ImageView gridNitvNative;


        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
            adImageLayout = itemView.findViewById(R.id.adImageLayout);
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

    @Override
    public void onAdError(AdError adError) {
        // A load failure is only logged and adItems is left unchanged.
        Log.d("home list", "onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Takes one ad from the manager and redraws everything. The first ad makes adItems
        // non-empty, which inserts ad rows and shifts every content position.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }


    /**
     * Binds the ad for the row at the given position using slot index position/5, so row 4 uses
     * items[0] and row 9 uses items[1]. A slot not yet filled takes the manager's next ad and
     * appends it to items.
     */
    private void showFacebookAds(RecyclerView.ViewHolder recyclerHolder, List<NativeAd> items, int position) {
        AdsViewHolder adsViewHolder = (AdsViewHolder) recyclerHolder;
        int itemsSize = items.size();
        int mPosition = position/ AD_DISPLAY_FREQUENCY;

        if(itemsSize > mPosition) {
            mAdItem = items.get(mPosition);
        } else {
            mAdItem = mNativeAdsManager.nextNativeAd();
            items.add(mAdItem);
        }

        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;
        // The row's main layout is hidden when no ad is available.
        if(mAdItem == null || position == 0) {
            adsMainLayout.setVisibility(View.GONE);
        }else {
            adsMainLayout.setVisibility(View.VISIBLE);
            //get layout
            AdIconView  adIconView = adsViewHolder.adIconView;
            TextView adTitleView = adsViewHolder.adTitleView;
            TextView adBodyView = adsViewHolder.adBodyView;
            LinearLayout adChoicesView = adsViewHolder.adChoicesView;
            MediaView adMediaView = adsViewHolder.adMediaView;
            TextView adSocialContextView = adsViewHolder.adSocialContextView;
            TextView adSponsoredView = adsViewHolder.adSponsoredView;
            Button adCallToAction = adsViewHolder.adCallToAction;

            //responsive height ratio
            RelativeLayout adImageLayout = adsViewHolder.adImageLayout;
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            // Sets the image area's height to a third of the screen width; for example, a 1080 px
            // wide screen gives 360 px.
            adImageLayout.getLayoutParams().height = width / 3;

            //set data
            adTitleView.setText(mAdItem.getAdvertiserName());
            adBodyView.setText(mAdItem.getAdBodyText());
            adSocialContextView.setText(mAdItem.getAdSocialContext());
            adSponsoredView.setText(mAdItem.getSponsoredTranslation());
            adCallToAction.setText(mAdItem.getAdCallToAction());

            //fb ad choices add
            adChoicesView.removeAllViews();
            AdChoicesView adChoicesViews = new AdChoicesView(mContext, mAdItem, true);
            adChoicesView.addView(adChoicesViews);

            //add the view for interaction
            List<View> clickableViews = new ArrayList<>();
            // Only the call-to-action button and the media view are passed as clickable views when
            // the row container is registered with the ad.
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);

            //register all view to click events handled
            mAdItem.registerViewForInteraction(adsViewHolder.container,adMediaView, adIconView,clickableViews);
        }
    }

    /**
     * Receives the whole AudioData and the index of the clicked item in its item list, with ad
     * rows already subtracted.
     */
    public interface OnClickListener{
        void onClick(AudioData audioData, int position);
    }




}
