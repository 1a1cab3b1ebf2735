/*
 * Finds the web view and progress bar for NICWebActivity's annotated fields and assigns them, then
 * clears both on unbind. The single-argument constructor searches the activity's decor view, and
 * unbind throws if called a second time.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class NICWebActivity_ViewBinding implements Unbinder {
    private NICWebActivity target;

    @UiThread
    public NICWebActivity_ViewBinding(NICWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NICWebActivity_ViewBinding(NICWebActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the source view or the view is of a different
        // type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NICWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
    }
}
