/*
 * Plays albums of the music home and the playlists made from their songs, each test opening the
 * hub's music tab anew and going from the home list's second row into AudioPlayerActivity through
 * openAlbum. The add-to-playlist helpers are shared: addToPlaylist opens the song menu's dialog
 * for one track, and addToNewPlaylist types a name there and submits, whose result later steps
 * read through the playlists page, Realm or the playlist player. Playback is checked by media id
 * through MusicSession.awaitPlaying and AudioStreamingManager.instance, and stopped after each
 * test.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity.UserPlaylistPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2: an album of the music home plays in AudioPlayerActivity, a song of its queue is played
 * from the queue, the song menu adds a song to a new playlist, and the playlists tab plays that
 * playlist in UserPlaylistPlayerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumAndPlaylistPlayerTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  /**
   * Reads the audio_name text of a row, used alike for album tracks, queue entries and playlists.
   */
  private static String name(View row) {
    return ((TextView) row.findViewById(R.id.audio_name)).getText().toString();
  }

  /** The album or playlist at this place of the music home's "Albums and Playlists" row. */
  private static AudioPlayerActivity openAlbum(int position) {
    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View home = MusicSession.page(hub, MusicHomeFragment.class).getView();
    // Row 1 of the home list is the albums row; position picks an item of its horizontal list, 0 a
    // free album and 1 a premium one in these tests.
    View albums = MusicSession.row(MusicSession.list(home, R.id.recycler_view, 3), 1);
    MusicSession.row(MusicSession.layOut(albums.findViewById(R.id.genre_horizontal_recycler_view)), position).performClick();
    return MusicSession.opened(hub, AudioPlayerActivity.class);
  }

  /**
   * The steps build on each other: the queue read after track 1 plays holds the album's songs, and
   * the playlist looked for on the playlists page is the one made here from track 0.
   */
  @Test
  public void playsAnAlbumAndItsQueueThenASongAddedToANewPlaylist() {
    MusicSession.signIn("asha@example.com", true);
    AudioPlayerActivity album = openAlbum(0);

    // Three rows of the album's tracks are read; row 1 is Pahadi Hawa.
    RecyclerView tracks = MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 3);
    assertEquals("Pahadi Hawa", name(MusicSession.row(tracks, 1)));
    MusicSession.row(tracks, 1).performClick();
    MusicSession.awaitPlaying("pahadi-hawa");

    // The queue is shown by its button before its recycler is read from queue_list.
    album.findViewById(R.id.show_queue_list).performClick();
    RecyclerView queue = MusicSession.list(album.findViewById(R.id.queue_list), R.id.queue_recycler, 3);
    assertEquals("Sano Sano Kura", name(MusicSession.row(queue, 2)));
    MusicSession.row(queue, 2).performClick();
    MusicSession.awaitPlaying("sano-sano-kura");

    // Track 0, Resham Firiri as the playlist player shows below, goes into a new playlist named
    // Evening.
    addToNewPlaylist(album, tracks, 0, "Evening");

    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View playlistsPage = MusicSession.page(hub, UserPlaylistFragment.class).getView();
    // Waits for the playlists page to finish loading before two rows are read.
    TestBackend.await(() -> playlistsPage.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    RecyclerView playlists = MusicSession.list(playlistsPage, R.id.recycler_view, 2);
    // The page is read with two rows whose order this test does not fix, so Evening is taken from
    // whichever row carries its name; if neither does, row 1 is taken and the next assertion
    // fails.
    View evening = name(MusicSession.row(playlists, 0)).equals("Evening")
        ? MusicSession.row(playlists, 0) : MusicSession.row(playlists, 1);
    assertEquals("Evening", name(evening));
    evening.performClick();
    UserPlaylistPlayerActivity player = MusicSession.opened(hub, UserPlaylistPlayerActivity.class);
    RecyclerView songs = MusicSession.list(player.getWindow().getDecorView(), R.id.recycler_view, 1);
    assertEquals("Resham Firiri", name(MusicSession.row(songs, 0)));
    MusicSession.row(songs, 0).performClick();
    MusicSession.awaitPlaying("resham-firiri");
  }

  @Test
  public void aSongPlayedNextComesRightAfterThePlayingSong() {
    MusicSession.signIn("asha@example.com", true);
    AudioPlayerActivity album = openAlbum(0);
    RecyclerView tracks = MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 3);
    MusicSession.row(tracks, 1).performClick();
    MusicSession.awaitPlaying("pahadi-hawa");

    // With Pahadi Hawa playing, track 0's "play next" must put Resham Firiri right behind it: the
    // queue then shows the playing song at 0 and Resham Firiri at 1.
    MusicSession.row(tracks, 0).findViewById(R.id.menu).performClick();
    album.findViewById(R.id.play_next).performClick();
    album.findViewById(R.id.show_queue_list).performClick();
    RecyclerView queue = MusicSession.list(album.findViewById(R.id.queue_list), R.id.queue_recycler, 3);
    assertEquals("Pahadi Hawa", name(MusicSession.row(queue, 0)));
    assertEquals("Resham Firiri", name(MusicSession.row(queue, 1)));
  }

  @Test
  public void aPlaylistPlayingIsOpenedAgainFromItsNotification() throws Exception {
    MusicSession.signIn("asha@example.com", true);
    AudioPlayerActivity album = openAlbum(0);
    RecyclerView tracks = MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 3);
    addToNewPlaylist(album, tracks, 0, "Evening");
    // The new playlist is read back from Realm and detached with copyFromRealm before it goes into
    // the intent as the "playlist" extra.
    UserSavedPlaylistList evening = Realm.getDefaultInstance().copyFromRealm(Realm.getDefaultInstance()
        .where(UserSavedPlaylistList.class).equalTo("name", "Evening").findFirst());
    // The player is built directly with that playlist, without passing through the playlists page.
    UserPlaylistPlayerActivity player = Robolectric.buildActivity(UserPlaylistPlayerActivity.class,
        new Intent().putExtra("playlist", evening)).setup().get();
    MusicSession.row(MusicSession.list(player.getWindow().getDecorView(), R.id.recycler_view, 1), 0).performClick();
    MusicSession.awaitPlaying("resham-firiri");

    // Building and starting the streaming service while the playlist plays gives its foreground
    // notification, whose content intent is the tap target.
    AudioStreamingService notifying = Robolectric.buildService(AudioStreamingService.class).create().startCommand(0, 1).get();
    PendingIntent tap = shadowOf(notifying).getLastForegroundNotification().contentIntent;
    // Sending the notification's intent must open UserPlaylistPlayerActivity again, started from
    // the first player, with Evening in its toolbar.
    tap.send();
    UserPlaylistPlayerActivity again = MusicSession.opened(player, UserPlaylistPlayerActivity.class);
    assertEquals("Evening", ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
  }

  /** The song menu's "add to playlist", from the menu of this track of the album. */
  private static Dialog addToPlaylist(AudioPlayerActivity album, RecyclerView tracks, int track) {
    // The menu button's popup is looked up in the album screen, where add_to_playlist is then
    // clicked; the dialog it shows is returned.
    MusicSession.row(tracks, track).findViewById(R.id.menu).performClick();
    album.findViewById(R.id.add_to_playlist).performClick();
    return ShadowDialog.getLatestDialog();
  }

  /** The song menu's "add to playlist" of this track, into a new playlist of this name. */
  private static void addToNewPlaylist(AudioPlayerActivity album, RecyclerView tracks, int track, String name) {
    Dialog dialog = addToPlaylist(album, tracks, track);
    // The dialog has a field for a new playlist's name and a submit button, besides the list of
    // existing playlists that the duplicate test uses.
    EditText playlistName = dialog.findViewById(R.id.name);
    playlistName.performClick();
    playlistName.setText(name);
    dialog.findViewById(R.id.submit_btn).performClick();
  }

  @Test
  public void aSongThatThePlaylistHoldsIsNotAddedTwice() {
    MusicSession.signIn("asha@example.com", true);
    AudioPlayerActivity album = openAlbum(0);
    RecyclerView tracks = MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 3);
    addToNewPlaylist(album, tracks, 0, "Evening");

    // Opens the same dialog for the same track and taps every row named Evening, so the order of
    // playlists in its list does not matter.
    Dialog dialog = addToPlaylist(album, tracks, 0);
    RecyclerView playlists = MusicSession.layOut(dialog.findViewById(R.id.playlist_recycler));
    for (int row = 0; row < playlists.getAdapter().getItemCount(); row++) {
      View playlist = MusicSession.row(playlists, row);
      if (((TextView) playlist.findViewById(R.id.playlist_name)).getText().toString().equals("Evening")) {
        playlist.performClick();
      }
    }
    assertEquals("Playlist already contains this track.", ShadowToast.getTextOfLatestToast());
    // Together with the toast, one item in Evening shows the second add was refused.
    assertEquals(1, Realm.getDefaultInstance().where(UserSavedPlaylistList.class)
        .equalTo("name", "Evening").findFirst().getItem().size());
  }

  @Test
  public void aPremiumAlbumIsOfferedForSaleAndNothingPlays() {
    // A user without the package opens item 1 of the albums row, a premium album; its screen shows
    // the sale snackbar.
    MusicSession.signIn("asha@example.com", false);
    AudioPlayerActivity album = openAlbum(1);
    RecyclerView tracks = MusicSession.list(album.getWindow().getDecorView(), R.id.recycler_view, 1);
    assertSnackbar("This is a PREMIUM playlist. To play/download, buy a GEET package", album.findViewById(android.R.id.content));

    MusicSession.row(tracks, 0).performClick();
    // MusicSession.play(500) runs before the check, so the tap's effect has time to show; no
    // current audio then means nothing was started.
    MusicSession.play(500);
    assertNull(AudioStreamingManager.instance.getCurrentAudio());
  }
}
