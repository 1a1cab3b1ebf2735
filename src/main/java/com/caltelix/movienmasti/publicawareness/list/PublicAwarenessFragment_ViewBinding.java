/*
 * Connects the fragment's annotated fields and click handlers to the views of its inflated layout.
 * The constructor looks up each id in the source view and casts the view to the type of its field.
 * For the OK, dismiss and vendor views it also installs a click listener that calls onOkClick,
 * onDismissClick or onVendorClick. Those three views are kept in fields so that unbind can remove
 * the listeners later.
 */
package com.caltelix.movienmasti.publicawareness.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class PublicAwarenessFragment_ViewBinding implements Unbinder {
  private PublicAwarenessFragment target;

  /**
   * Views that carry a click listener, held only so unbind can detach it.
   */
  private View view7f0a0467;

  private View view7f0a017e;

  private View view7f0a06da;

  @UiThread
  public PublicAwarenessFragment_ViewBinding(final PublicAwarenessFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One required lookup both fills the field and receives the listener;
    // DebouncingOnClickListener debounces repeated clicks before calling the handler.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'ok_button' and method 'onOkClick'");
    target.ok_button = Utils.castView(view, R.id.ok_button, "field 'ok_button'", Button.class);
    view7f0a0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_button, "field 'dismiss_button' and method 'onDismissClick'");
    target.dismiss_button = Utils.castView(view, R.id.dismiss_button, "field 'dismiss_button'", Button.class);
    view7f0a017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sortButton, "field 'sortButton'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sortRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_recycler_view, "field 'sortRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vendor_layout, "field 'sortLinearLayout' and method 'onVendorClick'");
    target.sortLinearLayout = Utils.castView(view, R.id.vendor_layout, "field 'sortLinearLayout'", LinearLayout.class);
    view7f0a06da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorClick();
      }
    });
    target.retry_loading = Utils.findRequiredViewAsType(source, R.id.retry_loading, "field 'retry_loading'", LinearLayout.class);
    target.retry_text = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retry_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAwarenessFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.ok_button = null;
    target.dismiss_button = null;
    target.sortButton = null;
    target.recyclerView = null;
    target.sortRecyclerView = null;
    target.sortLinearLayout = null;
    target.retry_loading = null;
    target.retry_text = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // callbacks hold through target.
    view7f0a0467.setOnClickListener(null);
    view7f0a0467 = null;
    view7f0a017e.setOnClickListener(null);
    view7f0a017e = null;
    view7f0a06da.setOnClickListener(null);
    view7f0a06da = null;
  }
}
