package com.caltelix.movienmasti.packages;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the payment tests share: a user signed in as the login stores one, on an empty database
 * (Robolectric installs no content provider, so Picasso's is started as a device starts it); a tap
 * on a row of a list that hears taps through RecyclerItemClickListener; the snackbar's text.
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

  public static void tap(RecyclerView list, int position) {
    View row = list.getChildAt(position);
    float x = row.getLeft() + row.getWidth() / 2f;
    float y = row.getTop() + row.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** The text of the snackbar shown in the window of this view, or null. */
  public static String snackbar(View inWindow) {
    TextView text = inWindow.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
    return text == null ? null : text.getText().toString();
  }
}
