/*
 * Shows the user's purchased packages and movies in two tabs. onCreate reads the stored user from
 * Realm and asks PurchasedMoviesViewModel for the purchase history with a bearer token.
 * observeResponse then watches the view model's LiveData: on success it fills the two activity
 * lists and hands them to the nested ViewPagerAdapter, which wraps each list in a
 * PurchaseListFragment through Bundle arguments. On failure the retry row shows the server
 * message, and tapping it repeats the request and observes again. The back button defers to
 * onBackPressed.
 */
package com.caltelix.movienmasti.purchaseditems;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.purchaseditems.PurchaseHistoryData;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedPackage;
import com.caltelix.movienmasti.purchaseditems.listing.movies.PurchasedMoviesViewModel;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CustomViewPager;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class PurchasedItemsActivity extends AppCompatActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.purchasedTabs)
    TabLayout purchasedTabs;
    @BindView(R.id.purchasedViewpager)
    CustomViewPager purchasedViewpager;
    @BindView(R.id.retry_loading)
    LinearLayout retry;
    @BindView(R.id.retry_text)
    TextView retryText;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    PurchasedMoviesViewModel purchasedMoviesViewModel;
    /**
     * These lists are only appended to, never cleared, and the adapter holds these same list
     * objects.
     */
    private List<Movie> purchasedMovie = new ArrayList<>();
    private List<PurchasedPackage> purchasedPackages = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    boolean isInternet;
    InternetConnectionDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_items);
        ButterKnife.bind(this);

        detector = new InternetConnectionDetector(this);
        isInternet = detector.isConnectingToInternet();

        Realm realm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(realm);
        purchasedMoviesViewModel = ViewModelProviders.of(PurchasedItemsActivity.this).get(PurchasedMoviesViewModel.class);
        // The request is sent before observing; its result reaches the screen only through the
        // LiveData observed next.
        purchasedMoviesViewModel.getPurchaseHistory("Bearer " + userData.getToken());
        observeResponse();

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener captures userData from onCreate, so retries use the user
                // read when the activity was created.
                purchasedMoviesViewModel.getPurchaseHistory("Bearer " + userData.getToken());
                observeResponse();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    private void observeResponse() {

        purchasedMoviesViewModel.sendHistoryToView().observe(this, new Observer<PurchaseHistoryData>() {
            @Override
            public void onChanged(PurchaseHistoryData purchaseHistoryData) {
                // The progress bar is hidden on every emission, including a null one, which leaves
                // the screen unchanged otherwise.
                progressBar.setVisibility(View.GONE);
                if(purchaseHistoryData != null) {
                    // Success is an int comparison against LinkConfig.CODE_SUCCESS; any other code
                    // shows the retry row.
                    if (purchaseHistoryData.getResponseCode() == LinkConfig.CODE_SUCCESS) {

                        purchasedMovie.addAll(purchaseHistoryData.getMovies().getItems());
                        purchasedPackages.addAll(purchaseHistoryData.getPackages());


                        purchasedTabs.setVisibility(View.VISIBLE);
                        // The adapter is given references to the activity lists, so it sees
                        // exactly what was just added.
                        viewPagerAdapter = new PurchasedItemsActivity.ViewPagerAdapter(PurchasedItemsActivity.this, getSupportFragmentManager(),
                                purchasedMovie, purchasedPackages);
                        purchasedViewpager.setAdapter(viewPagerAdapter);
                        purchasedViewpager.setPagingEnabled(true);
                        // The page-change listener moves the selected tab when the user swipes,
                        // and setupWithViewPager builds the tabs from getPageTitle.
                        purchasedViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(purchasedTabs));
                        purchasedTabs.setupWithViewPager(purchasedViewpager);

                    } else {
                        retry.setVisibility(View.VISIBLE);
                        // The message is joined to "Tap to try again." with no separator, so the
                        // server text needs its own trailing space or punctuation.
                        retryText.setText(purchaseHistoryData.getMessage()+"Tap to try again.");
                    }
                }
            }
        });
    }

    /**
     * Creates a PurchaseListFragment for each tab on demand. Being a FragmentStatePagerAdapter, it
     * may destroy off-screen pages and later rebuild them from saved state.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        List<Movie> movieList;
        List<PurchasedPackage> packageList;
        /**
         * The array length drives getCount, so there are two pages, and the title order must match
         * the positions in getItem: 0 for packages, 1 for movies.
         */
        String[] titles = {"Packages", "Movies"};

        public ViewPagerAdapter(Context context, FragmentManager manager, List<Movie> premiumList, List<PurchasedPackage> userPackages) {
            super(manager);
            movieList = premiumList;
            packageList = userPackages;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            Fragment fragment = null;

            if (position == 0) {
                fragment = new PurchaseListFragment();
                // "regular" is just a value other than "movies", which makes PurchaseListFragment
                // use the package adapter.
                bundle.putString("type", "regular");
                // The cast requires the list to really be an ArrayList of Parcelable items; the
                // activity passes its ArrayList fields.
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) packageList);
            } else if(position ==1) {
                fragment = new PurchaseListFragment();
                bundle.putString("type", "movies");
                bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) movieList);
            }

            // Only positions 0 and 1 create a fragment; getCount returns 2, so the pager asks for
            // no other position.
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
