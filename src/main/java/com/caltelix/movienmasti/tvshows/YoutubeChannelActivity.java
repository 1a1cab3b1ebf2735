/*
 * Shows one YouTube channel's playlists in a two-column grid. onCreate reads the channel id and
 * name from the Intent, starts the playlist request through YoutubePresImpl with this activity as
 * its view, and sets up the toolbar and the list. The RecyclerView gets its adapter only when the
 * presenter calls setYoutubeDataToList; errorMessage instead reports the failure in a Snackbar.
 * Both of these callbacks hide the progress bar, so it stays visible until one of them runs.
 */
package com.caltelix.movienmasti.tvshows;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.adapter.tvshows.YoutubeChannelPlaylistAdapter;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;
import com.dordevex.R;

public class YoutubeChannelActivity extends AppCompatActivity implements YoutubeApiInterface.YoutubeView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(com.caltelix.movienmasti.R.id.ychannel_name)
    TextView mYoutubeChannelNameTextView;

    @BindView(com.caltelix.movienmasti.R.id.recycler_view_you)
    RecyclerView mYoutubeChannelRecyclerView;

    @BindView(com.caltelix.movienmasti.R.id.youtubeLinear)
    LinearLayout youtubeLinearLayout;

    @BindView(com.caltelix.movienmasti.R.id.youtubeProgressBar)
    ProgressBar youtubeProgressBar;

    YoutubeChannelPlaylistAdapter youtubeChannelPlaylistAdapter;

    YoutubePresImpl mYoutubePresImpl;
    String channelId;
    String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.caltelix.movienmasti.R.layout.activity_youtube_channel);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // with the bound toolbar. The up arrow it enables is handled by onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A missing extra gives null; channelId then goes into the request and channelName into
        // both titles.
        channelId = getIntent().getStringExtra("channelID");
        channelName = getIntent().getStringExtra("channelName");

        mYoutubePresImpl = new YoutubePresImpl(this);
        // Arguments by position: the channel, a max result of "10", an empty page token for the
        // first page, "items" as page info, and page number 0.
        mYoutubePresImpl.sendYoutubeData(channelId, "10", "", "items", 0);

        mYoutubeChannelNameTextView.setText(channelName);
        getSupportActionBar().setTitle(channelName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(YoutubeChannelActivity.this,
                2);
        mYoutubeChannelRecyclerView.setLayoutManager(gridLayoutManager);
        mYoutubeChannelRecyclerView.setHasFixedSize(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow, just finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setYoutubeDataToList(YoutubePlaylist youtubePlaylist) {
        youtubeProgressBar.setVisibility(View.GONE);
        // Each call builds a new adapter from the playlist's items and replaces any earlier one.
        youtubeChannelPlaylistAdapter = new YoutubeChannelPlaylistAdapter(YoutubeChannelActivity.this,
                youtubePlaylist.getItems());
        mYoutubeChannelRecyclerView.setAdapter(youtubeChannelPlaylistAdapter);
    }

    @Override
    public void setNextPageYoutubeDataToList(YoutubePlaylist youtubePlaylist) {

    }

    @Override
    public void setPlaylistDataToList(FeaturedPlaylist featuredPlaylist) {

    }

    @Override
    public void errorMessage(String message) {
        youtubeProgressBar.setVisibility(View.GONE);
        // Anchored on the activity's content root, so it needs no particular view from the layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
