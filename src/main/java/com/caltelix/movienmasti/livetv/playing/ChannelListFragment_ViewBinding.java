/*
 * Links ChannelListFragment's two annotated view fields to views in the fragment's layout, and
 * clears them again on unbind.
 */
package com.caltelix.movienmasti.livetv.playing;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class ChannelListFragment_ViewBinding implements Unbinder {

    private ChannelListFragment target;

    @UiThread
    public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is not of the stated type; the quoted
        // text names the field in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.channel_list_recycler, "field 'recyclerView'", RecyclerView.class);
        target.channel_list_progress = Utils.findRequiredViewAsType(source, R.id.channel_list_progress, "field 'channel_list_progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListFragment target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.channel_list_progress = null;
    }
}
