/*
 * Connects a MovieView to a MovieModel. getMovieData and getMovieSort forward to the model, and
 * the model's callbacks return here to be relayed unchanged to the view. List results and errors
 * go to setMovieData and onError; sort results and errors go to setMovieSort and onSortError, with
 * sortBy passed along with the data.
 */
package com.caltelix.movienmasti.movie;

import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MovieSortData;

import java.util.ArrayList;

public class MoviePresenterImpl implements MovieApiInterface.MovieListener, MovieApiInterface.MoviePresenter {

    private MovieApiInterface.MovieView movieView;

    private MovieApiInterface.MovieInteractor movieInteractor;

    public MoviePresenterImpl(MovieApiInterface.MovieView movieView){
        this.movieView = movieView;

        // Passing this makes the presenter the model's listener; one model is created per
        // presenter and reused for every request.
        this.movieInteractor = new MovieModel(this);
    }

    @Override
    public void getMovieData(String token) {
        movieInteractor.askMovieData(token);
    }

    @Override
    public void takeMovieData(MovieData movieData) {
        movieView.setMovieData(movieData);
    }

    @Override
    public void onError(String errorMsg) {
        movieView.onError(errorMsg);
    }

    @Override
    public void getMovieSort(String token, ArrayList<String> idList, String sortby) {
        movieInteractor.askMovieSort(token, idList, sortby);
    }

    @Override
    public void takeMovieSort(MovieSortData movieSort, String sortBy) {
        movieView.setMovieSort(movieSort,sortBy);
    }

    @Override
    public void onSortError(String errorMsg) {
        movieView.onSortError(errorMsg);
    }
}
