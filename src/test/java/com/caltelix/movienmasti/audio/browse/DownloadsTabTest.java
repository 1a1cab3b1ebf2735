/*
 * Checks that the music tab's downloads section lists what Realm holds, played the way each kind
 * of download is played. The test seeds two single songs and one album into Realm: one song has a
 * file that exists, and the other points at a path that was never created. It then opens the hub
 * with a downloadPosition extra. The tab helper switches the downloads ViewPager and finds the
 * matching child page. The test asserts the rows shown, what Realm keeps afterwards, and which
 * player each row click starts with which extras.
 */
package com.caltelix.movienmasti.audio.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadListFragment;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadedMusicFragment;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.io.File;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: the music tab's downloads (DownloadedMusicFragment, a DownloadListFragment a tab), opened
 * as the download's notification opens the hub: the songs and albums kept as DownloadService
 * keeps them, a song played from its file, an album opened in its player; a song whose file is
 * gone is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {

  /**
   * Runs once for the whole class, while per-test state is reset in freshSingletons before each
   * test.
   */
  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Before
  public void freshSingletons() {
    MusicTab.freshSingletons();
  }

  @After
  public void closeScreens() {
    MusicTab.closeAll();
  }

  /** A song downloaded as DownloadService stores it: its file's path in releasedDate. */
  private static DownloadRealmData downloaded(String slug, String title, String file, long date) {
    // Only type, slug, title and the file path are set on the item, and nothing else about the
    // song is needed for the downloads list.
    Item song = new Item();
    song.setType("track");
    song.setSlug(slug);
    song.setTitle(title);
    song.setReleasedDate(file);
    DownloadRealmData download = new DownloadRealmData();
    // The id joins slug and date, so "resham-firiri" with 2000 gives "resham-firiri2000", and the
    // two songs get distinct primary keys for insertOrUpdate.
    download.setId(slug + date);
    download.setDate(date);
    download.setItem(song);
    return download;
  }

  /**
   * Returns the list of the downloads pager's tab at this position once it shows the given number
   * of rows. The page is matched by its "position" argument rather than by its index among the
   * child fragments, because the child fragment manager can hold more than one page.
   */
  private static RecyclerView tab(DownloadedMusicFragment downloads, int position, int rows) {
    ((ViewPager) downloads.getView().findViewById(R.id.fragment_container)).setCurrentItem(position);
    MusicSession.play(0);
    for (Fragment page : downloads.getChildFragmentManager().getFragments()) {
      if (page instanceof DownloadListFragment && page.getArguments().getInt("position") == position) {
        return MusicSession.list(page.getView(), R.id.recycler_view, rows);
      }
    }
    // Reached when no child DownloadListFragment carries the requested position, so the test fails
    // naming that position.
    throw new AssertionError("no tab " + position);
  }

  @Test
  public void theSongsAndAlbumsKeptAreListedAndPlayed() throws IOException {
    MusicSession.signIn("asha@example.com", true);
    // A real temporary file gives the first song a path that exists, and the second song's path
    // adds ".gone" to it, a file that is never created.
    File kept = File.createTempFile("resham-firiri", ".mp3");
    DownloadRealmData song = downloaded("resham-firiri", "Resham Firiri", kept.getPath(), 2000);
    AlbumDownloadRealmData album = new AlbumDownloadRealmData();
    album.setId("folk-hits");
    album.setTitle("Folk Hits");
    album.setDate(3000);
    // The album's one item is the same song record, which is why the player is later told a count
    // of 1.
    album.getItemList().add(song);
    // All three records are written in one transaction before the hub opens, so the downloads
    // pages see them on their first load.
    Realm.getDefaultInstance().executeTransaction(realm -> {
      realm.insertOrUpdate(song);
      realm.insertOrUpdate(downloaded("pahadi-hawa", "Pahadi Hawa", kept.getPath() + ".gone", 1000));
      realm.insertOrUpdate(album);
    });

    MainSectionActivity hub = MusicTab.open(new Intent().putExtra("downloadPosition", 0));
    DownloadedMusicFragment downloads = MusicTab.page(hub, DownloadedMusicFragment.class);
    // One row is expected although two songs were stored: only the song whose file exists is
    // listed.
    RecyclerView songs = tab(downloads, 0, 1);
    assertEquals("Resham Firiri", ((TextView) MusicSession.row(songs, 0).findViewById(R.id.audio_name)).getText().toString());
    // Realm itself now holds one song, so the song with the missing file was deleted from storage,
    // not just left out of the list.
    assertEquals(1, Realm.getDefaultInstance().where(DownloadRealmData.class).findAll().size());

    MusicSession.row(songs, 0).performClick();
    Intent played = MusicSession.started(hub, SingleSongPlayerActivity.class);
    // The song handed to the player still carries the local file path in releasedDate, which is
    // how it plays from the file.
    assertEquals(kept.getPath(), played.<Item>getParcelableArrayListExtra("data").get(0).getReleasedDate());

    RecyclerView albums = tab(downloads, 1, 1);
    MusicSession.row(albums, 0).performClick();
    Intent player = MusicSession.started(hub, AudioPlayerActivity.class);
    // Tab 1 lists the album, and its player is told the album came from downloads, with the
    // album's id as slug and its one item as count.
    assertEquals("downloadedAlbum", player.getStringExtra("type"));
    assertEquals("folk-hits", player.getStringExtra("slug"));
    assertEquals(1, player.getIntExtra("count", 0));
  }
}
