/*
 * View binding for AudioViewAllActivity: it looks up thirteen views by id and writes them straight
 * into the activity's fields, and unbind sets the same fields back to null. Each lookup throws if
 * the id is missing or the view has another type, and unbind throws if called a second time.
 */
package com.caltelix.movienmasti.audio.viewall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AudioViewAllActivity_ViewBinding implements Unbinder {
  private AudioViewAllActivity target;

  @UiThread
  public AudioViewAllActivity_ViewBinding(AudioViewAllActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioViewAllActivity_ViewBinding(AudioViewAllActivity target, View source) {
    this.target = target;

    // The activity's fields must not be private, since they are assigned from this class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // The toolbar id comes from com.dordevex.R, not this app's R.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'progressBar'", ProgressBar.class);
    // popupMenu, dim and searchDim are bound as plain View, so any view type under these ids is
    // accepted.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    // searchProgressBar is looked up as a FrameLayout, so the view with id search_progress must be
    // one.
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", FrameLayout.class);
    target.searchDim = Utils.findRequiredView(source, R.id.search_dim, "field 'searchDim'");
    target.noChannelFoundSearchTextView = Utils.findRequiredViewAsType(source, R.id.txt_nochannel, "field 'noChannelFoundSearchTextView'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so a repeated unbind throws instead of passing
    // silently.
    this.target = null;

    target.backBtn = null;
    target.nameTextView = null;
    target.viewAllListView = null;
    target.mToolbar = null;
    target.slidingUpPanelLayout = null;
    target.progressBar = null;
    target.popupMenu = null;
    target.dim = null;
    target.searchProgressBar = null;
    target.searchDim = null;
    target.noChannelFoundSearchTextView = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
  }
}
