/*
 * Binds the views of the YouTube channel screen's layout to fields of YoutubeChannelActivity and
 * later clears them. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id under the given root and assigns it to its field, and
 * ButterKnife throws if a view is missing or has the wrong type. unbind nulls those same fields
 * and may succeed once per binding.
 */
package com.caltelix.movienmasti.tvshows;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class YoutubeChannelActivity_ViewBinding implements Unbinder {
  private YoutubeChannelActivity target;

  @UiThread
  public YoutubeChannelActivity_ViewBinding(YoutubeChannelActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeChannelActivity_ViewBinding(YoutubeChannelActivity target, View source) {
    this.target = target;

    target.mYoutubeChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_you, "field 'mYoutubeChannelRecyclerView'", RecyclerView.class);
    target.mYoutubeChannelNameTextView = Utils.findRequiredViewAsType(source, R.id.ychannel_name, "field 'mYoutubeChannelNameTextView'", TextView.class);
    target.youtubeLinearLayout = Utils.findRequiredViewAsType(source, R.id.youtubeLinear, "field 'youtubeLinearLayout'", LinearLayout.class);
    target.youtubeProgressBar = Utils.findRequiredViewAsType(source, R.id.youtubeProgressBar, "field 'youtubeProgressBar'", ProgressBar.class);
    // The toolbar id comes from com.dordevex.R, not the app's own R.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeChannelActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even if a later line failed, a repeat call would
    // still be rejected.
    this.target = null;

    target.mYoutubeChannelRecyclerView = null;
    target.mYoutubeChannelNameTextView = null;
    target.youtubeLinearLayout = null;
    target.youtubeProgressBar = null;
    target.mToolbar = null;
  }
}
