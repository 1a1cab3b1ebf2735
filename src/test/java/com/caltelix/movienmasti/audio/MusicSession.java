package com.caltelix.movienmasti.audio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.audio.favouritefragment.FavouriteFragment;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.streaming.AudioPlaybackListener;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import android.app.Activity;
import io.realm.Realm;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the music tests share: a session as the splash and the login store it, and the media around
 * the app. Robolectric's MediaPlayer plays nothing by itself: every source here is a track of
 * {@link #SONG_MILLIS} that prepares at once, so that prepare, play and completion run on the main
 * looper, whose clock {@link #play(long)} moves. Robolectric installs no content provider, so
 * Picasso's is started as a device starts it.
 */
public final class MusicSession {

  /**
   * A song's length. Robolectric runs all the frames of an animation (a list's scroll, a
   * snackbar's slide) within one idle, moving the clock on by the animation's whole length: a song
   * of a few seconds could start and end while a test waits for it.
   */
  public static final int SONG_MILLIS = 10_000;

  private MusicSession() {}

  /** Also stops what an earlier test left playing: the engine lives as long as the process. */
  public static void mediaPlays() {
    releasePlayer();
    // Each frame that an animation asks for moves the clock on by the frame delay: at a phone's
    // 16 ms, a song would end while a test waits for the server.
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    newSnackbarManager();
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  /**
   * Run after each test that plays: lets the calls its screens started answer (late answers would
   * reach the next test, whose engine shares the one MediaPlayer), then stops the music.
   */
  public static void stopPlaying() {
    try {
      Field client = ApiManager.class.getDeclaredField("client");
      client.setAccessible(true);
      Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
      TestBackend.await(() -> calls.runningCallsCount() == 0);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    play(0);
    releasePlayer();
  }

  private static void releasePlayer() {
    if (AudioStreamingManager.instance != null) {
      AudioStreamingManager.instance.cleanupPlayer(RuntimeEnvironment.getApplication(), true, true);
      AudioStreamingManager.instance = null;
    }
    if (AudioPlaybackListener.exoPlayer != null) {
      AudioPlaybackListener.exoPlayer.release();
      AudioPlaybackListener.exoPlayer = null;
    }
  }

  /**
   * A user signed in as LoginActivity stores one, with the premium status the splash stores; the
   * Geet package is the server's answer (bikash@example.com's running Geet Monthly), or, with
   * geetPaidHere, paid here alone (the backend stand-in answers purchases unpaid).
   */
  public static UserData signIn(String email, boolean geetPaidHere) {
    mediaPlays();
    UserData user = TestBackend.logIn(email, "secret123");
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    if (geetPaidHere) user.setAudioPackPurchased(true);
    Realm realm = Realm.getDefaultInstance();
    RealmCreateOrUpdate.addUserDataInfo(user, realm);
    realm.executeTransaction(r -> {
      r.delete(PremiumCheck.class);
      r.insertOrUpdate(new PremiumCheck());
    });
    return user;
  }

  /** The guest that SplashScreenActivity.performGuestLogin stores. */
  public static void signInAsGuest() {
    mediaPlays();
    UserData guest = new UserData();
    guest.setUserId(1);
    guest.setToken("");
    guest.setUserType(LinkConfig.LOGIN_GUEST);
    Realm.getDefaultInstance().executeTransaction(r -> {
      r.insertOrUpdate(guest);
      r.delete(PremiumCheck.class);
      r.insertOrUpdate(new PremiumCheck());
    });
  }

  /** Waits for the app until this media plays. */
  public static void awaitPlaying(String mediaId) {
    TestBackend.await(() -> {
      AudioStreamingManager engine = AudioStreamingManager.instance;
      return engine != null && engine.isPlaying() && mediaId.equals(engine.getCurrentAudio().getMediaId());
    });
  }

  /** Lets the music play on for a while. */
  public static void play(long millis) {
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
  }

  /**
   * The hub on its music tab (position 1), as the bottom navigation opens it, with a new default
   * EventBus: the screens of an earlier test are never stopped, so they would still take its events.
   */
  public static MainSectionActivity openMusicTab(Intent extras) {
    newDefaultEventBus();
    forgetTabLists();
    return Robolectric.buildActivity(MainSectionActivity.class, extras.putExtra("position", 1)).setup().get();
  }

  /** The music tab's lists keep their adapters in static fields, which outlive a test. */
  public static void forgetTabLists() {
    UserPlaylistFragment.adapter = null;
    FavouriteFragment.favouriteRecyclerAdapter = null;
    MainSectionActivity.downloadListPosition = -1;
  }

  /**
   * Material's SnackbarManager lives as long as the process: a snackbar that an earlier test left
   * on its screen would hold this test's back until it had faded out.
   */
  public static void newSnackbarManager() {
    try {
      Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
          .getDeclaredField("snackbarManager");
      snackbars.setAccessible(true);
      snackbars.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The screens of an earlier test are never stopped, so they would still take its events. */
  public static void newDefaultEventBus() {
    try {
      Field bus = EventBus.class.getDeclaredField("defaultInstance");
      bus.setAccessible(true);
      bus.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The music tab's page of this class, once the tab holds it. */
  public static <T extends Fragment> T page(MainSectionActivity hub, Class<T> type) {
    for (Fragment tab : hub.getSupportFragmentManager().getFragments()) {
      for (Fragment page : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
        if (type.isInstance(page)) return type.cast(page);
      }
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** The list once it holds this many rows, laid out on a phone-sized screen. */
  public static RecyclerView list(View root, int id, int rows) {
    TestBackend.await(() -> {
      RecyclerView list = root.findViewById(id);
      return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
    });
    return layOut(root.findViewById(id));
  }

  public static RecyclerView layOut(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  /** The row at this position, laid out as it is now. */
  public static View row(RecyclerView list, int position) {
    return layOut(list).findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * The intent of the screen that the last action opened (it must be this one), copied through a
   * Parcel as a device hands it over: Robolectric hands over the sender's objects.
   */
  public static Intent started(Activity from, Class<? extends Activity> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
    }
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent copy = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    copy.setExtrasClassLoader(MusicSession.class.getClassLoader());
    return copy;
  }

  /** The screen that the last action opened (it must be this one), started as {@link #started} hands it over. */
  public static <T extends Activity> T opened(Activity from, Class<T> screen) {
    return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
  }
}
