/*
 * Looks up each of AudioPlayerActivity's bound views (album header, track list, player controls,
 * sliding panel, toolbar pieces and ad views) by id and assigns them to the activity's fields.
 * unbind later nulls every one of those fields. The one-argument constructor searches the
 * activity's whole window, while the two-argument one searches whatever root view it is given.
 */
package com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.caltelix.movienmasti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AudioPlayerActivity_ViewBinding implements Unbinder {
    private AudioPlayerActivity target;

    @UiThread
    public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioPlayerActivity_ViewBinding(AudioPlayerActivity target, View source) {
        this.target = target;

        // albumCover and albumName are filled from the artist_image and artist_name ids, so the
        // layout ids and field names differ here.
        target.albumCover = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'albumCover'", ImageView.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'albumName'", TextView.class);
        target.tracksNumber = Utils.findRequiredViewAsType(source, R.id.tracks_number, "field 'tracksNumber'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Uses com.dordevex.R, so the layout must include that module's progress_bar id.
        target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.playAllBtn = Utils.findRequiredViewAsType(source, R.id.play_all_btn, "field 'playAllBtn'", LinearLayout.class);
        // The whplay id fills wholePlayerlayout. It must be a RelativeLayout in the layout, or the
        // typed lookup throws.
        target.wholePlayerlayout = Utils.findRequiredViewAsType(source, R.id.whplay, "field 'wholePlayerlayout'", RelativeLayout.class);
        target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadButton'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backBtn'", ImageView.class);
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.playlistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_layout, "field 'playlistLayout'", LinearLayout.class);
        // popupMenu and dim use the untyped lookup, so any View subclass satisfies them and only
        // the id's presence is checked.
        target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
        target.dim = Utils.findRequiredView(source, R.id.dimToolbar, "field 'dim'");
        // The ad container and ad image are required like every other field, so a layout variant
        // without the gad_bottom or nitvAdImageView ids fails binding.
        target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
        target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioPlayerActivity target = this.target;
        // Nulling target first means a second unbind call throws instead of repeating the clears.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the two-argument constructor is cleared here. Keep the two lists
        // in step when adding or removing a binding.
        target.albumCover = null;
        target.albumName = null;
        target.tracksNumber = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.playAllBtn = null;
        target.wholePlayerlayout = null;
        target.downloadButton = null;
        target.backBtn = null;
        target.slidingUpPanelLayout = null;
        target.appBarLayout = null;
        target.toolbarTitle = null;
        target.playlistLayout = null;
        target.popupMenu = null;
        target.dim = null;
        target.adLinlay = null;
        target.nitvAdImageView = null;
    }
}
