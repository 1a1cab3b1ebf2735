/*
 * start puts the movie list, the chosen index and a shouldStart flag in the intent. onCreate reads
 * them back with the stored user, shows the chosen movie and lists the others as "more like this".
 * Both watch buttons and shouldStart go through play(), which checks the guest and lock rules,
 * swaps the cover for the YouTube fragment and initializes the player. The end, error and
 * init-failure callbacks, and the skip button, all return through showWatchButtons, which releases
 * the player and brings the cover back; youTubePlayer is the one piece of shared state.
 */
package com.caltelix.movienmasti.movie.playing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieHorizontalRecyclerViewAdapter;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie whose stream is not served by the app's media server (its stream type is not "wms"):
 * its detail, synopsis and "more like this", and its movie or trailer played by the YouTube
 * player, whose video id is the movie's stream URL or trailer. Guests get the login snackbar; a
 * movie that is for sale and not bought stays locked, as in MoviePlayingActivity.
 */
public class MovieYoutubePlayingActivity extends AppCompatActivity {

    @BindView(R.id.youtube_relative)
    RelativeLayout youtube_relative;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;
    @BindView(R.id.watch_movie)
    Button watch_movie;
    @BindView(R.id.watch_trailer)
    Button watch_trailer;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.skip_trailer)
    Button skip_trailer;
    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.coverArtBackground)
    ImageView mCoverArtBackground;
    @BindView(R.id.youtube_progress)
    ProgressBar youtube_progress;
    @BindView(R.id.movie_image)
    ImageView movie_image;
    @BindView(R.id.movie_genre)
    TextView movie_genre;
    @BindView(R.id.movie_title)
    TextView movie_title;
    @BindView(R.id.movie_year)
    TextView movie_year;
    @BindView(R.id.movie_rate)
    RatingBar movie_rate;
    @BindView(R.id.movie_duration)
    TextView movie_duration;
    @BindView(R.id.movie_vendor)
    TextView movie_vendor;
    @BindView(R.id.movie_watch)
    TextView movie_watch;
    @BindView(R.id.movie_synopsis_content)
    TextView movie_synopsis_content;
    @BindView(R.id.morelikelist)
    RecyclerView recycler_view_list;
    @BindView(R.id.fragmentLinear)
    LinearLayout fragmentLinear;

    private UserData user;
    private Movie currentMovie;
    private YouTubePlayer youTubePlayer;

    /**
     * The list is copied into an ArrayList because the intent extra needs one. Each Movie travels
     * as a Parcelable.
     */
    public static void start(Context context, int position, boolean shouldStart, List<Movie> movies) {
        Intent intent = new Intent(context, MovieYoutubePlayingActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("shouldStart", shouldStart);
        intent.putParcelableArrayListExtra("movies", new ArrayList<>(movies));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_youtube_playing);
        ButterKnife.bind(this);
        // isLocked and play both read this user without a null check, so the screen expects a
        // stored user, guest or logged in.
        user = RealmRead.findUser(Realm.getDefaultInstance());
        ArrayList<Movie> movies = getIntent().getParcelableArrayListExtra("movies");
        // position defaults to 0, and the caller must give an index inside the list.
        currentMovie = movies.get(getIntent().getIntExtra("position", 0));

        setCurrentMovieInfos();
        ArrayList<Movie> others = new ArrayList<>();
        // Drops every movie whose id equals the current one, so copies of it in the list are left
        // out too.
        for (Movie movie : movies) {
            if (movie.getId() != currentMovie.getId()) others.add(movie);
        }
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_list.setAdapter(new MovieHorizontalRecyclerViewAdapter(this, others, movies, "movies_similar_list", 5, ""));

        watch_movie.setOnClickListener(v -> play(false));
        watch_trailer.setOnClickListener(v -> play(true));
        skip_trailer.setOnClickListener(v -> showWatchButtons());
        // Starting at once still goes through play(false), so a guest or a locked movie gets the
        // snackbar or the buy message instead of the video.
        if (getIntent().getBooleanExtra("shouldStart", false)) {
            play(false);
        }
    }

    private void setCurrentMovieInfos() {
        Glide.with(this).load(currentMovie.getLogo()).placeholder(R.drawable.placeholder_movie).into(movie_image);
        Glide.with(this).load(currentMovie.getCoverImage()).placeholder(R.drawable.banner_movies).into(mCoverArt);
        movie_genre.setText(currentMovie.getGenre());
        movie_title.setText(currentMovie.getName());
        movie_year.setText("Released Year: " + currentMovie.getReleasedYear());
        movie_rate.setRating(currentMovie.getRating());
        movie_duration.setText(Utils.minsToHrsMins(currentMovie.getDuration()));
        movie_vendor.setText(currentMovie.getVendor());
        movie_watch.setText("");
        movie_synopsis_content.setText(Utils.stripHtml(currentMovie.getDescription()));
        // A null or empty trailer hides the trailer button, so play(true) is reached only for a
        // movie with a trailer id.
        watch_trailer.setVisibility(currentMovie.getTrailer() == null || currentMovie.getTrailer().isEmpty() ? View.GONE : View.VISIBLE);
        // Uses the same rule as play(), so the label matches what a click will do.
        watch_movie.setText(isLocked() ? "Buy Movie" : "Watch Movie");
    }

    /** For sale and not bought, unless a premium user watches a "regular" movie. */
    private boolean isLocked() {
        // Example: purchase "Expired" with purchaseType "regular" for a premium user gives forSale
        // true and premiumRegular true, so the movie is not locked. The same movie for a
        // non-premium user is locked unless the user is on trial. A null purchase counts as "" and
        // is never for sale.
        String purchase = currentMovie.isPurchase() == null ? "" : currentMovie.isPurchase();
        boolean forSale = purchase.equalsIgnoreCase("buy") || purchase.equalsIgnoreCase("expired");
        boolean premiumRegular = currentMovie.getPurchaseType() != null && currentMovie.getPurchaseType().contains("regular")
                && user.getUserPremium() != null && user.getUserPremium().getPremium();
        return forSale && !premiumRegular && !user.isTrial();
    }

    private void play(boolean trailer) {
        // Guests are stopped before the lock check, for trailers too.
        if (user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            Utils.getSnackBarWithLogin(this, findViewById(android.R.id.content), "").show();
            return;
        }
        // Trailers skip the lock, so any logged-in user can watch the trailer of a movie not
        // bought.
        if (!trailer && isLocked()) {
            errorText.setText("Buy this movie to watch it.");
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        errorText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout doesn't jump while
        // the player shows.
        watchLinear.setVisibility(View.INVISIBLE);
        mCoverArt.setVisibility(View.INVISIBLE);
        mCoverArtBackground.setVisibility(View.INVISIBLE);
        fragmentLinear.setVisibility(View.VISIBLE);
        // Skip appears only for trailers, and it ends the trailer through showWatchButtons.
        skip_trailer.setVisibility(trailer ? View.VISIBLE : View.GONE);
        youtube_progress.setVisibility(View.VISIBLE);
        // Each play initializes the fragment anew and replaces youTubePlayer with the player it
        // gets.
        YouTubePlayerFragment fragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
        fragment.initialize(LinkConfig.API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // Kept so showWatchButtons and onDestroy can release it.
                youTubePlayer = player;
                player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onLoaded(String s) {
                    }

                    @Override
                    public void onAdStarted() {
                    }

                    @Override
                    public void onVideoStarted() {
                        // The spinner stays through loading and any ad, until the video itself
                        // starts.
                        youtube_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onVideoEnded() {
                        showWatchButtons();
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {
                        showWatchButtons();
                        // The error reason isn't shown: every player error gets the same generic
                        // message.
                        errorText.setText(getString(R.string.MEDIA_ERROR_UNKNOWN));
                        errorText.setVisibility(View.VISIBLE);
                    }
                });
                // The movie's trailer or stream URL field is handed over as a YouTube video id,
                // chosen by the button that started play.
                player.loadVideo(trailer ? currentMovie.getTrailer() : currentMovie.getStreamUrl());
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // The same reset as a playback error, so the user can try again from the buttons.
                showWatchButtons();
                errorText.setText(getString(R.string.MEDIA_ERROR_UNKNOWN));
                errorText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showWatchButtons() {
        // Released and nulled so the next play starts with a fresh player and onDestroy doesn't
        // release it twice.
        if (youTubePlayer != null) {
            youTubePlayer.release();
            youTubePlayer = null;
        }
        youtube_progress.setVisibility(View.GONE);
        fragmentLinear.setVisibility(View.GONE);
        skip_trailer.setVisibility(View.GONE);
        watchLinear.setVisibility(View.VISIBLE);
        mCoverArt.setVisibility(View.VISIBLE);
        mCoverArtBackground.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases a player still held, for example when the user leaves mid-video.
        if (youTubePlayer != null) youTubePlayer.release();
        super.onDestroy();
    }
}
