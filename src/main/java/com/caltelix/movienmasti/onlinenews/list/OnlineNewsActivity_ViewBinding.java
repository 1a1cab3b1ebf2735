/*
 * Binds the views of OnlineNewsActivity's layout to the activity's fields, wires two click
 * handlers, and clears all of them again in unbind. The one-argument constructor uses the window's
 * decor view as the root and passes it to the two-argument constructor. That constructor looks up
 * each id under the root, casts the view to the field's type and stores it on the target. The
 * dismiss and ok buttons also get click listeners that call back into the activity, and their
 * views are kept here so unbind can detach those listeners. unbind works once per binding, since
 * it nulls target and throws on a second call.
 */
package com.caltelix.movienmasti.onlinenews.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class OnlineNewsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which marks this binding as
     * cleared.
     */
    private OnlineNewsActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on the dismiss button.
     */
    private View dismissButtonView;

    private View okButtonView;

    @UiThread
    public OnlineNewsActivity_ViewBinding(OnlineNewsActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content can
        // be found. The content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineNewsActivity_ViewBinding(final OnlineNewsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing under source, and the AsType variant
        // also throws if the view is not of the given class. The quoted text names the field in
        // that error.
        target.movieRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'movieRelative'", RelativeLayout.class);
        target.movieslider = Utils.findRequiredViewAsType(source, R.id.movieslider, "field 'movieslider'", AutoScrollViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.llVendor = Utils.findRequiredViewAsType(source, R.id.llVendor, "field 'llVendor'", LinearLayout.class);
        // frameLayout is filled from the llVendor1 id and typed as RelativeLayout.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.llVendor1, "field 'frameLayout'", RelativeLayout.class);
        // viewLine is stored as a plain View, so no cast is needed.
        target.viewLine = Utils.findRequiredView(source, R.id.view2, "field 'viewLine'");
        target.llSortButton = Utils.findRequiredViewAsType(source, R.id.sortButton, "field 'llSortButton'", LinearLayout.class);
        // One lookup serves both the field and the click listener, and the error text names both
        // uses.
        view = Utils.findRequiredView(source, R.id.dismiss_button, "field 'dismissButton' and method 'onDismissClick'");
        target.dismissButton = Utils.castView(view, R.id.dismiss_button, "field 'dismissButton'", ImageView.class);
        dismissButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
        // onDismissClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDismissClick();
            }
        });
        // Same pattern as the dismiss button: one lookup feeds the okButton field and the
        // onOkClick listener.
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onOkClick'");
        target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOkClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.vendorRecyclerView = Utils.findRequiredViewAsType(source, R.id.vendor_recycler_view, "field 'vendorRecyclerView'", RecyclerView.class);
        target.newsNestedScroll = Utils.findRequiredViewAsType(source, R.id.newsNestedScroll, "field 'newsNestedScroll'", NestedScrollView.class);
        target.scrollUpBtn = Utils.findRequiredViewAsType(source, R.id.upFAB, "field 'scrollUpBtn'", FloatingActionButton.class);
        target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
        target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
        target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineNewsActivity target = this.target;
        // A second call fails here instead of working on fields that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding counts as cleared for any later
        // call.
        this.target = null;

        target.movieRelative = null;
        target.movieslider = null;
        target.indicator = null;
        target.llVendor = null;
        target.frameLayout = null;
        target.viewLine = null;
        target.llSortButton = null;
        target.dismissButton = null;
        target.okButton = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.vendorRecyclerView = null;
        target.newsNestedScroll = null;
        target.scrollUpBtn = null;
        target.retry_loading = null;
        target.retry_text = null;
        target.backBtn = null;
        target.adLinlay = null;
        target.nitvAdImageView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        dismissButtonView.setOnClickListener(null);
        dismissButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
