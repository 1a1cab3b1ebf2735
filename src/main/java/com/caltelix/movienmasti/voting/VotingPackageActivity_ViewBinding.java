/*
 * Binds each view of VotingPackageActivity's layout to a field of the activity by id, and clears
 * the fields again. The one-argument constructor searches the window's decor view, and the
 * two-argument one does the lookups. Each lookup throws if the id is missing or the view has the
 * wrong type, and the error message names the field. unbind nulls every bound field and can run
 * only once per binding.
 */
package com.caltelix.movienmasti.voting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevex.R;

public class VotingPackageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind and used as the guard against a second unbind.
     */
    private VotingPackageActivity target;

    @UiThread
    public VotingPackageActivity_ViewBinding(VotingPackageActivity target) {
        // Searching from the decor view covers the whole window, not only the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VotingPackageActivity_ViewBinding(VotingPackageActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.title, "field 'toolbarTitle'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.image, "field 'image'", ImageView.class);
        target.consNumber = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.number, "field 'consNumber'", TextView.class);
        target.packageRecycler = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.package_recycler, "field 'packageRecycler'", RecyclerView.class);
        // paymentView and stripeDialog are bound as plain View with no type check, unlike the
        // fields above.
        target.paymentView = Utils.findRequiredView(source, com.caltelix.movienmasti.R.id.payment_options, "field 'paymentView'");
        target.stripeDialog = Utils.findRequiredView(source, com.caltelix.movienmasti.R.id.strip_dialog, "field 'stripeDialog'");
        // toolbar and dim come from com.dordevex.R, and the other ids come from
        // com.caltelix.movienmasti.R.
        target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
        target.voteBtn = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.vote_btn, "field 'voteBtn'", Button.class);
        target.loader = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.loader, "field 'loader'", LinearLayout.class);
        target.loadingMessage = Utils.findRequiredViewAsType(source, com.caltelix.movienmasti.R.id.loading_message, "field 'loadingMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VotingPackageActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this point, any activity code that reads these fields gets null.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.name = null;
        target.image = null;
        target.consNumber = null;
        target.packageRecycler = null;
        target.paymentView = null;
        target.stripeDialog = null;
        target.dim = null;
        target.voteBtn = null;
        target.loader = null;
        target.loadingMessage = null;
    }
}
