/*
 * Fills DownloadedMusicFragment's empty-state text, tab layout and pager fields by id from an
 * inflated root view, and clears them again on unbind.
 */
package com.caltelix.movienmasti.audio.musicdownloadedfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;

public class DownloadedMusicFragment_ViewBinding implements Unbinder {
    private DownloadedMusicFragment target;

    @UiThread
    public DownloadedMusicFragment_ViewBinding(DownloadedMusicFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // field name appears in that error message.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadedMusicFragment target = this.target;
        // Unbinding works once. Because target was nulled on the first call, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
