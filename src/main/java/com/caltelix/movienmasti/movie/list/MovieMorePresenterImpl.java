package com.caltelix.movienmasti.movie.list;

import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.movie.MovieApiInterface;

/**
 * Sits between a MovieMoreView and a MovieMoreModel. Requests go to the model, and because the
 * presenter registers itself as the model's listener, data and errors come back here and are
 * passed unchanged to the view.
 */
public class MovieMorePresenterImpl implements MovieApiInterface.MovieMorePresenter, MovieApiInterface.MovieMoreListener {

  MovieApiInterface.MovieMoreView movieMoreView;
  MovieApiInterface.MovieMoreInteractor moreInteractor;

  public MovieMorePresenterImpl(MovieApiInterface.MovieMoreView movieMoreView) {
    this.movieMoreView = movieMoreView;
    // Passing this closes the callback loop; each presenter owns its own model.
    moreInteractor = new MovieMoreModel(this);
  }

  @Override public void getMoreMovieData(String url, String type, int page, String real_category) {
    moreInteractor.getMoreMovieData(url, type, page,real_category);
  }

  @Override public void onError(String message) {
    movieMoreView.onError(message);
  }

  @Override public void takeMoreMovieData(MoviePagination moviePagination, String real_category) {
    movieMoreView.setMoreMovieData(moviePagination,real_category);
  }
}
