/*
 * Binds views from NotificationActivity's layout into the activity's fields, and clears those
 * fields again on unbind. The one-argument constructor searches under the window's decor view.
 * Each lookup throws if its id is missing or the view has another type, naming the field in the
 * message. unbind can run once per binding object.
 */
package com.caltelix.movienmasti.notificationlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // when this binding is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.todayRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_recycler, "field 'todayRecyclerView'", RecyclerView.class);
    // The id comes from com.dordevex.R rather than the app's R. The view must still be in this
    // activity's inflated layout.
    target.progressBar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.newNotiCount = Utils.findRequiredViewAsType(source, R.id.new_noti_count, "field 'newNotiCount'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.todayLayout = Utils.findRequiredViewAsType(source, R.id.todayLayout, "field 'todayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be collected
    // once the view hierarchy goes away.
    target.backBtn = null;
    target.todayRecyclerView = null;
    target.progressBar = null;
    target.newNotiCount = null;
    target.header = null;
    target.todayLayout = null;
  }
}
