/*
 * Lists news items with Facebook native ads mixed in. Ads load only when PremiumCheck marks the
 * user as not premium and MainApplication.isLoadFbAd() allows them. The constructor then starts a
 * NativeAdsManager with this adapter as listener, and onAdsLoaded takes one ad into adItems and
 * redraws. Once adItems is non-empty, getItemViewType makes positions 5, 11, 17… ad rows.
 * onBindViewHolder and the click handler both turn an adapter position into a news index by
 * subtracting the number of ad slots before it. setNotifyData swaps the news list and keeps the
 * ads.
 */
package com.caltelix.movienmasti.adapter.news;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.news.News;
import com.caltelix.movienmasti.onlinenews.single.OnlineNewsSingleActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class OnlineNewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    public final Activity context;
    public List<News> newsList;
    /**
     * One slot in every six rows is an ad: position p is an ad when (p + 1) % 6 == 0, and p / 6 ad
     * slots come before p.
     */
    private static final int AD_DISPLAY_FREQUENCY = 6;
    /**
     * Most recently taken ad, shared by onAdsLoaded and showFacebookAds; each ad bind overwrites
     * it.
     */
    private NativeAd mAdItem;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE_FULL = 1;
    private UserData user;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Ads in the order they were taken. A non-zero size turns on ad rows, and the size is added to
     * the item count.
     */
    private List<NativeAd> adItems;

    public OnlineNewsRecyclerViewAdapter(Activity context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;

        Realm realm = Realm.getDefaultInstance();
        user = RealmRead.findUser(realm);
        // A PremiumCheck record must exist, because findFirst returns null when none is stored and
        // the next line dereferences the result.
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();
        boolean isPremiumUser = premiumCheck.isPremium();
        adItems = new ArrayList<>();

        MainApplication mainApplication = ((MainApplication) context.getApplication());
        String FacebookAdCode = mainApplication.fbAdCode;

        if (!isPremiumUser && mainApplication.isLoadFbAd()) {
            mNativeAdsManager = new NativeAdsManager(context, FacebookAdCode, 5); // (activity, FB placement key, number of ads to load)
            mNativeAdsManager.loadAds();
            // onAdsLoaded and onAdError reach this adapter through this listener.
            mNativeAdsManager.setListener(this);
        }


    }

    /**
     * Fills a content row from a news index that the caller has already adjusted for ad slots.
     */
    private void setTheViewForAll(RecyclerView.ViewHolder holder1, final int position) {
        final ViewHolder holder = (ViewHolder) holder1;
        holder.textTitle.setText(newsList.get(position).getTitle());
        holder.textVendor.setText(newsList.get(position).getSource());
        // Keeps the first 16 characters of the published date; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.textDate.setText(newsList.get(position).getPublishedDate().substring(0, 16));
        holder.tvCategory.setText(newsList.get(position).getCategory().trim());
        if (!(newsList.get(position).getImg().equalsIgnoreCase(""))) {
            // The retry below loads the image this row was bound with: by the time it fails, the
            // list may hold fewer items (a publisher filter), and the position none.
            final String image = newsList.get(position).getImg();
            // Tries Picasso's cache first, then falls back to a network load in onError.
            Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.placeholder_news)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get()
                                    .load(image)
                                    .placeholder(R.drawable.placeholder_news)
                                    .into(holder.imageView);
                        }
                    });
        }
    }

    /**
     * Picks the ad for slot pos / 6. For example, position 5 uses adItems.get(0). At position 11
     * with one stored ad, it asks the manager for the next ad and appends it, which also raises
     * getItemCount.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder1, List<NativeAd> facebookAds, int pos) {
        {

            if (facebookAds.size() == 0) {
                return;
            }

            if (facebookAds.size() > pos / AD_DISPLAY_FREQUENCY) {
                mAdItem = facebookAds.get(pos / AD_DISPLAY_FREQUENCY);

            } else {
                mAdItem = mNativeAdsManager.nextNativeAd();
                facebookAds.add(mAdItem);
            }

            final AdsViewHolder holder = (AdsViewHolder) holder1;

            CardView adsMainLayout = holder.adsMainLayout;

            // With no ad, or at position 0, the card is hidden and nothing else is bound.
            if (mAdItem == null || pos == 0) {
                adsMainLayout.setVisibility(View.GONE);
                return;
            } else {
                adsMainLayout.setVisibility(View.VISIBLE);
            }

            AdChoicesView adChoicesView = new AdChoicesView(context, mAdItem, true);
            // Clearing first stops a recycled holder from collecting several AdChoices icons.
            holder.adChoicesContainer.removeAllViews();
            holder.adChoicesContainer.addView(adChoicesView, 0);

            holder.nativeAdTitle.setText(mAdItem.getAdvertiserName());
            holder.nativeAdSocialContext.setText(mAdItem.getAdSocialContext());
            holder.sponnsoredLabel.setText(mAdItem.getSponsoredTranslation());
            holder.nativeAdCallToAction.setText(mAdItem.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.nativeAdTitle);
            clickableViews.add(holder.nativeAdCallToAction);

            // Registers the whole row for impressions, but only the title and call-to-action
            // button respond to clicks.
            mAdItem.registerViewForInteraction(holder.container, holder.nativeAdIconView, clickableViews);

        }
    }

    @Override
    public int getItemCount() {

        // Counts news plus the ads taken so far; 20 news items and 1 ad give 21 rows.
        if (adItems != null && adItems.size() != 0) {
            return newsList.size() + adItems.size();
        } else {
            return newsList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // once ads are loaded, every sixth row is an ad
        if (adItems.size() != 0) {
            // Position 5 gives (5 + 1) % 6 == 0 and is an ad; positions 0 to 4 and 6 to 10 are
            // news.
            if ((position + 1) % AD_DISPLAY_FREQUENCY == 0) {
                return AD_TYPE_FULL;
            } else {
                return CONTENT_TYPE;
            }
        } else {
            int mod = position % AD_DISPLAY_FREQUENCY;
            return CONTENT_TYPE;

        }
    }

    @Override
    public void onAdError(AdError adError) {
        Log.d("Facebook Ads", "onAdError: " + adError.getErrorMessage());
    }

    @Override
    public void onAdsLoaded() {
        // Takes a single ad per load callback and redraws so the ad rows appear.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Ad rows are bound only while ads exist; the CONTENT_TYPE branch handles the rest.
        if (holder.getItemViewType() == AD_TYPE_FULL && adItems.size() != 0) {

            showFacebookAds(holder, adItems, position);

        } else if (holder.getItemViewType() == CONTENT_TYPE) {

            // skip the ad rows before this one to get the news index
            if (adItems.size() != 0) {
                // Position 7 becomes 7 - 7 / 6 = 6, and position 4 stays 4.
                position = position - position / AD_DISPLAY_FREQUENCY;
            }

            setTheViewForAll(holder, position);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder1;
        // The view type chooses between the native-ad layout and the news row layout.
        if (i == AD_TYPE_FULL) {
            View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fb_native_banner_ad, viewGroup, false);
            viewHolder1 = new AdsViewHolder(menuItemLayoutView);
            return viewHolder1;
        } else if (i == CONTENT_TYPE) {
            View menuItemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_list, viewGroup, false);
            viewHolder1 = new ViewHolder(menuItemLayoutView);
            return viewHolder1;
        }
        return null;
    }

    /**
     * Only the news list is replaced; ads taken so far stay in adItems and keep their slots.
     */
    public void setNotifyData(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textTitle;
        private TextView textVendor;
        private TextView tvCategory;
        private TextView textDate;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            textTitle = itemView.findViewById(R.id.news_list_title);
            textVendor = itemView.findViewById(R.id.news_list_vendor);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            textDate = itemView.findViewById(R.id.news_list_date);
            imageView = itemView.findViewById(R.id.news_list_image);
        }

        @Override
        public void onClick(View v) {
            final int position;
            if (adItems.size() != 0) {
                // Uses the same mapping as onBindViewHolder: position 13 opens news index 13 - 2 =
                // 11.
                position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
            } else {
                position = getAdapterPosition();
            }
            Intent intent = new Intent(context, OnlineNewsSingleActivity.class);
            // This putExtra overload requires News to be Serializable or Parcelable; the
            // single-news screen reads it under "news".
            intent.putExtra("news", newsList.get(position));
            context.startActivity(intent);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        View container;
        private RelativeLayout adChoicesContainer;
        private TextView nativeAdTitle, nativeAdSocialContext;
        private TextView sponnsoredLabel;
        private Button nativeAdCallToAction;
        private AdIconView nativeAdIconView;
        CardView adsMainLayout;

        public AdsViewHolder(View itemView) {
            super(itemView);
            // The whole row is kept so that showFacebookAds can register it with the ad.
            container = itemView;
            adsMainLayout = itemView.findViewById(R.id.adsMainLayout);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            nativeAdTitle = itemView.findViewById(R.id.native_ad_title);
            nativeAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponnsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            nativeAdIconView = itemView.findViewById(R.id.native_icon_view);
            nativeAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
        }
    }
}
