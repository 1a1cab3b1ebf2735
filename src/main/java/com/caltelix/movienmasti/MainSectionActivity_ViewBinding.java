/*
 * Binds MainSectionActivity's view fields to views found by id, and clears them again, under
 * ButterKnife's Unbinder contract. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Each lookup fails at bind time if its id is
 * missing or the view has the wrong type. unbind nulls every bound field and may run only once.
 */
package com.caltelix.movienmasti;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainSectionActivity_ViewBinding implements Unbinder {
   private MainSectionActivity target;

   @UiThread
   public MainSectionActivity_ViewBinding(MainSectionActivity target) {
      // Uses the decor view, so the activity's content view must already be set or the lookups
      // fail.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public MainSectionActivity_ViewBinding(MainSectionActivity target, View source) {
      this.target = target;
      // The toolbar id is resolved through com.dordevex.R rather than this package's R, so that id
      // must exist in the merged resources.
      target.toolbar = Utils.findRequiredViewAsType(source, com.dordevex.R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.ham_menu = Utils.findRequiredViewAsType(source, R.id.ham_menu, "field 'ham_menu'", ImageView.class);
      target.title_menu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'title_menu'", TextView.class);
      // The field adLinlay is bound to the view with id gad_bottom; the names differ, so renaming
      // either side must keep this mapping.
      target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
      target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
      target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNavigationView.class);
      target.main_progress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'main_progress'", ProgressBar.class);
      // These three are bound as plain View objects, so only the id must exist and no type is
      // checked.
      target.popupMenu = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu'");
      target.playlistPopUpMenu = Utils.findRequiredView(source, R.id.playlist_popup, "field 'playlistPopUpMenu'");
      target.dim = Utils.findRequiredView(source, R.id.dim, "field 'dim'");
   }

   @Override
   @CallSuper
   public void unbind() {
      MainSectionActivity target = this.target;
      // A second unbind finds target already null and throws, so callers must unbind at most once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields so that this binding no longer holds the activity.
         this.target = null;
         target.toolbar = null;
         target.ham_menu = null;
         target.title_menu = null;
         target.adLinlay = null;
         target.nitvAdImageView = null;
         target.bottom_navigation = null;
         target.main_progress = null;
         target.popupMenu = null;
         target.playlistPopUpMenu = null;
         target.dim = null;
      }
   }
}
