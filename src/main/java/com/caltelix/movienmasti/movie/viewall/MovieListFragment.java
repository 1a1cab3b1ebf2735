/*
 * Shows one category's paginated movies in a vertical list and fetches the following pages as the
 * user scrolls. onCreateView reads the "movies" pagination and the "kunbataako" string from the
 * arguments. It builds a bearer token from the Realm user and wires an endless scroll listener
 * that asks MovieMorePresenterImpl for the next page. The presenter answers through
 * setMoreMovieData, which appends rows, updates the held pagination and posts a sticky
 * MovieListEvent, or through onError, which clears the request guard so the page can be asked for
 * again. Between onStart and onStop the fragment also takes whole replacement lists from the
 * EventBus.
 */
package com.caltelix.movienmasti.movie.viewall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieListRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieListEvent;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.movie.list.MovieMorePresenterImpl;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.EndlessRecyclerOnScrollListener;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MovieListFragment extends Fragment implements MovieApiInterface.MovieMoreView{

    @BindView(R.id.movie_list_progress)
    ProgressBar movie_list_progress;

    @BindView(R.id.movie_list_recycler)
    RecyclerView recyclerView;

    String categoryName;

    MoviePagination movies;

    MovieListRecyclerViewAdapter recyclerAdapter;

    Realm realm;
    String AUTHORIZATION;
    int id;
    MovieMorePresenterImpl movieMorePresenter;
    EndlessRecyclerOnScrollListener scrollListener;

    /**
     * The page number that was current when the last request went out; -1 means no request is
     * pending, so the guard in onLoadMore lets the next one through.
     */
    int oldCurrentPage = -1;
    int currentPage, nextPage;

    @Override
    public View onCreateView(final LayoutInflater inflater,@Nullable final ViewGroup container,@Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_movie_list, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        // movies holds both the rows and the paging state; onLoadMore reads its current and last
        // page, and setMoreMovieData overwrites them, so every paging decision goes through this
        // one object.
        movies = bundle.getParcelable("movies");
        categoryName = bundle.getString("kunbataako");
        Timber.d("kunbataako %s", categoryName);

        realm = Realm.getDefaultInstance();
        // userData is dereferenced without a check, so a user must already be stored in Realm
        // before this fragment is shown.
        UserData userData = RealmRead.findUser(realm);

        id = userData.getUserId();
        AUTHORIZATION = "Bearer " + userData.getToken();

        movieMorePresenter = new MovieMorePresenterImpl(this);

        recyclerAdapter = new MovieListRecyclerViewAdapter(getActivity(), movies.getMovies());

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recyclerAdapter);
        scrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int pageNo) {

                // The decision uses the pagination in movies, not pageNo: with current page 2 of
                // last page 5, page 3 is requested and 2 is recorded, so further scroll callbacks
                // before the reply are ignored; after the reply sets current page 3, page 4
                // becomes allowed.
                currentPage = movies.getCurrentPage();
                manager.getItemCount();
                manager.findLastVisibleItemPosition();

                // Request each following page once (again after a failure), and only while more
                // pages remain
                if (currentPage != oldCurrentPage && currentPage < movies.getLastPage()) {

                    nextPage = currentPage + 1;
                    oldCurrentPage = currentPage;
                    Timber.d("Current Page: %s", nextPage + ", " + categoryName);
                    try {

                        movieMorePresenter.getMoreMovieData(AUTHORIZATION, categoryName, nextPage, categoryName);
                        // The spinner is shown once the request is issued; setMoreMovieData or
                        // onError hides it again.
                        movie_list_progress.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        movie_list_progress.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onError(String errorMessage) {

        movie_list_progress.setVisibility(View.GONE);
        // Resetting to -1 lets the same page pass the guard on the next scroll, and onLoadFailed
        // informs the scroll listener that this load ended without data.
        oldCurrentPage = -1;
        scrollListener.onLoadFailed();

        try {
            // getActivity() is null once the fragment is detached; the catch keeps the resulting
            // exception from escaping the error callback.
            Snackbar.make(getActivity().findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageEvent(ArrayList<Movie> movieList){

        // Replaces the adapter's rows with any ArrayList posted on the default bus while the
        // fragment is registered, which is only from onStart to onStop.
        recyclerAdapter.setList(movieList);
        recyclerAdapter.notifyDataSetChanged();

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
    public void onDestroyView() {
        // Closes the Realm opened in onCreateView, tying its lifetime to this fragment's view.
        realm.close();
        super.onDestroyView();
    }

    @Override
    public void setMoreMovieData(MoviePagination movieData, String categoryName) {

        movie_list_progress.setVisibility(View.GONE);

        // Appends the received page's movies to the held list, then copies every paging field, so
        // the next onLoadMore compares against the page just received.
        for (int i = 0; i < movieData.getMovies().size(); i++) {
            movies.getMovies().add(movieData.getMovies().get(i));
        }

        movies.setCurrentPage(movieData.getCurrentPage());
        movies.setFrom(movieData.getFrom());
        movies.setLastPage(movieData.getLastPage());
        movies.setNextPageUrl(movieData.getNextPageUrl());
        movies.setPath(movieData.getPath());
        movies.setPerPage(movieData.getPerPage());
        movies.setPrevPageUrl(movieData.getPrevPageUrl());
        movies.setTo(movieData.getTo());
        movies.setTotal(movieData.getTotal());

        recyclerAdapter.notifyDataSetChanged();

        // Uses the field categoryName, not the parameter of the same name, and posts sticky so a
        // subscriber that registers later still receives the merged pagination.
        MovieListEvent event = new MovieListEvent(this.categoryName, movies);
        EventBus.getDefault().postSticky(event);
    }


    private class List<T> {
    }
}
