/*
 * Binds thirteen views of the AudioSearchViewAllActivity layout into the activity's fields, and
 * unbind nulls them. The views cover the header, the main list with its progress view, and a
 * search overlay with its own list, dim and progress view. Each lookup uses ButterKnife's
 * required-view helpers, so a missing id or a view of another type throws an IllegalStateException
 * whose message names the field. Fields are assigned in source order, so a failure leaves the
 * fields after it unset. The content view must exist before the one-argument constructor runs.
 */
package com.caltelix.movienmasti.audio.search;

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

public class AudioSearchViewAllActivity_ViewBinding implements Unbinder {
  private AudioSearchViewAllActivity target;

  @UiThread
  public AudioSearchViewAllActivity_ViewBinding(AudioSearchViewAllActivity target) {
    // Passes the decor view as root, so every id below is searched in the whole window hierarchy
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSearchViewAllActivity_ViewBinding(AudioSearchViewAllActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backBtn'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'nameTextView'", TextView.class);
    target.viewAllListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'viewAllListView'", RecyclerView.class);
    // The toolbar id comes from com.dordevex.R, not this app's R. The layout must carry that
    // resource id or the lookup throws.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_up_panel, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.list_progress, "field 'progressBar'", ProgressBar.class);
    // popupMenu, dim and searchDim are fetched untyped, so the layout may use any View class for
    // them.
    target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
    target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
    // The type check here is FrameLayout, so the search_progress view in this layout must be a
    // FrameLayout or a subclass of it, although AudioSearchActivity binds the same id as a
    // ProgressBar.
    target.searchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgressBar'", FrameLayout.class);
    target.searchDim = Utils.findRequiredView(source, R.id.search_dim, "field 'searchDim'");
    target.noChannelFoundSearchTextView = Utils.findRequiredViewAsType(source, R.id.txt_nochannel, "field 'noChannelFoundSearchTextView'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSearchViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above; the lines below then
    // drop every view reference the activity holds.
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
