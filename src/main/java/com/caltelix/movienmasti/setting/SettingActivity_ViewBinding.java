/*
 * Binds SettingActivity's three views, the back button and the two lists, into its fields and
 * clears them again on unbind, following the same one-time pattern as the other binding classes.
 */
package com.caltelix.movienmasti.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.movienmasti.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backBtn'", ImageView.class);
        target.list_about = Utils.findRequiredViewAsType(source, R.id.list_about, "field 'list_about'", RecyclerView.class);
        target.list_account = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'list_account'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.list_about = null;
        target.list_account = null;
    }
}
