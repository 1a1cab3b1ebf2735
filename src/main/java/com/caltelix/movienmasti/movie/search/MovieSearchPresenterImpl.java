/*
 * Passes search requests from the view to a MovieSearchModel it owns, and returns results and
 * error messages to the view unchanged.
 */
package com.caltelix.movienmasti.movie.search;

import com.caltelix.movienmasti.entity.movies.MovieSearch;
import com.caltelix.movienmasti.movie.MovieApiInterface;

public class MovieSearchPresenterImpl implements MovieApiInterface.MovieSearchPresenter, MovieApiInterface.MovieSearchListener {
    MovieApiInterface.MovieSearchView movieSearchView;
    MovieApiInterface.MovieSearchInteractor SearchInteractor;

    public MovieSearchPresenterImpl(MovieApiInterface.MovieSearchView movieSearchView) {
        this.movieSearchView = movieSearchView;
        // The model gets this presenter as its listener, so its answers arrive in onError and
        // takeSearchMovieData below.
        this.SearchInteractor = new MovieSearchModel(this);
    }

    @Override
    public void getSearchMovieData(String autho, String searchQuery) {

        SearchInteractor.getSearchMovieData(autho,searchQuery);
    }

    @Override
    public void onError(String error) {

        movieSearchView.onError(error);
    }

    @Override
    public void takeSearchMovieData(MovieSearch searchMovieData) {

        // Called on the main thread, because the model observes on AndroidSchedulers.mainThread.
        movieSearchView.setSearchMovieData(searchMovieData);
    }
}
