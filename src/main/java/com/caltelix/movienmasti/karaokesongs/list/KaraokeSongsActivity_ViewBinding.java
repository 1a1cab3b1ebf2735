/*
 * Binds the karaoke list activity's view fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the search root
 * and delegates to the two-argument constructor. That constructor looks up each id with
 * Utils.findRequiredViewAsType and assigns the result straight into the activity's fields. unbind
 * nulls the same ten fields and drops the target, so it can run only once per binding instance.
 */
package com.caltelix.movienmasti.karaokesongs.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class KaraokeSongsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it, and unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private KaraokeSongsActivity target;

  @UiThread
  public KaraokeSongsActivity_ViewBinding(KaraokeSongsActivity target) {
    // Searching from the decor view reaches every view in the content layout, so setContentView
    // must already have run or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaraokeSongsActivity_ViewBinding(KaraokeSongsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the requested class, so a layout
    // missing any of these views fails at bind time rather than later; the quoted string names the
    // field in that error message.
    target.karaokeRecyclerView = Utils.findRequiredViewAsType(source, R.id.karoake_recycler_view, "field 'karaokeRecyclerView'", RecyclerView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'searchListView'", RecyclerView.class);
    target.searchOverlayRelative = Utils.findRequiredViewAsType(source, R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The toolbar id comes from com.dordevex.R, not this app's R, so the layout must contain that
    // toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaraokeSongsActivity target = this.target;
    // A repeated call throws instead of silently nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, so code in the activity must not
    // touch these fields once unbind has run.
    target.karaokeRecyclerView = null;
    target.searchListView = null;
    target.searchOverlayRelative = null;
    target.retry_loading = null;
    target.retry_text = null;
    target.backBtn = null;
    target.toolbar = null;
    target.pullToRefresh = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
