/*
 * Binds each annotated view field of VotingDetailActivity to the view with the matching id under a
 * source view, defaulting to the window's decor view. Butter Knife's findRequiredViewAsType fails
 * with an exception naming the field if a view is missing or has the wrong type. unbind nulls the
 * same fields again and can run only once.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.utils.ExpandableTextView;
import com.dordevex.R;

public class VotingDetailActivity_ViewBinding implements Unbinder {
  private VotingDetailActivity target;

  @UiThread
  public VotingDetailActivity_ViewBinding(VotingDetailActivity target) {
    // Uses the whole window's view tree as the search root, so every id must be present in the
    // layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingDetailActivity_ViewBinding(VotingDetailActivity target, View source) {
    this.target = target;

    // The unqualified R here is com.dordevex.R, so toolbar and progress_bar must exist there. All
    // the other ids come from com.caltelix.movienmasti.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title, "field 'toolbarTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Ids qualified with com.caltelix.movienmasti.R come from the app's own resources; these
    // fields must match the types declared in the activity.
    target.votingLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.voting_layout, "field 'votingLayout'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.banner, "field 'banner'", ImageView.class);
    target.votingOpenLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.voting_open, "field 'votingOpenLayout'", LinearLayout.class);
    target.votingLine = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.voting_line, "field 'votingLine'", TextView.class);
    target.votingClosedLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.voting_closed, "field 'votingClosedLayout'", LinearLayout.class);
    target.hourText = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.hourText, "field 'hourText'", TextView.class);
    target.minuteText = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.minuteText, "field 'minuteText'", TextView.class);
    target.secText = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.secText, "field 'secText'", TextView.class);
    target.voteButton = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.vote_btn, "field 'voteButton'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.description, "field 'description'", ExpandableTextView.class);
    target.judgeRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.judge_recycler, "field 'judgeRecycler'", RecyclerView.class);
    target.contestantRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.contestant_recycler, "field 'contestantRecycler'", RecyclerView.class);
    target.judgeLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.judgeLayout, "field 'judgeLayout'", LinearLayout.class);
    target.contestantLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.contestantLayout, "field 'contestantLayout'", LinearLayout.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.timer_layout, "field 'timerLayout'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.searchView, "field 'searchView'", SearchView.class);
    target.noResults = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.no_result, "field 'noResults'", TextView.class);
    target.filterRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.filterRecycler, "field 'filterRecycler'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeat call fails fast at the
    // check above.
    this.target = null;

    // Every field bound in the constructor is reset here, and none are skipped. Any field added to
    // the binding must also be nulled in this list.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressBar = null;
    target.votingLayout = null;
    target.banner = null;
    target.votingOpenLayout = null;
    target.votingLine = null;
    target.votingClosedLayout = null;
    target.hourText = null;
    target.minuteText = null;
    target.secText = null;
    target.voteButton = null;
    target.description = null;
    target.judgeRecycler = null;
    target.contestantRecycler = null;
    target.judgeLayout = null;
    target.contestantLayout = null;
    target.timerLayout = null;
    target.searchView = null;
    target.noResults = null;
    target.filterRecycler = null;
    target.errorText = null;
  }
}
