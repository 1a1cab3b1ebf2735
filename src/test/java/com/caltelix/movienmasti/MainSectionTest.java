/*
 * Robolectric tests of the main screen. Each one launches the app to MainSectionActivity through
 * AppStart, drives a view or menu, and idles the main looper so fragment transactions commit
 * before the container's fragment is checked. Activities opened from the hub are checked through
 * the next started Intent instead. The rename test seeds a local Realm playlist, waits on the test
 * backend for the server's list, and checks the dialog's toasts, which assumes the order: sign in,
 * seed, launch.
 */
package com.caltelix.movienmasti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.caltelix.movienmasti.audio.AudioFragment;
import com.caltelix.movienmasti.movie.list.MovieFragment;
import com.caltelix.movienmasti.musicvideos.list.MusicVideosFragment;
import com.caltelix.movienmasti.setting.MoreFragment;
import com.caltelix.movienmasti.testsupport.AppStart;
import com.caltelix.movienmasti.testsupport.SignedIn;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.tvshows.TvShowFragment;
import com.caltelix.movienmasti.audio.subscriptionfragment.MusicSubscriptionFragment;
import com.caltelix.movienmasti.channel.ChannelActivity;
import com.caltelix.movienmasti.elearning.ELearningFragment;
import com.caltelix.movienmasti.onlinenews.list.OnlineNewsActivity;
import com.caltelix.movienmasti.publicawareness.list.PublicAwarenessFragment;
import com.caltelix.movienmasti.purchaseditems.KoseliFragment;
import com.caltelix.movienmasti.purchaseditems.PurchasedItemsActivity;
import com.caltelix.movienmasti.setting.SettingActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import io.realm.Realm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The main screen: its bottom navigation and its menu reach each section; a push for a section
 * opens it; the playlist menu renames a playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSectionTest {

  /**
   * The test backend starts once for the whole class, before any test launches the app.
   */
  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /**
   * Closes every screen after each test, so the next launch starts from a fresh hub.
   */
  @After
  public void closeScreens() {
    AppStart.closeAll();
  }

  private static Activity startApp() {
    // Launches from the launcher intent and returns the first activity that is a
    // MainSectionActivity.
    return AppStart.launch(AppStart.launcherIntent(), activity -> activity instanceof MainSectionActivity);
  }

  private static Fragment shown(Activity hub) {
    // Runs pending main-thread work so a just-requested fragment replacement is committed before
    // the container is read.
    shadowOf(Looper.getMainLooper()).idle();
    return ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  @Test
  public void theBottomNavigationAndTheMenuReachEachSection() {
    Activity hub = startApp();
    // LinkedHashMap keeps insertion order, so the tabs are clicked in the listed order. The
    // nav_tvshows item is expected to show AudioFragment.
    Map<Integer, Class<?>> tabs = new LinkedHashMap<>();
    tabs.put(R.id.nav_tvshows, AudioFragment.class);
    tabs.put(R.id.nav_movies, MovieFragment.class);
    tabs.put(R.id.nav_musicvideos, MusicVideosFragment.class);
    tabs.put(R.id.nav_more, MoreFragment.class);
    for (Map.Entry<Integer, Class<?>> tab : tabs.entrySet()) {
      // Each click is followed by shown(), which idles the looper before the check.
      hub.findViewById(tab.getKey()).performClick();
      assertTrue(tab.getValue().isInstance(shown(hub)));
    }

    // The section menu: each item shows its section in the hub, or opens its screen.
    Map<Integer, Class<?>> sections = new LinkedHashMap<>();
    sections.put(R.id.nav_livetv, ChannelActivity.class);
    sections.put(R.id.nav_news, OnlineNewsActivity.class);
    sections.put(R.id.nav_tv_shows, TvShowFragment.class);
    sections.put(R.id.nav_awareness, PublicAwarenessFragment.class);
    sections.put(R.id.nav_elearning, ELearningFragment.class);
    sections.put(R.id.nav_music_subscription, MusicSubscriptionFragment.class);
    sections.put(R.id.nav_koseli, KoseliFragment.class);
    sections.put(R.id.nav_purchased_items, PurchasedItemsActivity.class);
    sections.put(R.id.nav_settings, SettingActivity.class);
    for (Map.Entry<Integer, Class<?>> section : sections.entrySet()) {
      hub.findViewById(R.id.ham_menu).performClick();
      // A fresh popup is opened for each item, and the latest one recorded by the shadow is used.
      PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
      // Calls the popup's listener directly with the item, bypassing on-screen menu layout.
      shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(section.getKey()));
      // Items mapped to an Activity class must start that screen; the others must put the fragment
      // into the hub's container.
      if (Activity.class.isAssignableFrom(section.getValue())) {
        // getNextStartedActivity removes the Intent from the queue, so each iteration sees only
        // the activity that its own item started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(section.getValue().getName(), started.getComponent().getClassName());
      } else {
        assertTrue(section.getValue().isInstance(shown(hub)));
      }
    }
  }

  @Test
  public void aPushForASectionOpensIt() {
    startApp();
    Intent push = new Intent(RuntimeEnvironment.getApplication(), MainSectionActivity.class);
    // A push carrying position 3 and redirect "musicvideo" must land on the music-video section.
    push.putExtra("position", 3);
    push.putExtra("redirect", "musicvideo");
    Activity hub = AppStart.open(push);
    assertTrue(shown(hub) instanceof MusicVideosFragment);
  }

  private static UserSavedPlaylistList playlist(String id, String name, long date) {
    UserSavedPlaylistList playlist = new UserSavedPlaylistList();
    playlist.setId(id);
    playlist.setName(name);
    playlist.setDate(date);
    return playlist;
  }

  /**
   * Depth-first search for the first EditText in a view tree; returns null when none exists.
   */
  private static EditText field(View view) {
    if (view instanceof EditText) return (EditText) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      EditText found = field(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** The music tab's playlist page, once the server's playlists have been stored and listed. */
  private static RecyclerView playlistsLoaded(Activity hub) {
    // The nav_tvshows item shows the music fragment, and page 2 of its ViewPager is the playlist
    // page.
    hub.findViewById(R.id.nav_tvshows).performClick();
    Fragment music = shown(hub);
    ((ViewPager) music.getView().findViewById(R.id.fragment_container)).setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    UserPlaylistFragment playlists = null;
    // Scans the child fragments and keeps the last UserPlaylistFragment found.
    for (Fragment page : music.getChildFragmentManager().getFragments()) {
      if (page instanceof UserPlaylistFragment) playlists = (UserPlaylistFragment) page;
    }
    View page = playlists.getView();
    // The page's progress bar, an id from the com.dordevex resources, is treated as gone once the
    // server's playlists have been stored and listed.
    TestBackend.await(() -> page.findViewById(com.dordevex.R.id.progress_bar).getVisibility() == View.GONE);
    return page.findViewById(R.id.recycler_view);
  }

  @Test
  public void thePlaylistMenuRenamesAPlaylistButNotToAnEmptyOrTakenName() {
    // asha's "Road Trip" is kept on the server; "Morning Mix" she made here earlier.
    SignedIn.as("asha@example.com", "secret123");
    // The local playlist is stored before launch so that the rename dialog's duplicate check can
    // see "Morning Mix".
    Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(playlist("p1", "Morning Mix", 1)));
    Activity hub = startApp();
    RecyclerView list = playlistsLoaded(hub);
    // The first row's menu is the server's "Road Trip", as the title check below confirms.
    list.getChildAt(0).findViewById(R.id.menu).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Road Trip", ((TextView) hub.findViewById(R.id.playlist_title)).getText().toString());

    hub.findViewById(R.id.edit_playlist).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText name = field(dialog.getWindow().getDecorView());
    // An empty name and a case-differing duplicate, "morning mix" against "Morning Mix", must each
    // be refused with their toast, and the dialog must stay open.
    String[][] tries = {{"", "Playlist Name is empty."}, {"morning mix", "Playlist already exists."}};
    for (String[] attempt : tries) {
      name.setText(attempt[0]);
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      assertEquals(attempt[1], ShadowToast.getTextOfLatestToast());
      assertTrue(dialog.isShowing());
    }
    // A new name must be accepted.
    name.setText("Highway Hits");
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertEquals("Playlist edited successfully.", ShadowToast.getTextOfLatestToast());

    // Another tab, then music again: the server's playlists arrive once more.
    hub.findViewById(R.id.nav_movies).performClick();
    list = playlistsLoaded(hub);
    // Still two rows, so the rename replaced the playlist rather than adding one, and the first
    // row now shows the new name.
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("Highway Hits", ((TextView) list.getChildAt(0).findViewById(R.id.audio_name)).getText().toString());
  }
}
