/*
 * Builds a vertical list of karaoke categories, each row holding its own horizontal adapter of
 * songs, with Facebook native ads mixed in as full-width rows. Ads are requested in the
 * constructor only when the stored premium flag is false and the application allows them, and the
 * first loaded ad puts the adapter into ad mode. In ad mode getItemCount, getItemViewType,
 * onBindViewHolder and the row click share one mapping: every third position is an ad, and a
 * content position p maps to category p - p/3. Ad rows reuse ads kept in adItems at index
 * position/3 and pull a new one from the manager when the list runs short.
 */
package com.caltelix.movienmasti.adapter.karaokes;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.caltelix.movienmasti.entity.karaokes.Category;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.karaokesongs.viewall.KaraokeSongsViewAllActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class KaraokeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeAdsManager.Listener {

    final String TAG = KaraokeRecyclerViewAdapter.class.getSimpleName();

    private ArrayList<Karaoke> karaokeArrayList;

    private Activity mContext;

    /**
     * Both the content index mapping and the ad index divide by this value.
     */
    private final static int AD_DISPLAY_FREQUENCY = 3;
    private final static int AD_TYPE_FULL = 1;
    private final static int CONTENT_TYPE = 0;

    private NativeAdsManager mNativeAdsManager;
    private List<NativeAd> adItems;
    private NativeAd mAdItem;

    int size;

    /**
     * Opens the default Realm for the premium check and closes it before returning. All ad setup
     * sits inside the try, so a missing PremiumCheck record or a manager failure leaves
     * mNativeAdsManager null and adItems empty, keeping the list ad-free.
     */
    public KaraokeRecyclerViewAdapter(Activity ctx, List<Category> categories) {
        Timber.e(TAG, "KaraokeRecyclerViewAdapter: ");
        this.mContext = ctx;
        this.categories = categories;
        Realm realm = Realm.getDefaultInstance();
        RealmRead.findUser(realm);
        PremiumCheck premiumCheck = realm.where(PremiumCheck.class).findFirst();

        adItems = new ArrayList<>();

        MainApplication app = (MainApplication) ctx.getApplication();
        String adCode = app.fbAdCode;

        try {
            if (premiumCheck.isPremium() != true && app.isLoadFbAd()) {

                // Requests up to five native ads for the configured placement; results arrive
                // later in onAdsLoaded or onAdError.
                this.mNativeAdsManager = new NativeAdsManager(ctx, adCode, 5);
                this.mNativeAdsManager.loadAds();
                this.mNativeAdsManager.setListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        realm.close();
    }

    List<Category> categories;

    /**
     * i must already be a category index, not an adapter position. The shared karaokeArrayList
     * field is overwritten on every bind and a fresh horizontal adapter is built for the row.
     */
    private void setTheView(ViewHolder holder, int i) {
        String categoryTitle = categories.get(i).getName();
        karaokeArrayList = (ArrayList<Karaoke>) categories.get(i).getKaraokes();

        // View all appears only for categories with more than eight songs; eight or fewer hide it
        // and free its space.
        if (karaokeArrayList.size() > 8) {
            holder.karaokeViewAll.setVisibility(View.VISIBLE);
        } else {
            holder.karaokeViewAll.setVisibility(View.GONE);
        }

        holder.karaokeTitle.setText(categoryTitle);

        KaraokeHorizontalRecyclerViewAdapter horizontalAdapter = new KaraokeHorizontalRecyclerViewAdapter(mContext, karaokeArrayList);

        holder.recycler_view_list.setHasFixedSize(true);
        holder.recycler_view_list.setItemViewCacheSize(10);
        holder.recycler_view_list.setDrawingCacheEnabled(true);
        // The inner list scrolls horizontally and does not take part in nested scrolling, so
        // vertical drags go to the outer list.
        holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        holder.recycler_view_list.setAdapter(horizontalAdapter);
        holder.recycler_view_list.setNestedScrollingEnabled(false);
    }

    /**
     * Position 2 uses adItems[0] and position 5 uses adItems[1]; when the list is shorter, the
     * manager's next ad is appended, so adItems grows as the user scrolls down.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, List<NativeAd> adItems, int position) {
        int mSize = adItems.size();

        if (mSize > position / AD_DISPLAY_FREQUENCY) {
            this.mAdItem = adItems.get(position / AD_DISPLAY_FREQUENCY);
        } else {
            this.mAdItem = this.mNativeAdsManager.nextNativeAd();
            adItems.add(this.mAdItem);
        }

        KaraokeRecyclerViewAdapter.AdsViewHolder adsViewHolder = (KaraokeRecyclerViewAdapter.AdsViewHolder) holder;
        LinearLayout adsMainLayout = adsViewHolder.adsMainLayout;

        // With no ad available the row collapses to GONE instead of showing empty fields.
        if (this.mAdItem != null && position != 0) {
            adsMainLayout.setVisibility(View.VISIBLE);

            AdIconView adIconView = adsViewHolder.adIconView;
            TextView adTitleView = adsViewHolder.adTitleView;
            TextView adBodyView = adsViewHolder.adBodyView;
            LinearLayout adChoicesView = adsViewHolder.adChoicesView;
            MediaView adMediaView = adsViewHolder.adMediaView;
            TextView adSocialContextView = adsViewHolder.adSocialContextView;
            TextView adSponsoredView = adsViewHolder.adSponsoredView;
            Button adCallToAction = adsViewHolder.adCallToAction;

            adTitleView.setText(this.mAdItem.getAdvertiserName());
            adBodyView.setText(this.mAdItem.getAdBodyText());
            adSocialContextView.setText(this.mAdItem.getAdSocialContext());
            adSponsoredView.setText(this.mAdItem.getSponsoredTranslation());
            adCallToAction.setText(this.mAdItem.getAdCallToAction());
            // Clearing first keeps a recycled row from stacking AdChoices badges.
            adChoicesView.removeAllViews();
            adChoicesView.addView(new AdChoicesView(mContext, this.mAdItem, true));

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);

            // The whole row is registered as the ad container, with the call-to-action and media
            // view as the clickable views.
            this.mAdItem.registerViewForInteraction(adsViewHolder.container, adMediaView, adIconView, clickableViews);

        } else {
            adsMainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is categories plus one ad row after every two categories. For example, 4
        // categories give 6 rows. The count does not change as ad rows pull more ads.
        if (this.adItems != null && this.adItems.size() != 0) {
            return (this.categories.size() + this.categories.size() / (AD_DISPLAY_FREQUENCY - 1));
        } else {
            return (this.categories.size());
        }
    }

    // Once ads are loaded, every third row is an ad.
    @Override
    public int getItemViewType(int position) {
        if (this.adItems.size() != 0) {
            // Positions 2, 5 and 8 are ads, since (2 + 1) % 3 is 0.
            if ((position + 1) % AD_DISPLAY_FREQUENCY == 0) return AD_TYPE_FULL;
            return CONTENT_TYPE;
        } else {
            // Without ads every row is a category.
            return (position % AD_DISPLAY_FREQUENCY == 0 ? CONTENT_TYPE : CONTENT_TYPE);
        }
    }

    /**
     * Swaps in the caller's category list and redraws; ad state is left as it is.
     */
    public void notifyItemsAdded(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onAdsLoaded() {
        // Only one ad is taken here; the rest are pulled later by showFacebookAds. Adding it makes
        // adItems non-empty, which switches the count and view types to the ad layout on the
        // redraw that follows.
        mAdItem = mNativeAdsManager.nextNativeAd();
        adItems.add(mAdItem);
        notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        Timber.e("Karaoke Recycler AdError: " + adError.getErrorMessage());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The literals 1 and 0 match AD_TYPE_FULL and CONTENT_TYPE.
        if (holder.getItemViewType() == 1) {
            showFacebookAds(holder, adItems, position);

        } else if (holder.getItemViewType() == 0) {
            int i;

            // Subtracts the ads above this position: position 4 has one ad before it and binds
            // category 3.
            if (this.adItems.size() != 0) i = position - (position / AD_DISPLAY_FREQUENCY);
            else i = position;
            setTheView((ViewHolder) holder, i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Ad rows are inflated against the parent so their layout params apply; category rows use
        // a null parent.
        if (viewType == AD_TYPE_FULL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_ads, parent, false);
            return new KaraokeRecyclerViewAdapter.AdsViewHolder(view);

        } else if (viewType == CONTENT_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_karaoke_songs_horizontal_list, null);
            return new ViewHolder(itemView);
        }

        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected TextView karaokeTitle, karaokeViewAll;
        protected RecyclerView recycler_view_list;

        public ViewHolder(View view) {
            super(view);

            this.karaokeTitle = (TextView) view.findViewById(R.id.karaoke_title);
            this.karaokeViewAll = (TextView) view.findViewById(R.id.karaoke_viewall);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.karaoke_horizontal_recycler_view);

            karaokeViewAll.setClickable(true);
            karaokeViewAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int pos;

            // Uses the same position-to-category mapping as onBindViewHolder, so the tapped header
            // opens its own category.
            if (adItems.size() != 0)
                pos = getAdapterPosition() - (getAdapterPosition() / AD_DISPLAY_FREQUENCY);
            else pos = getAdapterPosition();

            Intent myIntent = new Intent(mContext, KaraokeSongsViewAllActivity.class);
            // The view-all screen receives the whole Category object together with its index.
            myIntent.putExtra("karaokesListData", categories.get(pos));
            myIntent.putExtra("position", pos);

            mContext.startActivity(myIntent);

        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The full item view, passed to registerViewForInteraction as the ad container.
         */
        private View container;

        private LinearLayout adsMainLayout, nitvMainLayout;
        private ImageView gridNitvNative;
        private AdIconView adIconView;
        private TextView adTitleView, adBodyView, adSocialContextView, adSponsoredView;
        private MediaView adMediaView;
        private Button adCallToAction;
        private LinearLayout adChoicesView;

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
