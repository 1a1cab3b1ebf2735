/*
 * Binds and clears the eight views that MovieSortViewAllActivity marks with @BindView. The
 * one-argument constructor searches the window's decor view, so it can only find the views after
 * setContentView has installed the layout. The two-argument form looks up each view by id in the
 * given root through Utils.findRequiredViewAsType, which fails if a view is missing or is of
 * another type. unbind nulls every bound field and throws IllegalStateException if called again.
 */
package com.caltelix.movienmasti.movie.viewall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;

public class MovieSortViewAllActivity_ViewBinding implements Unbinder {
    private MovieSortViewAllActivity target;

    @UiThread
    public MovieSortViewAllActivity_ViewBinding(MovieSortViewAllActivity target) {
        // The decor view is the window's root, so every view in the content layout is reachable
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieSortViewAllActivity_ViewBinding(MovieSortViewAllActivity target, View source) {
        this.target = target;

        target.categorySort = Utils.findRequiredViewAsType(source, R.id.category_sort, "field 'categorySort'", LinearLayout.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
        target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss_button, "field 'dismissButton'", ImageView.class);
        target.sortButton = Utils.findRequiredViewAsType(source, R.id.sortButton, "field 'sortButton'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_tab, "field 'mViewPager'", ViewPager.class);
        target.movieSortRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_sort_recycler_view, "field 'movieSortRecyclerView'", RecyclerView.class);
        target.movie_view_progress = Utils.findRequiredViewAsType(source, R.id.movie_view_progress, "field 'movie_view_progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieSortViewAllActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later call stops at the guard
        // above.
        this.target = null;

        target.categorySort = null;
        target.okButton = null;
        target.dismissButton = null;
        target.sortButton = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.movieSortRecyclerView = null;
        target.movie_view_progress = null;
    }
}
