/*
 * Fills ArtistDetailActivity's view fields from a root view and later clears them. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. Each lookup is required, so a missing id or a view of the wrong
 * class fails at binding time rather than leaving a null field. unbind nulls every bound field and
 * the stored target, and a second call throws.
 */
package com.caltelix.movienmasti.audio.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ArtistDetailActivity_ViewBinding implements Unbinder {
  private ArtistDetailActivity target;

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target, View source) {
    this.target = target;

    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.artistKoName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistKoName'", TextView.class);
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.songsCount = Utils.findRequiredViewAsType(source, R.id.tracks_number, "field 'songsCount'", TextView.class);
    // This id is taken from a different package's R class than the other ids, so the view must be
    // present in the layout under that id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // popupMenu and dim are bound as plain View, with no class check or cast.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    target.playAllBtn = Utils.findRequiredViewAsType(source, R.id.play_all_btn, "field 'playAllBtn'", LinearLayout.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadButton'", LinearLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingUpPanelLayout = null;
    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.artistKoName = null;
    target.artistImage = null;
    target.songsCount = null;
    target.progressBar = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.popupMenu = null;
    target.dim = null;
    target.playAllBtn = null;
    target.downloadButton = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
