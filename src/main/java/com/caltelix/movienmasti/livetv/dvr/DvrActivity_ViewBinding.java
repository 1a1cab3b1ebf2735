/*
 * Connects DvrActivity's annotated view fields to the views of its layout and later clears them.
 * The one-argument constructor uses the activity's decor view as the search root. The two-argument
 * constructor looks up each of the ten ids and assigns it to its field. unbind then sets the same
 * ten fields back to null and permits only one call.
 */
package com.caltelix.movienmasti.livetv.dvr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DvrActivity_ViewBinding implements Unbinder {
  private DvrActivity target;

  @UiThread
  public DvrActivity_ViewBinding(DvrActivity target) {
    // The decor view holds the whole window, so every view added through setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DvrActivity_ViewBinding(DvrActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view is of
    // another type; the quoted field text names the culprit in that message.
    target.playerRl = Utils.findRequiredViewAsType(source, R.id.player_rl, "field 'playerRl'", RelativeLayout.class);
    target.reloadRL = Utils.findRequiredViewAsType(source, R.id.reload_rl, "field 'reloadRL'", RelativeLayout.class);
    target.reloadImgView = Utils.findRequiredViewAsType(source, R.id.reload_imgview, "field 'reloadImgView'", ImageView.class);
    target.epgDVRFL = Utils.findRequiredViewAsType(source, R.id.epgDvr_fl, "field 'epgDVRFL'", FrameLayout.class);
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.dvr_list, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    target.outputTextView = Utils.findRequiredViewAsType(source, R.id.output, "field 'outputTextView'", TextView.class);
    target.channelIcon = Utils.findRequiredViewAsType(source, R.id.channel_imgView, "field 'channelIcon'", ImageView.class);
    target.channelNameTextView = Utils.findRequiredViewAsType(source, R.id.channel_name_txt, "field 'channelNameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.dvrNotFound = Utils.findRequiredViewAsType(source, R.id.dvr_not_found_tv, "field 'dvrNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvrActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.playerRl = null;
    target.reloadRL = null;
    target.reloadImgView = null;
    target.epgDVRFL = null;
    target.stickyListHeadersListView = null;
    target.outputTextView = null;
    target.channelIcon = null;
    target.channelNameTextView = null;
    target.progressBar = null;
    target.dvrNotFound = null;
  }
}
