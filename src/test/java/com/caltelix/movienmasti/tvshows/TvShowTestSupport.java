package com.caltelix.movienmasti.tvshows;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.Picasso;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the TV show, YouTube, e-learning and TV-show module tests share: the guest session that
 * the start gives, Picasso (whose provider no manifest merge installs here), a screen shown before
 * the answers of its requests, and a list's item laid out for a tap.
 */
public final class TvShowTestSupport {

  private TvShowTestSupport() {}

  /** A guest session, as the start's guest login stores it, and Picasso. */
  public static void guest() {
    try {
      Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
    } catch (IllegalStateException alreadySet) {
      // one instance for the whole run
    }
    Realm.getDefaultInstance()
        .executeTransaction(
            realm -> {
              UserData guest = new UserData();
              guest.setUserId(1);
              guest.setToken("");
              guest.setUserType(LinkConfig.LOGIN_GUEST);
              realm.insertOrUpdate(guest);
            });
  }

  /**
   * The activity, shown before the answers of the requests it starts come in, as they do over a
   * real network: a search screen enables its menu's search item when its answer comes, so the
   * menu must be there by then.
   */
  public static <T extends Activity> T showBeforeTheAnswers(Class<T> screen, Intent intent) {
    TestScheduler io = new TestScheduler();
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    T activity;
    try {
      activity = Robolectric.buildActivity(screen, intent).setup().get();
    } finally {
      // only the io scheduler: TestBackend counts the app's running tasks through the schedule handler
      RxJavaPlugins.setIoSchedulerHandler(null);
    }
    io.triggerActions();
    return activity;
  }

  /** The view of a list's item, after a layout of the list. */
  public static View item(RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** A tap on a list's item, as a list that watches touches (RecyclerItemClickListener) sees it. */
  public static void tap(RecyclerView list, int position) {
    View child = item(list, position);
    float x = child.getLeft() + child.getWidth() / 2f;
    float y = child.getTop() + child.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** The text of the snackbar the activity shows, or null. */
  public static String snackbar(Activity activity) {
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    return text == null ? null : text.getText().toString();
  }
}
