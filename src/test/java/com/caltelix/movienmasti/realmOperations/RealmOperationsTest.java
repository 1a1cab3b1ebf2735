/*
 * Exercises the realm helpers against the default Realm. Create-or-update calls write a user,
 * recent searches, channels and favourites; read calls return them; delete calls remove one entry
 * or everything. Each test opens the default instance anew and passes it to every helper, so the
 * writes and the reads in a test share one database.
 */
package com.caltelix.movienmasti.realmOperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.google.gson.Gson;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session and the lists the screens keep, written and read through realmOperations. */
@RunWith(RobolectricTestRunner.class)
public class RealmOperationsTest {
  private Realm realm;

  @Before
  public void openRealm() {
    // Realm.init must run before getDefaultInstance, which throws if Realm has not been given a
    // context.
    Realm.init(RuntimeEnvironment.getApplication());
    realm = Realm.getDefaultInstance();
  }

  /** A user as a login response carries it, the way Retrofit's Gson reads it. */
  private static UserData loginResponse(int userId, String token) {
    // The nested userPremium object with type.movies carries the premium flags that the test
    // asserts back; userId and token are spliced in so that tests can tell the records apart.
    UserData user = new Gson().fromJson("{\"userId\":" + userId + ",\"name\":\"Asha\",\"token\":\""
        + token + "\",\"userPremium\":{\"premium\":true,\"type\":{\"movies\":true}}}", UserData.class);
    // The JSON carries no user type, so it is set after parsing, and the first test checks that it
    // survives storing.
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    return user;
  }

  private void search(String query, long date) {
    RecentSearchData search = new RecentSearchData();
    search.setQuery(query);
    search.setDate(date);
    RealmCreateOrUpdate.addRecentSearchQuery(search, realm);
  }

  @Test
  public void theUserALoginStoresIsTheOneTheNextScreenReads() {
    RealmCreateOrUpdate.addUserDataInfo(loginResponse(7, "t7"), realm);

    List<UserData> loggedIn = RealmRead.findLoggedInUsers(realm);
    assertEquals(1, loggedIn.size());
    UserData user = RealmRead.findUser(realm);
    assertEquals(7, user.getUserId());
    assertEquals("t7", user.getToken());
    assertEquals(LinkConfig.LOGIN_NORMAL, user.getUserType());
    assertTrue(user.getUserPremium().getPremium());
    assertTrue(user.getUserPremium().getType().getMovies());
  }

  @Test
  public void storingTheSameUserAgainReplacesIt() {
    // Two writes with userId 7 and the tokens "old" then "new" must leave one stored user holding
    // "new", so userId identifies the record and the later write wins.
    RealmCreateOrUpdate.addUserDataInfo(loginResponse(7, "old"), realm);
    RealmCreateOrUpdate.addUserDataInfo(loginResponse(7, "new"), realm);

    assertEquals(1, RealmRead.findLoggedInUsers(realm).size());
    assertEquals("new", RealmRead.findUser(realm).getToken());
  }

  @Test
  public void recentSearchesAreReadNewestFirstOnceEach() {
    // "rock" is searched at date 1 and again at date 4; read newest first, it counts once at its
    // later date, giving rock (4), pop (3), jazz (2).
    search("rock", 1);
    search("jazz", 2);
    search("pop", 3);
    search("rock", 4);

    List<RecentSearchData> recent = RealmRead.getRecentSearchQuery(realm);
    assertEquals(Arrays.asList("rock", "pop", "jazz"), queries(recent));

    RealmDelete.deleteRecentQuery(realm, "pop");
    // The list read before the delete is not read again, yet it no longer holds "pop", so the list
    // that getRecentSearchQuery returns follows later writes.
    assertEquals(Arrays.asList("rock", "jazz"), queries(recent));
  }

  private static List<String> queries(List<RecentSearchData> searches) {
    List<String> queries = new ArrayList<>();
    for (RecentSearchData search : searches) queries.add(search.getQuery());
    return queries;
  }

  @Test
  public void onlyFavouriteChannelsAreReadAsFavourites() {
    // Stores one banner and one "news" genre listing c1 and c2, so c1 is held in two places.
    RealmCreateOrUpdate.addChannelData(new Gson().fromJson("{\"banners\":[{\"id\":\"c1\"}],"
        + "\"channels\":[{\"genre\":{\"id\":\"news\"},\"channelList\":[{\"id\":\"c1\"},{\"id\":\"c2\"}]}]}",
        ChannelMainData.class), realm);
    // Only c2 is marked favourite, so c1 must not show among the favourites although it is stored
    // twice.
    RealmCreateOrUpdate.addFavoriteChannel("c2", realm);

    List<Channel> favourites = RealmRead.realFavouriteChannelList(realm);
    assertEquals(1, favourites.size());
    assertEquals("c2", favourites.get(0).getId());
    // the same channel, as the genre's list holds it
    assertTrue(RealmRead.readChannelData(realm).getChannelList().get(0).getChannelList().get(1).isFavourite());

    RealmDelete.deleteFavoriteChannel("c2", realm);
    // Deleting the only favourite must leave an empty list, not null.
    assertTrue(RealmRead.realFavouriteChannelList(realm).isEmpty());
  }

  @Test
  public void logoutWipesTheUserAndWhatWasKept() {
    RealmCreateOrUpdate.addUserDataInfo(loginResponse(7, "t7"), realm);
    search("rock", 1);

    // One call wipes both the user and the recent searches, so findUser then returns null.
    RealmDelete.deleteAllSchemas(realm);

    assertNull(RealmRead.findUser(realm));
    assertTrue(RealmRead.findLoggedInUsers(realm).isEmpty());
    assertTrue(RealmRead.getRecentSearchQuery(realm).isEmpty());
  }
}
