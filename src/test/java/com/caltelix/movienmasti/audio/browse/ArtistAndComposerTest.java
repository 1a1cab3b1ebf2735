/*
 * Opens artist and composer screens with an Item parcel under the "data" extra, either built here
 * or handed over from the music tab's banner. The tests check song lists, playback, hand-offs to
 * other screens and failure cases. Each test signs in first, since MusicSession's sign-in also
 * releases any earlier audio engine and player. It then waits for a pager tab's list to reach an
 * expected row count before clicking rows. Playback is read from the shared AudioStreamingManager,
 * and hand-offs from the intent a click started, copied as a device passes it.
 */
package com.caltelix.movienmasti.audio.browse;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.artist.ArtistDetailViewModel;
import com.caltelix.movienmasti.audio.composer.ComposerDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistLiveData;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.io.File;
import java.io.IOException;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: an artist (ArtistDetailActivity: its songs, albums and similar artists, each a tab of
 * AllSongsFragment) and a composer (ComposerDetailActivity: its songs), opened with the item that
 * the music home or search hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistAndComposerTest {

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

  /**
   * The screens read their item from the "data" parcelable extra, so the item goes into a Bundle
   * under that key.
   */
  private static <T extends FragmentActivity> T open(Class<T> screen, Item item) {
    Bundle extras = new Bundle();
    extras.putParcelable("data", item);
    return MusicTab.show(screen, new Intent().putExtras(extras));
  }

  /**
   * Every item gets the same description; the composer test reads it back from the track-count
   * text view.
   */
  private static Item item(String type, int id, String slug, String title) {
    Item item = new Item();
    item.setType(type);
    item.setId(id);
    item.setSlug(slug);
    item.setTitle(title);
    item.setDescription("Composer of 2 songs");
    return item;
  }

  @Test
  public void anArtistPlaysItsSongsAndOpensItsAlbumsAndSimilarArtists() {
    MusicSession.signIn("asha@example.com", false);
    // The artist is reached from the music home's banner, so the screen receives the item that
    // screen hands over.
    ArtistDetailActivity artist = MusicTab.artistOfTheBanner(MusicTab.open(new Intent()));
    // Tab 0 holds the songs, awaited until the artist's 2 songs are listed.
    RecyclerView songs = MusicTab.pagerTab(artist, 0, 2);
    assertEquals("2 Tracks", ((TextView) artist.findViewById(R.id.tracks_number)).getText().toString());
    assertEquals("Pahadi Hawa", ((TextView) MusicSession.row(songs, 1).findViewById(R.id.audio_name)).getText().toString());

    // Play all starts from the first song, resham-firiri; clicking row 1 then switches playback to
    // pahadi-hawa.
    artist.findViewById(R.id.play_all_btn).performClick();
    MusicSession.awaitPlaying("resham-firiri");
    MusicSession.row(songs, 1).performClick();
    MusicSession.awaitPlaying("pahadi-hawa");

    // Tab 1 lists the one album, and its row opens the album player keyed by slug.
    MusicSession.row(MusicTab.pagerTab(artist, 1, 1), 0).performClick();
    assertEquals("folk-hits", MusicSession.started(artist, AudioPlayerActivity.class).getStringExtra("slug"));
    // Tab 2 lists one similar artist; opening it starts a new artist screen and finishes this one.
    MusicSession.row(MusicTab.pagerTab(artist, 2, 1), 0).performClick();
    assertEquals("asha-band", MusicSession.started(artist, ArtistDetailActivity.class)
        .<Item>getParcelableExtra("data").getSlug());
    assertTrue(artist.isFinishing());
  }

  @Test
  public void anArtistsSongDownloadedBeforeJoinsTheArtistsDownloadedAlbum() throws IOException {
    // Passing true marks the audio pack as purchased in the stored user.
    MusicSession.signIn("asha@example.com", true);
    // Pahadi Hawa, downloaded on its own as DownloadService keeps it.
    Item song = item("track", 102, "pahadi-hawa", "Pahadi Hawa");
    // The released date field carries the path of the song's file on disk, so a real temporary
    // file is created for it.
    song.setReleasedDate(File.createTempFile("pahadi-hawa", ".mp3").getPath());
    DownloadRealmData download = new DownloadRealmData();
    // The id joins slug and date: "pahadi-hawa" and 1000 give "pahadi-hawa1000".
    download.setId("pahadi-hawa1000");
    download.setDate(1000);
    download.setItem(song);
    Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(download));

    ArtistDetailActivity artist = MusicTab.artistOfTheBanner(MusicTab.open(new Intent()));
    MusicTab.pagerTab(artist, 0, 2);
    // Downloading from the artist screen gathers its songs under an album record with id
    // folk-ensemble.
    artist.findViewById(R.id.download_btn).performClick();
    List<DownloadRealmData> album = Realm.getDefaultInstance().where(AlbumDownloadRealmData.class)
        .equalTo("id", "folk-ensemble").findFirst().getItemList();
    // Exactly one entry, the song downloaded earlier, which is now part of the artist's album.
    assertEquals(1, album.size());
    assertEquals("pahadi-hawa", album.get(0).getItem().getSlug());
  }

  @Test
  public void aComposerPlaysItsSongs() {
    MusicSession.signIn("asha@example.com", false);
    ComposerDetailActivity composer = open(ComposerDetailActivity.class, item("composer", 301, "amber-gurung", "Amber Gurung"));
    RecyclerView songs = MusicTab.pagerTab(composer, 0, 2);
    // Where the artist screen shows its track count, the composer screen shows the item's
    // description.
    assertEquals("Composer of 2 songs", ((TextView) composer.findViewById(R.id.tracks_number)).getText().toString());
    assertEquals("Amber Gurung", ((TextView) composer.findViewById(R.id.toolbar_title)).getText().toString());

    MusicSession.row(songs, 0).performClick();
    MusicSession.awaitPlaying("resham-firiri");
  }

  @Test
  public void aGuestIsAskedToLogInToPlay() {
    // A guest session, stored as the splash stores one.
    MusicSession.signInAsGuest();
    ArtistDetailActivity artist = open(ArtistDetailActivity.class, item("artist", 203, "geet-stars", "Geet Stars"));
    MusicTab.pagerTab(artist, 0, 1);

    artist.findViewById(R.id.play_all_btn).performClick();
    // The snackbar is looked up from the pager's view.
    assertSnackbar("Please login to use this feature.", artist.findViewById(R.id.viewpager));
    // Covers both outcomes that mean nothing played: no engine was created, or the engine has no
    // current audio.
    assertEquals(null, AudioStreamingManager.instance == null ? null : AudioStreamingManager.instance.getCurrentAudio());
  }

  @Test
  public void anArtistThatIsGoneLeavesTheScreenEmpty() {
    MusicSession.signIn("asha@example.com", false);
    // Id 299 and its slug are unknown to the backend, which answers 404.
    ArtistDetailActivity artist = open(ArtistDetailActivity.class, item("artist", 299, "no-such-artist", "Nobody"));

    // The screen's answer is the server's 404: its pager stays empty.
    LiveData<ArtistLiveData> answer = ViewModelProviders.of(artist).get(ArtistDetailViewModel.class).sendArtistDataToObserver();
    // The view model's LiveData is filled when the call returns, so the test waits for a value
    // before reading its code.
    TestBackend.await(() -> answer.getValue() != null);
    assertEquals(404, answer.getValue().getResponseCode());
    // The progress bar is hidden even on failure, and the pager gets no adapter, so no tabs
    // appear.
    assertEquals(View.GONE, artist.findViewById(R.id.progress_bar).getVisibility());
    assertEquals(null, ((ViewPager) artist.findViewById(R.id.viewpager)).getAdapter());
  }
}
