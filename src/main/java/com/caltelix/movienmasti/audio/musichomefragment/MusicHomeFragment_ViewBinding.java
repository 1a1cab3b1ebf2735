/*
 * Assigns MusicHomeFragment's scroll container, scroll-up button, both recycler lists, progress
 * bar, retry views and pull-to-refresh layout from a given root view. unbind nulls each of these
 * fields again so the fragment keeps no view references afterwards. Both steps run on the UI
 * thread and work on the same single target reference.
 */
package com.caltelix.movienmasti.audio.musichomefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;

public class MusicHomeFragment_ViewBinding implements Unbinder {
    private MusicHomeFragment target;

    @UiThread
    public MusicHomeFragment_ViewBinding(MusicHomeFragment target, View source) {
        this.target = target;

        // The lookups run in this order against source. The first missing or mistyped id throws,
        // leaving every later field unassigned.
        target.musicNestedScroll = Utils.findRequiredViewAsType(source, R.id.music_nested_scroll, "field 'musicNestedScroll'", NestedScrollView.class);
        target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // This id comes from com.dordevex.R, not the app's R. The layout must contain a view with
        // that module's progress_bar id.
        target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // retry_loading is the container and retry_text the label inside the retry area. Both are
        // required, so the layout must define them even when no error is shown.
        target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
        target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
        target.recyclerViewSlider = Utils.findRequiredViewAsType(source, R.id.recycler_slider, "field 'recyclerViewSlider'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicHomeFragment target = this.target;
        // Clearing target before the fields makes a repeated call fail loudly instead of nulling
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the assignments in the constructor, so a binding added above needs
        // a matching null here.
        target.musicNestedScroll = null;
        target.scrollUpBtn = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.retry_loading = null;
        target.retry_text = null;
        target.recyclerViewSlider = null;
        target.pullToRefresh = null;
    }
}
