/*
 * Binds and clears the two views that MovieListFragment marks with @BindView. The constructor
 * looks up the progress bar and the recycler in the inflated layout by id through
 * Utils.findRequiredViewAsType, which fails if either view is missing or has another type. unbind
 * nulls both fields, and a second call throws IllegalStateException because target is cleared on
 * the first.
 */
package com.caltelix.movienmasti.movie.viewall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MovieListFragment_ViewBinding implements Unbinder {
    private MovieListFragment target;

    @UiThread
    public MovieListFragment_ViewBinding(MovieListFragment target, View source) {
        this.target = target;

        target.movie_list_progress = Utils.findRequiredViewAsType(source, R.id.movie_list_progress, "field 'movie_list_progress'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movie_list_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.movie_list_progress = null;
        target.recyclerView = null;
    }
}
