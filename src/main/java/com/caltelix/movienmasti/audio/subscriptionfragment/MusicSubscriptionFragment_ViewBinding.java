/*
 * View binding for MusicSubscriptionFragment: the constructor looks up four views under the given
 * root and writes them into the fragment's fields, and unbind clears those fields again. unbind
 * works once per binding; the target reference is dropped first, so a second call throws.
 */
package com.caltelix.movienmasti.audio.subscriptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class MusicSubscriptionFragment_ViewBinding implements Unbinder {
  private MusicSubscriptionFragment target;

  @UiThread
  public MusicSubscriptionFragment_ViewBinding(MusicSubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // progressBar id comes from com.dordevex.R, not this app's R.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.subscriptionLayout = Utils.findRequiredViewAsType(source, R.id.subscription_layout, "field 'subscriptionLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSubscriptionFragment target = this.target;
    // Dropping this.target before the fields are cleared is what makes a repeated unbind throw
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.subscriptionLayout = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
