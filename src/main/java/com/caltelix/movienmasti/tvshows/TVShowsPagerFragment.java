/*
 * onCreateView reads the playlist id and name from the arguments and asks YoutubePresImpl for the
 * playlist's items. The presenter answers later through one of the YoutubeView callbacks.
 * setPlaylistDataToList hides the spinner and fills the list, errorMessage hides it and shows a
 * snackbar, and the other two callbacks are empty here.
 */
package com.caltelix.movienmasti.tvshows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.tvshows.ActualPlaylistCustomListAdapter;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;

/**
 * One page of ElearningViewPagerActivity: the videos of the YouTube playlist given in the
 * "playlist_id" and "playlist_name" arguments. A tap plays the playlist.
 */
public class TVShowsPagerFragment extends Fragment implements YoutubeApiInterface.YoutubeView {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Kept so that the adapter, built only when the data arrives, can be given the playlist's
     * name.
     */
    String playlistName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tvshows_pager, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        playlistName = getArguments().getString("playlist_name");
        // A new presenter is made each time the view is created. The request starts now, so the
        // spinner stays visible until a callback hides it.
        new YoutubePresImpl(this).sendPlaylistdata(getArguments().getString("playlist_id"), "30");
        return view;
    }

    @Override
    public void setPlaylistDataToList(FeaturedPlaylist featuredPlaylist) {
        // recyclerView is null after onDestroyView. An answer that arrives after the page's view
        // is gone is dropped instead of touching removed views.
        if (recyclerView == null) return;
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(new ActualPlaylistCustomListAdapter(getActivity(), featuredPlaylist, playlistName));
    }

    @Override
    public void setYoutubeDataToList(YoutubePlaylist youtubePlaylist) {

    }

    @Override
    public void setNextPageYoutubeDataToList(YoutubePlaylist youtubePlaylist) {

    }

    @Override
    public void errorMessage(String message) {
        if (recyclerView == null) return;
        progressBar.setVisibility(View.GONE);
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so the null checks in both callbacks see the view as gone.
        // progressBar keeps its reference, but the callbacks only use it after that check.
        recyclerView = null;
        super.onDestroyView();
    }
}
