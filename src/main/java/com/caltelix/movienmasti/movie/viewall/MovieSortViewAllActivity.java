/*
 * Shows movies grouped by category as swipeable tabs and lets the user re-sort them. onCreate
 * reads the category lists and names from the intent extras "movieList" and "kunbataako". It hands
 * them to a ViewPagerAdapter that creates one MovieListFragment per category. Tapping the category
 * sort asks SortingPresImpl for options, and setSortList swaps the tabs for an options list.
 * Selections arrive as a SortEvent, OK sends them to MoviePresenterImpl, and setMovieSort
 * relaunches this activity with the re-sorted categories. A sticky purchase event marks the bought
 * movie in every category and pushes the change to the visible tab.
 */
package com.caltelix.movienmasti.movie.viewall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieSortRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MovieList;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.entity.movies.MovieSortData;
import com.caltelix.movienmasti.entity.movies.MoviesEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.sorting.SortCategory;
import com.caltelix.movienmasti.entity.sorting.SortEvent;
import com.caltelix.movienmasti.entity.sorting.SortList;
import com.caltelix.movienmasti.entity.sorting.SortVendor;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.movie.MoviePresenterImpl;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.sorting.SortingApiInterface;
import com.caltelix.movienmasti.sorting.SortingPresImpl;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MovieSortViewAllActivity extends AppCompatActivity implements MovieApiInterface.MovieView, SortingApiInterface.SortingView {

    @BindView(R.id.category_sort)
    LinearLayout categorySort;

    @BindView(R.id.ok_button)
    Button okButton;

    @BindView(R.id.dismiss_button)
    ImageView dismissButton;

    @BindView(R.id.sortButton)
    LinearLayout sortButton;

    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;

    @BindView(R.id.viewPager_tab)
    ViewPager mViewPager;

    @BindView(R.id.movie_sort_recycler_view)
    RecyclerView movieSortRecyclerView;

    @BindView(R.id.movie_view_progress)
    ProgressBar movie_view_progress;

    String AUTHORIZATION;
    Realm realm;
    int id;

    ViewPagerAdapter fragmentPagerAdapter;
    MoviePagination movies;
    private MovieList movieList;

    /**
     * keyHash keeps categories in the order they arrived, which the HashMap alone does not
     * preserve.
     */
    HashMap<String, MoviePagination> moviesHash;
    List<String> keyHash;
    ArrayList<String> categoryNames, newCategoryNames;

    private ArrayList<MovieList> movieListArrayList;
    ArrayList<MovieList> movieSortedListArrayList;

    String headerTitle;

    MoviePresenterImpl moviePresenterImpl;
    SortingPresImpl sortingPresImpl;

    int colors;

    MovieSortRecyclerViewAdapter movieSortAdapter;

    /**
     * Selections from the latest SortEvent; reset to empty each time sort options are requested,
     * so OK refuses to send until a new selection arrives.
     */
    ArrayList<String> sortList = new ArrayList<>();
    String sortBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_sort_view_all);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        UserData userData = RealmRead.findUser(realm);

        id = userData.getUserId();

        AUTHORIZATION = "Bearer " + userData.getToken();
        setTitle(null);


        Intent intent = getIntent();
        // Neither extra is checked for null, and the pager indexes the two lists in parallel, so
        // categoryNames needs at least as many entries as movieSortedListArrayList.
        movieSortedListArrayList = intent.getParcelableArrayListExtra("movieList");
        categoryNames = intent.getStringArrayListExtra("kunbataako");

        moviePresenterImpl = new MoviePresenterImpl(this);
        sortingPresImpl = new SortingPresImpl(this);

        categorySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sortList = new ArrayList<>();
                sortingPresImpl.getSortList(AUTHORIZATION, "category");
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty selection only shows a message; the spinner shown here is hidden in
                // onSortError, while a success replaces the activity.
                if (sortList.size() != 0) {
                    movie_view_progress.setVisibility(View.VISIBLE);
                    moviePresenterImpl.getMovieSort(AUTHORIZATION, sortList, sortBy);
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "No vendor is selected.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns from the sort options to the tabs, undoing exactly the visibility
                // changes made in setSortList.
                dismissButton.setVisibility(View.GONE);
                categorySort.setVisibility(View.VISIBLE);

                tabLayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);

                movieSortRecyclerView.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
            }
        });

        fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), movieSortedListArrayList, categoryNames);
        mViewPager.setAdapter(fragmentPagerAdapter);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setupWithViewPager(mViewPager);

    }

    @Subscribe
    public void onMessageEvent(SortEvent event) {

        // Stores the user's choices for the OK button; nothing is requested until OK is tapped.
        sortList = event.sortList;
        sortBy = event.sortBy;

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void setMovieData(MovieData movieData) {

    }

    @Override
    public void setMovieSort(MovieSortData movieSortData, String type) {

        dismissButton.setVisibility(View.GONE);
        categorySort.setVisibility(View.VISIBLE);

        // Builds entries in server order: categories A then B give keyHash [A, B] and two
        // MovieList entries with those names and paginations. If two categories share a name, the
        // map keeps the later pagination, and both entries receive it.
        moviesHash = new HashMap<>();
        keyHash = new ArrayList<>();

        movies = new MoviePagination();

        newCategoryNames = new ArrayList<>();

        for (int i = 0 ; i < movieSortData.getCategories().size(); i++) {

            headerTitle = movieSortData.getCategories().get(i).getName();
            movies = movieSortData.getCategories().get(i).getMovies();

            keyHash.add(headerTitle);
            moviesHash.put(headerTitle, movies);

            newCategoryNames.add(headerTitle);
        }

        movieListArrayList = new ArrayList<>();

        for (int i = 0; i< keyHash.size(); i++) {

            movieList = new MovieList();
            movieList.setMovieCat(keyHash.get(i));
            movieList.setMovieList(moviesHash.get(keyHash.get(i)));

            movieListArrayList.add(movieList);

        }

        // Reopen this screen with the sorted categories
        Intent intent = new Intent(this, MovieSortViewAllActivity.class);
        intent.putParcelableArrayListExtra("movieList", movieListArrayList);

        intent.putExtra("kunbataako", newCategoryNames);

        // finish() after startActivity removes this instance, so going back does not return to the
        // unsorted tabs.
        startActivity(intent);
        finish();

    }

    @Override
    public void setSortList(SortList sortList, String type) {

        // Removes vendors and categories with no movies from the received lists before display;
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each would raise.
        Iterator<SortVendor> vendorIterator = sortList.getVendors().iterator();
        while (vendorIterator.hasNext()) {
            SortVendor vendor = vendorIterator.next();
            if (vendor.getTotalMovies() <= 0) {
                vendorIterator.remove();
            }
        }

        Iterator<SortCategory> categoryIterator = sortList.getCategories().iterator();
        while (categoryIterator.hasNext()) {
            SortCategory category = categoryIterator.next();
            if (category.getTotalMovies() <= 0) {
                categoryIterator.remove();
            }
        }

        dismissButton.setVisibility(View.VISIBLE);
        categorySort.setVisibility(View.GONE);

        tabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);

        movieSortRecyclerView.setVisibility(View.VISIBLE);
        sortButton.setVisibility(View.VISIBLE);

        movieSortRecyclerView.setHasFixedSize(true);
        movieSortRecyclerView.setNestedScrollingEnabled(false);
        movieSortAdapter = new MovieSortRecyclerViewAdapter(this, sortList, type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        movieSortRecyclerView.setLayoutManager(layoutManager);
        movieSortRecyclerView.setAdapter(movieSortAdapter);

    }

    /**
     * Sticky delivery on the main thread means a purchase posted before this activity registered
     * is still received when onStart registers it.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NtcPackageSuccessResponse response) {

        Timber.e("Movie Bought Movie ViewAll: "+response.getPackageId());

        // Checks every movie in every category and sets the purchase type wherever the movie id
        // equals the package id, so every matching entry is updated, not only the first.
        for (int j = 0; j < movieSortedListArrayList.size(); j++) {
            for (int k = 0; k < movieSortedListArrayList.get(j).getMovieList().getMovies().size(); k++) {
                if (movieSortedListArrayList.get(j).getMovieList().getMovies().get(k).getId() == response.getPackageId()) {
                    movieSortedListArrayList.get(j).getMovieList().getMovies().get(k).setPurchase(response.getPurchaseType());
                }
            }
        }

        fragmentPagerAdapter.sendNotifyData(movieSortedListArrayList);

        // The purchase is re-posted as a sticky MoviesEventBus, and the consumed response is
        // removed so it is not delivered again at the next registration.
        EventBus.getDefault().postSticky(new MoviesEventBus(response, ""));
        EventBus.getDefault().removeStickyEvent(response);

    }


    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onSortError(String errorMessage) {

        movie_view_progress.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Pages are built from movieList by position. FragmentPagerAdapter keeps fragments it has
     * created, so getItem runs only for a page that has no fragment yet, and later data reaches
     * existing pages through sendNotifyData's bus post instead of new arguments.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        ArrayList<MovieList> movieList;
        ArrayList<String> categoryNameList;
        int pos;


        public ViewPagerAdapter(FragmentManager fragmentManager, ArrayList<MovieList> movieList, ArrayList<String> categoryNames) {
            super(fragmentManager);

            this.movieList = movieList;
            this.categoryNameList = categoryNames;

        }


        @Override
        public int getCount() {
            return movieList.size();
        }

        @Override
        public Fragment getItem(int i) {

            Fragment fragment = new MovieListFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its category's pagination and name, the same pair it later
            // uses to request further pages.
            bundle.putParcelable("movies", movieList.get(i).getMovieList());
            bundle.putString("kunbataako", categoryNameList.get(i));
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle (int pos) {

            this.pos = pos;

            return movieList.get(pos).getMovieCat();

        }

        public void sendNotifyData(ArrayList<MovieList> movieList) {

            this.movieList = movieList;

            // Posts only the pagination of the tab currently shown, chosen by
            // mViewPager.getCurrentItem(); an empty list posts nothing but still refreshes the
            // adapter.
            if (!this.movieList.isEmpty()) {
                EventBus.getDefault().post(this.movieList.get(mViewPager.getCurrentItem()).getMovieList());
            }

            notifyDataSetChanged();

        }

    }

}
