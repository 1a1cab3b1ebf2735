/*
 * Connects every annotated view field of ContestantDetailActivity to its view by id, and clears
 * those fields again in unbind. The one-argument constructor takes the activity's window decor
 * view as the root to search and hands off to the two-argument one, which does the lookups in
 * field order. unbind works once per instance: it drops the activity reference first, so a second
 * call finds null and throws.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.utils.ExpandableTextView;
import com.dordevex.R;

public class ContestantDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private ContestantDetailActivity target;

  @UiThread
  public ContestantDetailActivity_ViewBinding(ContestantDetailActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found from
    // it. This form therefore needs setContentView to have run first, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestantDetailActivity_ViewBinding(ContestantDetailActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dordevex.R and the rest from com.caltelix.movienmasti.R.
    // Each lookup throws if the view is missing or has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title, "field 'toolbarTitle'", TextView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.banner_image, "field 'bannerImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.image, "field 'image'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.location, "field 'location'", TextView.class);
    target.consNumber = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.number, "field 'consNumber'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.short_desc, "field 'description'", ExpandableTextView.class);
    target.voteButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.vote_btn, "field 'voteButton'", Button.class);
    target.placeholderName = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.placeholder_text, "field 'placeholderName'", TextView.class);
    target.highLightRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.highlights_recycler, "field 'highLightRecycler'", RecyclerView.class);
    target.highlightProgress = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.highlight_progress, "field 'highlightProgress'", ProgressBar.class);
    target.voteButtonLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.button_layout, "field 'voteButtonLayout'", LinearLayout.class);
    target.highlightHeader = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.header, "field 'highlightHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the view fields can still be nulled
    // after the guard.
    ContestantDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so this list and the constructor must be
    // kept in step whenever a bound view is added or removed.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.bannerImage = null;
    target.name = null;
    target.image = null;
    target.location = null;
    target.consNumber = null;
    target.description = null;
    target.voteButton = null;
    target.placeholderName = null;
    target.highLightRecycler = null;
    target.highlightProgress = null;
    target.voteButtonLayout = null;
    target.highlightHeader = null;
  }
}
