/*
 * Follows a song download from the player's download icon to playback from the stored file.
 * downloadTheSecondTopSong is shared by both tests: it opens the song player, taps a download icon
 * and returns the DownloadService start intent without running the service, so each test decides
 * what the service meets, a running backend or a stopped one. The service is then run by hand and
 * its result checked in Realm, on disk against the bytes the backend serves, and in the
 * MediaPlayer's data source. Before each test the download host's certificate is trusted, and
 * after each playback is stopped.
 */
package com.caltelix.movienmasti.audio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.DownloadHost;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadListFragment;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadedMusicFragment;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Job 3: a song's download icon in the song player (for bikash@example.com, whose Geet package the
 * server's login answer gives) gets its download URL (DownloadModel), and
 * DownloadService fetches it over HTTPS from the backend's download host, keeps it encrypted and
 * records it in Realm; the hub's downloads tab lists it, and a tap plays the stored file, decrypted.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, which the download host speaks, fails with Conscrypt installed
public class SongDownloadTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The calls of this test's screens answer before the next test's engine starts. */
  @After
  public void stopPlaying() {
    MusicSession.stopPlaying();
  }

  /** The device trusts the download host's certificate, as it trusts a real host's. */
  @Before
  public void trustTheDownloadHost() {
    // setDefaultSSLSocketFactory is static, so the factory applies to every HttpsURLConnection
    // created afterwards in this JVM, not only to this test's.
    HttpsURLConnection.setDefaultSSLSocketFactory(DownloadHost.trust());
  }

  private static RecyclerView downloadedSongs(MainSectionActivity hub) {
    DownloadedMusicFragment downloads = MusicSession.page(hub, DownloadedMusicFragment.class);
    for (Fragment tab : downloads.getChildFragmentManager().getFragments()) {
      // The downloads page holds several DownloadListFragment tabs told apart by their "position"
      // argument; position 0 is the songs tab, whose list is read with one row.
      if (tab instanceof DownloadListFragment && tab.getArguments().getInt("position") == 0) {
        return MusicSession.list(tab.getView(), R.id.recycler_view, 1);
      }
    }
    throw new AssertionError("no downloaded songs tab");
  }

  /**
   * The download icon of the second song of the Top Songs row, in the song player; gives the
   * service start that DownloadModel asks for once the server has given the song's download URL.
   */
  private static Intent downloadTheSecondTopSong(Application app) {
    MusicSession.signIn("bikash@example.com", false);
    // Granted through the application's shadow before any screen opens, so the download tap later
    // finds it already held.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View home = MusicSession.page(hub, MusicHomeFragment.class).getView();
    // Row 0 of the home list is Top Songs; its first song is tapped and the song player it opens
    // is taken from the hub.
    View topSongs = MusicSession.row(MusicSession.list(home, R.id.recycler_view, 3), 0);
    MusicSession.row(MusicSession.layOut(topSongs.findViewById(R.id.genre_horizontal_recycler_view)), 0).performClick();
    SingleSongPlayerActivity player = MusicSession.opened(hub, SingleSongPlayerActivity.class);
    MusicSession.awaitPlaying("resham-firiri");

    // Row 1 of the player's three-row list is the second song, whose download icon is tapped.
    MusicSession.row(MusicSession.list(player.getWindow().getDecorView(), R.id.recycler_view, 3), 1)
        .findViewById(R.id.download).performClick();
    // A one-element array, because the lambda can capture only effectively final locals; it
    // carries the found intent out of the polling loop.
    Intent[] started = new Intent[1];
    // Each poll drains the service starts recorded so far, skipping starts of other services and
    // stopping at the first DownloadService; getNextStartedService removes what it returns, so a
    // skipped intent is not seen again.
    TestBackend.await(() -> {
      for (Intent next = shadowOf(app).getNextStartedService(); next != null && started[0] == null;
          next = shadowOf(app).getNextStartedService()) {
        if (next.getComponent().getClassName().equals(DownloadService.class.getName())) started[0] = next;
      }
      return started[0] != null;
    });
    return started[0];
  }

  @Test
  public void aDownloadedSongIsListedAndPlaysFromItsStoredFile() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent download = downloadTheSecondTopSong(app);
    // The server's URL is HTTPS, which is why the trusted download host and the JDK's TLS are
    // needed.
    assertTrue(download.getStringExtra("url").startsWith("https://"));
    // The service is built and given the intent by hand with startId 1, since Robolectric records
    // a startService call without running the service.
    Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
    // Polls until exactly one DownloadRealmData record exists; a second record would keep the wait
    // running.
    TestBackend.await(() -> Realm.getDefaultInstance().where(DownloadRealmData.class).findAll().size() == 1);

    DownloadRealmData stored = Realm.getDefaultInstance().where(DownloadRealmData.class).findFirst();
    assertEquals("sano-sano-kura", stored.getItem().getSlug());
    // The stored item's released date field holds the stored file's path, which is how the file is
    // found.
    File file = new File(stored.getItem().getReleasedDate());
    // The same file fetched straight from the backend: the stored copy must differ from it, being
    // kept encrypted, and the played copy below must equal it.
    byte[] served = new URL(TestBackend.start().url() + "media/sample.wav").openStream().readAllBytes();
    assertFalse(Arrays.equals(served, Files.readAllBytes(file.toPath())));

    List<DataSource> sources = new ArrayList<>();
    // Records every data source the MediaPlayer shadow is asked about and gives each SONG_MILLIS
    // of length with no preparation delay, so the last recorded source is the one opened for the
    // tap below.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      sources.add(source);
      return new ShadowMediaPlayer.MediaInfo(MusicSession.SONG_MILLIS, 0);
    });
    MainSectionActivity hub = MusicSession.openMusicTab(new Intent());
    View song = MusicSession.row(downloadedSongs(hub), 0);
    assertEquals("Sano Sano Kura", ((TextView) song.findViewById(R.id.audio_name)).getText().toString());
    song.performClick();
    MusicSession.opened(hub, SingleSongPlayerActivity.class);
    MusicSession.awaitPlaying("sano-sano-kura");
    // isLocal shows the playing audio comes from the stored file rather than from the server.
    assertTrue(AudioStreamingManager.instance.getCurrentAudio().isLocal());
    File played = null;
    // Looks in the cache dir for the file whose path gives the last recorded DataSource; if none
    // matches, played stays null and the read below fails.
    for (File copy : app.getCacheDir().listFiles()) {
      if (DataSource.toDataSource(copy.getPath()).equals(sources.get(sources.size() - 1))) played = copy;
    }
    // The played cache copy equals the served bytes, so the stored file was decrypted into the
    // cache dir before it was played.
    assertArrayEquals(served, Files.readAllBytes(played.toPath()));
  }

  @Test
  public void aDownloadCutOffIsReportedAndNothingIsStored() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent download = downloadTheSecondTopSong(app);

    // The backend is stopped after the URL was handed out, so the service's fetch fails; resume
    // sits in finally so the backend comes back even when the toast wait fails.
    TestBackend.start().stop();
    try {
      Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
      TestBackend.await(() -> "Error occurred while downloading. Try Again.".equals(ShadowToast.getTextOfLatestToast()));
    } finally {
      TestBackend.start().resume();
    }
    // A failed fetch writes no DownloadRealmData record.
    assertEquals(0, Realm.getDefaultInstance().where(DownloadRealmData.class).findAll().size());
  }
}
