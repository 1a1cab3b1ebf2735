/*
 * Follows a favourite from the row menu to the server and back. The signed-in user marks the
 * second song on an artist page as a favourite. The test then polls the server's "user_favourite"
 * list until that slug appears. It then deletes every locally stored favourite and reopens the
 * hub, waits for the favourite to be written back into Realm, and checks the favourites page's
 * row. Finally it checks that the row plays, and that removing it from the menu empties both the
 * list and the server's list.
 */
package com.caltelix.movienmasti.audio.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.MusicSession;
import com.caltelix.movienmasti.audio.artist.ArtistDetailActivity;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.favouritefragment.FavouriteFragment;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.recentitems.RecentnFavoriteApiInterface;
import com.caltelix.movienmasti.testsupport.TestBackend;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: favourites, kept on the server (user/app/data) through RecentNFavoriteViewModel. A song
 * made a favourite from its menu is kept on the server, so the music tab of a new install lists it
 * in its favourites tab, where it plays and is removed again, here and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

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

  /** The slugs the server keeps for the user in this list, once the app's last call has landed. */
  private static List<String> onTheServer(UserData user, String list) {
    // Calls the server directly through the app's own Retrofit adapter, sending the user's token
    // as a bearer header, and blocks on the first response the RxJava observable emits.
    HomeDatum saved = ApiManager.getAdapter().create(RecentnFavoriteApiInterface.class)
        .getDataFromServer("Bearer " + user.getToken(), list).blockingFirst().body();
    List<String> slugs = new ArrayList<>();
    // Only slugs are collected, so other fields the server returns do not affect the checks.
    for (HomeItem item : saved.getItems()) slugs.add(item.getSlug());
    return slugs;
  }

  @Test
  public void aFavouriteIsKeptOnTheServerListedOnANewInstallPlayedAndRemoved() {
    // The returned user data supplies the token that onTheServer sends.
    UserData bikash = MusicSession.signIn("bikash@example.com", false);
    MainSectionActivity hub = MusicTab.open(new Intent());
    ArtistDetailActivity artist = MusicTab.artistOfTheBanner(hub);
    // Opens the menu on row 1 of the artist page's first pager tab, whose list is expected to hold
    // two rows; that row is the "pahadi-hawa" song checked on the server.
    MusicSession.row(MusicTab.pagerTab(artist, 0, 2), 1).findViewById(R.id.menu).performClick();
    artist.findViewById(R.id.popup_menu).findViewById(R.id.favourite).performClick();
    assertEquals("Added to Favourite successfully.", ShadowToast.getTextOfLatestToast());
    // The toast appears before the server call necessarily lands, so the server's list is polled
    // until the slug shows up.
    TestBackend.await(() -> onTheServer(bikash, "user_favourite").contains("pahadi-hawa"));

    // A new install keeps nothing: the music tab takes the favourites from the server.
    MusicTab.closeAll();
    // Deleting every UserFavouriteData leaves Realm as a new install would find it.
    Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(UserFavouriteData.class));
    MainSectionActivity again = MusicTab.open(new Intent());
    // The favourite can only come back from the server, so the test waits until exactly one is
    // written into Realm before reading the page.
    TestBackend.await(() -> Realm.getDefaultInstance().where(UserFavouriteData.class).findAll().size() == 1);
    ((ViewPager) again.findViewById(R.id.fragment_container)).setCurrentItem(3);
    // Page 3 of the hub's pager is selected first, and then the FavouriteFragment page's view is
    // taken.
    View tab = MusicTab.page(again, FavouriteFragment.class).getView();
    RecyclerView favourites = MusicSession.list(tab, R.id.recycler_view, 1);
    assertEquals("Pahadi Hawa", ((TextView) MusicSession.row(favourites, 0).findViewById(R.id.audio_name)).getText().toString());

    MusicSession.row(favourites, 0).performClick();
    Intent song = MusicSession.started(again, SingleSongPlayerActivity.class);
    // Tapping the favourite plays that song, passing it under "data".
    assertEquals("pahadi-hawa", song.<Item>getParcelableArrayListExtra("data").get(0).getSlug());

    MusicSession.row(favourites, 0).findViewById(R.id.menu).performClick();
    again.findViewById(R.id.popup_menu).findViewById(R.id.favourite).performClick();
    assertEquals("Removed from Favourite successfully.", ShadowToast.getTextOfLatestToast());
    // The adapter drops the row at once, before the server's removal is awaited.
    assertEquals(0, favourites.getAdapter().getItemCount());
    TestBackend.await(() -> onTheServer(bikash, "user_favourite").isEmpty());
  }
}
