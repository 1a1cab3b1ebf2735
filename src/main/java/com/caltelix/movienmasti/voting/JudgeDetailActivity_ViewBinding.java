/*
 * Looks up each view that JudgeDetailActivity's annotated fields need and assigns it straight into
 * those package-visible fields, then can clear them again. Construction does the lookup once, from
 * the activity's decor view unless another root is given. unbind nulls every field and the held
 * activity, and may be called only once.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class JudgeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private JudgeDetailActivity target;

    @UiThread
    public JudgeDetailActivity_ViewBinding(JudgeDetailActivity target) {
        // Uses the window's decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudgeDetailActivity_ViewBinding(JudgeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the source or the view has
        // another type, naming the quoted field in its message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title, "field 'toolbarTitle'", TextView.class);
        target.bannerImage = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.banner_image, "field 'bannerImage'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.image, "field 'image'", ImageView.class);
        target.description = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.description, "field 'description'", TextView.class);
        target.voteButtonLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.button_layout, "field 'voteButtonLayout'", LinearLayout.class);
        target.placeholderName = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.placeholder_text, "field 'placeholderName'", TextView.class);
        target.consNumberLayout = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.contestantNoLayout, "field 'consNumberLayout'", LinearLayout.class);
        target.location = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.location, "field 'location'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgeDetailActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the activity with no view references; reading any of these fields after this
        // point gives null.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.bannerImage = null;
        target.name = null;
        target.image = null;
        target.description = null;
        target.voteButtonLayout = null;
        target.placeholderName = null;
        target.consNumberLayout = null;
        target.location = null;
    }
}
