/*
 * Binds the views of a ComposerDetailActivity into the activity's fields and clears them again.
 * The constructor looks up each view by id under a root view, and Butter Knife's Utils fails the
 * binding if a required view is absent or has the wrong type. unbind() nulls every bound field and
 * may be called only once per binding.
 */
package com.caltelix.movienmasti.audio.composer;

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

public class ComposerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private ComposerDetailActivity target;

  @UiThread
  public ComposerDetailActivity_ViewBinding(ComposerDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposerDetailActivity_ViewBinding(ComposerDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; the quoted
    // string names the field in the error raised when the view is missing.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.artistKoName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistKoName'", TextView.class);
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.songsCount = Utils.findRequiredViewAsType(source, R.id.tracks_number, "field 'songsCount'", TextView.class);
    // This id comes from the com.dordevex R class, not the app's own R.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // popupMenu and dim are bound as plain View, with no cast to a narrower type.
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
    ComposerDetailActivity target = this.target;
    // Guards against double unbinding: the first call clears target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds the views after unbinding.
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
