package com.caltelix.movienmasti.packages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowTestSupport;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the payment tests share: a user signed in as the login stores one, on an empty database
 * (Robolectric installs no content provider, so Picasso's is started as a device starts it); the
 * screen that an item of the More tab's menu opens, from the program's start; a tap
 * on a row of a list that hears taps through RecyclerItemClickListener; the snackbars shown.
 */
public final class Customer {

  private Customer() {}

  public static UserData signIn(String email) {
    Realm.init(RuntimeEnvironment.getApplication());
    Robolectric.setupContentProvider(PicassoProvider.class);
    UserData user = TestBackend.logIn(email, "secret123");
    user.setLoggedin(true);
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    return user;
  }

  public static <T extends Activity> T fromMore(int row, Class<T> screen) {
    MainSectionActivity hub = Screens.launch();
    Screens.click(hub.findViewById(R.id.nav_more));
    Screens.click(TvShowTestSupport.item(hub.findViewById(R.id.menu_list), row));
    return Screens.next(hub, screen);
  }

  public static void tap(RecyclerView list, int position) {
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    View row = list.findViewHolderForAdapterPosition(position).itemView;
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
  }

  /**
   * Whether a snackbar with this text shows in the window of the view, once the one shown before
   * it has had the time to go (Screens.assertSnackbar waits for one that must show).
   */
  public static boolean snackbarShows(View inWindow, String text) {
    for (int i = 0; i < 40; i++) {
      if (Screens.snackbarShows(inWindow.getRootView(), text)) return true;
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    return false;
  }
}
