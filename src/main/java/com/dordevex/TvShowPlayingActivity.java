/*
 * Shows a TV show's title and description and plays video in a VideoView with a MediaController. A
 * "single" show plays its own URL at once. Any other show asks TVShowViewModel for its seasons,
 * fills the RecyclerView with them, and auto-plays the first video of the first season. The
 * adapter calls back into playlistVideoClicked, which shares show() and play() with the single
 * path, so every playback updates the title and description first.
 */
package com.dordevex;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.adapter.PlayerTvShowRecyclerAdapter;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.season.SeasonData;
import com.dordevex.entity.season.Video;
import com.dordevex.tvshowlisting.TVShowViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Plays a show of the TV-show module: the "tvshow" extra, picked from the category in "cate". A
 * "single" show ("type") plays its own stream; a "playlist" or "season" show lists its videos by
 * season, as the server gives them, and plays the first; a tap on another video plays that one.
 */
public class TvShowPlayingActivity extends AppCompatActivity implements PlayerTvShowRecyclerAdapter.TvshowPlaylistInterface {

    VideoView videoView;
    ProgressBar progressBar;
    TextView titleView;
    TextView descriptionView;
    RecyclerView seasonRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvshow_playing);
        videoView = findViewById(R.id.videoview);
        progressBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.tvTitle);
        descriptionView = findViewById(R.id.txt_description);
        seasonRecycler = findViewById(R.id.season_recycler);
        TextView categoryView = findViewById(R.id.txt_category);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        // Attaching the controller gives the VideoView play, pause and seek controls for every URL
        // later set on it.
        videoView.setMediaController(new MediaController(this));

        Tvshow tvshow = getIntent().getParcelableExtra("tvshow");
        categoryView.setText(getIntent().getStringExtra("cate"));
        show(tvshow.getName(), tvshow.getDescription());
        // The literal is the receiver, so a missing "type" extra gives false and the season path
        // is taken rather than throwing.
        if ("single".equalsIgnoreCase(getIntent().getStringExtra("type"))) {
            play(tvshow.getUrl());
            return;
        }
        // The spinner stays visible until the season answer arrives; the observer hides it on
        // success and on failure alike.
        progressBar.setVisibility(View.VISIBLE);
        TVShowViewModel model = ViewModelProviders.of(this).get(TVShowViewModel.class);
        // The request must come before observeSeasonData(), because sendSeasonData swaps in a new
        // LiveData. Observing first would attach to the old LiveData, which never gets this
        // answer.
        model.sendSeasonData(tvshow.getId());
        model.observeSeasonData().observe(this, new Observer<SeasonData>() {
            @Override
            public void onChanged(SeasonData seasonData) {
                progressBar.setVisibility(View.GONE);
                // Requires status "200" and at least one season. For example, a 200 with an empty
                // list, or a "0" when the server could not be reached, shows the snackbar instead.
                if (seasonData.getResponseCode().equalsIgnoreCase("200") && seasonData.getData() != null
                        && !seasonData.getData().isEmpty()) {
                    PlayerTvShowRecyclerAdapter adapter = new PlayerTvShowRecyclerAdapter(TvShowPlayingActivity.this, seasonData.getData());
                    adapter.setTvshowPlaylistInterface(TvShowPlayingActivity.this);
                    seasonRecycler.setLayoutManager(new LinearLayoutManager(TvShowPlayingActivity.this, RecyclerView.VERTICAL, false));
                    seasonRecycler.setAdapter(adapter);
                    // Only the first season is used to auto-play. If it has no videos, the list
                    // still shows and nothing plays until a tap.
                    List<Video> firstSeason = seasonData.getData().get(0).getVideos();
                    if (!firstSeason.isEmpty()) {
                        // Reuses the tap handler so auto-play and taps update the view the same
                        // way; the position and list are not read there.
                        playlistVideoClicked(firstSeason.get(0), 0, null);
                    }
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "The videos could not be loaded.", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Adapter callback for a tapped video. It ignores position and tvshowList and uses only the
     * video's own name, description and URL.
     */
    @Override
    public void playlistVideoClicked(Video video, int position, List<Tvshow> tvshowList) {
        show(video.getName(), video.getDescription());
        play(video.getUrl());
    }

    private void show(String title, String description) {
        titleView.setText(title);
        descriptionView.setText(description);
    }

    /**
     * Parses the stream URL and starts playback. The VideoView begins once the source has been
     * prepared.
     */
    private void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
