/*
 * ButterKnife-style binder for ChannelActivity. The one-argument constructor uses the activity's
 * decor view as the root to search, and the two-argument constructor finds each view and stores it
 * in the matching package-visible field. unbind sets those fields and its own target to null, so
 * it works once; a second call throws IllegalStateException.
 */
package com.caltelix.movienmasti.livetv.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dordevex.R;

/**
 * Binds the activity's view fields by id and clears them on unbind. The toolbar id comes from
 * com.dordevex.R; every other id comes from the app's own R.
 */
public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or belongs to another view type, so each of these ids must exist in the
        // activity's layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.channelRecyclerView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.channel_recycler_view, "field 'channelRecyclerView'", RecyclerView.class);
        target.searchListView = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.search_list_view, "field 'searchListView'", RecyclerView.class);
        target.searchOverlayRelative = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.search_overlay_relative, "field 'searchOverlayRelative'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.channelProgress, "field 'mProgressBar'", ProgressBar.class);
        target.scrollUpBtn = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
        target.retry_loading = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
        target.retry_text = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.retry_text, "field 'retry_text'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated call fail at the check above instead
        // of touching the activity again.
        this.target = null;

        target.toolbar = null;
        target.channelRecyclerView = null;
        target.searchListView = null;
        target.searchOverlayRelative = null;
        target.mProgressBar = null;
        target.scrollUpBtn = null;
        target.retry_loading = null;
        target.retry_text = null;
        target.backBtn = null;
    }
}
