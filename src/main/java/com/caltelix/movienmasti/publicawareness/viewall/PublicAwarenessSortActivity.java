/*
 * Shows public-awareness items grouped by category in tabs and lets the user narrow them by vendor
 * or category. onCreate reads the signed-in user from Realm to build the bearer token, takes the
 * category lists from the Intent and gives the pager one tab per list. Tapping a sort option asks
 * the sorting presenter for choices, which arrive in setSortList and replace the pager with a
 * choice list. Selections arrive over EventBus in onMessageEvent, and OK sends them to the
 * awareness presenter. EventBus registration follows onStart and onStop, and the Realm instance
 * and presenter are released in onDestroy.
 */
package com.caltelix.movienmasti.publicawareness.viewall;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieSortRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.AwarenessList;
import com.caltelix.movienmasti.entity.awareness.AwarenessSingle;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.sorting.SortEvent;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.publicawareness.PublicAwarenessApiInterface;
import com.caltelix.movienmasti.publicawareness.list.PublicAwarenessPresImpl;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.sorting.SortingApiInterface;
import com.caltelix.movienmasti.sorting.SortingPresImpl;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicAwarenessSortActivity extends AppCompatActivity implements PublicAwarenessApiInterface.PublicAwarenessView, SortingApiInterface.SortingView {
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_tab)
    ViewPager mViewPager;

    @BindView(R.id.category_sort)
    LinearLayout categorySort;
    @BindView(R.id.vendor_sort)
    LinearLayout vendorSort;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.dismiss_button)
    Button dismissButton;
    @BindView(R.id.sortButton)
    LinearLayout sortButton;

    @BindView(R.id.public_awareness_sort_recycler_view)
    RecyclerView publicAwarenessSortRecyclerView;


    ViewPagerAdapter fragmentPagerAdapter;
    Realm realm;
    MovieSortRecyclerViewAdapter publicAwarenessSortAdapter;
    /**
     * Holds one entry per tab, and getCount and getPageTitle read from it, so it must be non-null
     * before the adapter is set.
     */
    ArrayList<AwarenessList> publicAwarenessSortedListArrayList;
    int id;
    /**
     * Header value of the form Bearer followed by the token, built once in onCreate and passed to
     * every presenter call.
     */
    String AUTHORIZATION;
    int colors;
    PublicAwarenessPresImpl publicAwarenessPresenterImpl;
    /**
     * Holds the current sort selection. It starts empty and each SortEvent replaces it whole, so
     * pressing OK before any event sends an empty list and an empty sortBy.
     */
    ArrayList<String> sortList = new ArrayList<>();
    String sortBy = "";
    String headerTitle;
    List<String> keyHash;
    ArrayList<AwarenessSingle> publicAwareness;
    HashMap<String, ArrayList<AwarenessSingle>> publicAwarenessHash;
    AwarenessData publicAwarenessData;

    SortingPresImpl sortingPresImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_awareness_sort_view);
        ButterKnife.bind(this);

        // The default Realm instance stays open for the activity's lifetime and is closed in
        // onDestroy. findUser must return a stored user, otherwise getUserId throws.
        realm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(realm);
        id = userData.getUserId();
        AUTHORIZATION = "Bearer " + userData.getToken();

        setTitle(null);


        final Intent intent = getIntent();
        publicAwarenessSortedListArrayList = intent.getParcelableArrayListExtra("awarenessList");
        publicAwarenessData = intent.getParcelableExtra("awarenessData");
        // Both presenters take this activity as their view and report back through its set methods
        // and onError.
        publicAwarenessPresenterImpl = new PublicAwarenessPresImpl(this);

        sortingPresImpl = new SortingPresImpl(this);

        //Theme
        colors = R.color.colorPrimaryDark;

        //Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(PublicAwarenessSortActivity.this, colors)));
        // The status and navigation bar colours are set only on Lollipop and later, where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(PublicAwarenessSortActivity.this, colors));
            getWindow().setNavigationBarColor(ContextCompat.getColor(PublicAwarenessSortActivity.this, colors));
        }

        // The two sort options differ only in the type string sent, vendor or category; the reply
        // comes back to setSortList.
        vendorSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortingPresImpl.getSortList(AUTHORIZATION, "vendor");
            }
        });

        categorySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortingPresImpl.getSortList(AUTHORIZATION, "category");
            }
        });

        // Sends whatever the last SortEvent held; the result is delivered to
        // setPublicAwarenessSort.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publicAwarenessPresenterImpl.getPublicAwarenessSort(AUTHORIZATION, sortList, sortBy);
            }
        });

        // Undoes setSortList's visibility swap: the pager shows again, and the choice list and its
        // buttons are hidden.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setVisibility(View.VISIBLE);
                publicAwarenessSortRecyclerView.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter keeps the same list and data references that this activity read from the
        // Intent.
        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), publicAwarenessSortedListArrayList, publicAwarenessData);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager builds the tabs from the adapter, taking each tab's text from
        // getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Search
        getMenuInflater().inflate(R.menu.main_section, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        return true;
    }

    /**
     * EventBus calls this only while the activity is registered, between onStart and onStop;
     * events posted outside that window are not received here.
     */
    @Subscribe
    public void onMessageEvent(SortEvent sortEvent) {

        sortList = sortEvent.sortList;
        sortBy = sortEvent.sortBy;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration requires at least one @Subscribe method, which onMessageEvent provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here mirrors the register call in onStart, so a restarted activity does
        // not register twice.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        publicAwarenessPresenterImpl.dispose();
        realm.close();
        super.onDestroy();
    }


    @Override
    public void setPublicAwarenessData(AwarenessData awarenessData, String sortBy) {

    }

    /**
     * Swaps the pager for the choice list and the OK and dismiss buttons. A new adapter is built
     * for each reply, so the earlier choices are replaced.
     */
    @Override
    public void setSortList(SortList sortList, String sortBy) {
        mViewPager.setVisibility(View.GONE);
        publicAwarenessSortRecyclerView.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);

        publicAwarenessSortRecyclerView.setHasFixedSize(true);
        publicAwarenessSortRecyclerView.setNestedScrollingEnabled(false);
        publicAwarenessSortAdapter = new MovieSortRecyclerViewAdapter(this, sortList, sortBy);
        publicAwarenessSortRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        publicAwarenessSortRecyclerView.setAdapter(publicAwarenessSortAdapter);
    }

    @Override
    public void setPublicAwarenessSort(AwarenessData awarenessData, String sortBy) {


    }

    /**
     * Errors from either presenter are shown as a short toast.
     */
    @Override
    public void onError(String error) {
        Toast.makeText(PublicAwarenessSortActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * once per position and later visits reuse that fragment.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        ArrayList<AwarenessList> publicAwarenessList;
        AwarenessData publicAwarenessData;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, ArrayList<AwarenessList> publicAwarenessList, AwarenessData publicAwarenessData) {
            super(supportFragmentManager);
            this.publicAwarenessList = publicAwarenessList;
            this.publicAwarenessData = publicAwarenessData;
        }

        @Override
        public int getCount() {
            return publicAwarenessList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Each tab's fragment receives only its own category's items, plus the whole data
            // object.
            PublicAwarenessListFragment publicAwarenessListFragment = new PublicAwarenessListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("publicAwareness", publicAwarenessList.get(position).getAwarenessList());
            bundle.putParcelable("publicAwarenessData", publicAwarenessData);

            publicAwarenessListFragment.setArguments(bundle);

            return publicAwarenessListFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab's title is its list's category name.
            return publicAwarenessList.get(position).getAwarenessCat();
        }


    }
}
