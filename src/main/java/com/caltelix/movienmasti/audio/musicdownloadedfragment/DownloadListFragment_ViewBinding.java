/*
 * Fills DownloadListFragment's recyclerView and emptyView from the given root view, and on unbind
 * drops both references, so the fragment does not hold views of a layout that has been destroyed.
 */
package com.caltelix.movienmasti.audio.musicdownloadedfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

/**
 * Binds the views that DownloadListFragment marks with @BindView, as ButterKnife's processor writes such a class.
 */
public class DownloadListFragment_ViewBinding implements Unbinder {
    private DownloadListFragment target;

    @UiThread
    public DownloadListFragment_ViewBinding(DownloadListFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view; a missing id or a wrong type
        // makes construction throw, with the field named in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call meets the null check above and
        // throws.
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
