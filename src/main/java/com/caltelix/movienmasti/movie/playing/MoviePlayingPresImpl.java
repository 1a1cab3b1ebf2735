/*
 * Connects the playing screen to MoviePlayingDataModel. Requests from the view pass to the data
 * model, and the data model's results pass back to the view unchanged. The presenter creates its
 * own data model with itself as listener, so results always return to the view given in the
 * constructor.
 */
package com.caltelix.movienmasti.movie.playing;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.movie.MovieApiInterface;

public class MoviePlayingPresImpl implements MovieApiInterface.MoviePlayPresenter,
        MovieApiInterface.MoviePlayListener {

    MovieApiInterface.MoviePlayView moviePlayView;
    MovieApiInterface.MoviePlayInteractor moviePlayDataModel;

    public MoviePlayingPresImpl(MovieApiInterface.MoviePlayView moviePlayView) {
        this.moviePlayView = moviePlayView;
        // Passing this registers the presenter as the listener before the constructor ends. No
        // request is made yet, so no callback can arrive early.
        moviePlayDataModel = new MoviePlayingDataModel(this);
    }

    @Override
    public void getMoviePlayData(String token, String streamUrl) {
        moviePlayDataModel.getMoviePlayData(token, streamUrl);
    }

    @Override
    public void getMovieTrailerData(String token, String streamUrl) {
        moviePlayDataModel.getMovieTrailerData(token, streamUrl);
    }

    @Override
    public void onErrorGettingMoviePlayData(String errorMsg) {
        moviePlayView.onErrorGettingMoviePlayData(errorMsg);
    }

    @Override
    public void onErrorGettingMovieTrailerData(String errorMsg) {
        moviePlayView.onErrorGettingMovieTrailerData(errorMsg);
    }

    @Override
    public void onFinishedGettingMoviePlayData(Streaming streaming) {
        moviePlayView.onFinishedGettingMoviePlayData(streaming);
    }

    @Override
    public void onFinishedGettingMovieTrailerData(Streaming streaming) {
        moviePlayView.onFinishedGettingMovieTrailerData(streaming);
    }

    /**
     * Overloads the Streaming version above. The data model's argument type, Streaming or
     * StreamingFailure, decides which view method is called.
     */
    @Override
    public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {
        moviePlayView.onFinishedGettingMoviePlayData(streamingFailure);
    }

    @Override
    public void onFinishedGettingMovieTrailerData(StreamingFailure streamingFailure) {
        moviePlayView.onFinishedGettingMovieTrailerData(streamingFailure);
    }
}
