/*
 * Walks one user's playlists through the music tab's UserPlaylistFragment, opening the hub through
 * MusicTab and acting only through views, dialogs and toasts. The first test's steps depend on
 * each other in order: the playlist made first is the one the artist's song goes into, then
 * renamed, played and deleted, so no step can move or run alone. The second test checks that a
 * user without the package gets a snackbar, no dialog and no player. Before each test the EventBus
 * and SnackbarManager are new, and after it the screens MusicTab opened are paused and stopped.
 */
package com.caltelix.movienmasti.audio.browse;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity.UserPlaylistPlayerActivity;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: the user's playlists, the music tab's UserPlaylistFragment. A logged-in user's playlists
 * kept on the server are listed with the ones made here; one is made, given a song from an
 * artist's song menu (PlaylistDialog), renamed and deleted from the hub's playlist menu, and
 * opened in UserPlaylistPlayerActivity. Making or playing one needs the Geet package, which the
 * server's login answer gives bikash@example.com (his running Geet Monthly).
 */
@RunWith(RobolectricTestRunner.class)
public class UserPlaylistsTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /**
   * Runs before every test, not once per class, because each test opens its own hub while the
   * screens of the previous test still exist.
   */
  @Before
  public void freshSingletons() {
    MusicTab.freshSingletons();
  }

  /**
   * Pairs with freshSingletons: every screen opened through MusicTab.open or show is paused and
   * stopped, and the list is emptied so the next test starts with none registered.
   */
  @After
  public void closeScreens() {
    MusicTab.closeAll();
  }

  /**
   * Finds the UserPlaylistFragment among the music tab's pages and hands its recycler_view, with
   * the row count given, to MusicSession.list.
   */
  private static RecyclerView playlists(MainSectionActivity hub, int rows) {
    return MusicSession.list(MusicTab.page(hub, UserPlaylistFragment.class).getView(), R.id.recycler_view, rows);
  }

  /**
   * Reads the audio_name text of the row at this position; the cast fails if that view is not a
   * TextView.
   */
  private static String name(RecyclerView playlists, int position) {
    return ((TextView) MusicSession.row(playlists, position).findViewById(R.id.audio_name)).getText().toString();
  }

  @Test
  public void aPlaylistIsMadeFilledRenamedPlayedAndDeleted() {
    MusicSession.signIn("bikash@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    View tab = MusicTab.page(hub, UserPlaylistFragment.class).getView();
    // Waits until the page's progress bar is gone, so the list read after the create is the loaded
    // one and not a state the server's answer later replaces.
    TestBackend.await(() -> tab.findViewById(com.dordevex.R.id.progress_bar).getVisibility() == View.GONE);

    hub.findViewById(R.id.add_playlist).performClick();
    MusicSession.play(0);
    AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText field = create.findViewById(R.id.playlist_name);
    // The field is clicked before its text is set, as a user's tap would come first.
    field.performClick();
    field.setText("Chill");
    create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals("Playlist created successfully.", ShadowToast.getTextOfLatestToast());
    // The list object taken here is kept for the whole test, so the rename and delete below are
    // checked on the same RecyclerView the page showed after the create.
    RecyclerView playlists = playlists(hub, 1);
    assertEquals("Chill", name(playlists, 0));
    MusicSession.row(playlists, 0).performClick();
    // Chill has no song yet at this point, so the tap is expected to give this toast.
    assertEquals("Playlist is empty!", ShadowToast.getTextOfLatestToast());

    // An artist's song, from its menu, into the new playlist.
    ArtistDetailActivity artist = MusicTab.artistOfTheBanner(hub);
    // Tab 0 of the artist's pager is read with two rows; the menu of row 1 opens the song menu,
    // whose popup_menu is looked up in the artist screen.
    MusicSession.row(MusicTab.pagerTab(artist, 0, 2), 1).findViewById(R.id.menu).performClick();
    artist.findViewById(R.id.popup_menu).findViewById(R.id.add_to_playlist).performClick();
    Dialog addTo = ShadowDialog.getLatestDialog();
    // Row 0 of the dialog's playlist list is expected to be Chill; tapping it adds the song and
    // gives the toast naming that playlist.
    MusicSession.row(MusicSession.layOut(addTo.findViewById(R.id.playlist_recycler)), 0).performClick();
    assertEquals("Track added to Chill.", ShadowToast.getTextOfLatestToast());

    MusicSession.row(playlists, 0).findViewById(R.id.menu).performClick();
    hub.findViewById(R.id.edit_playlist).performClick();
    MusicSession.play(0);
    // The edit dialog's field has no id of its own: it is reached below as the first child of
    // AlertDialog's custom panel, so a change to that dialog's layout breaks the lookup.
    AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Evening");
    edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals("Playlist edited successfully.", ShadowToast.getTextOfLatestToast());
    assertEquals("Evening", name(playlists, 0));

    // Tapping the filled playlist now starts the player; its intent's "playlist" parcelable
    // carries the new name and, as first item, the artist's song, whose slug is pahadi-hawa.
    MusicSession.row(playlists, 0).performClick();
    UserSavedPlaylistList played = MusicSession.started(hub, UserPlaylistPlayerActivity.class).getParcelableExtra("playlist");
    assertEquals("Evening", played.getName());
    assertEquals("pahadi-hawa", played.getItem().get(0).getSlug());

    MusicSession.row(playlists, 0).findViewById(R.id.menu).performClick();
    hub.findViewById(R.id.delete_playlist).performClick();
    // No confirmation is clicked: right after the menu item the adapter is expected to hold zero
    // items.
    assertEquals(0, playlists.getAdapter().getItemCount());
  }

  @Test
  public void withoutTheGeetPackageNoneIsMadeOrPlayed() {
    MusicSession.signIn("asha@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    // Read at once, without the progress bar wait of the first test; row 0 must exist for the tap
    // below.
    RecyclerView playlists = playlists(hub, 1);

    hub.findViewById(R.id.add_playlist).performClick();
    assertSnackbar("You should buy Geet package to enable this feature.", playlists);
    // Null here means no dialog was shown during this test, as Robolectric starts each test with
    // fresh shadow state.
    assertNull(ShadowDialog.getLatestDialog());
    MusicSession.row(playlists, 0).performClick();
    assertNull(shadowOf(hub).getNextStartedActivity());
  }
}
