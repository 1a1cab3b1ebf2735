package com.caltelix.movienmasti.musicvideos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.login.login.LoginPresenterImpl;
import com.caltelix.movienmasti.musicvideos.list.MusicVideosFragment;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the music video tests start from: the app's first start (a guest, who isn't premium), a
 * login through the app's own login, and the music videos tab of the main screen.
 */
final class MusicVideoSession {

  private MusicVideoSession() {}

  /**
   * Logs in through the app (the user is kept in Realm), after the guest start's records; Picasso
   * gets its provider, as an installed app's would start.
   */
  static UserData logIn(String email, String password) {
    Robolectric.setupContentProvider(PicassoProvider.class);
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransaction(r -> r.insertOrUpdate(new PremiumCheck()));
    UserData[] user = new UserData[1];
    new LoginPresenterImpl(
            new LoginApiInterface.LoginView() {
              @Override
              public void onError(String message) {
                throw new AssertionError(message);
              }

              @Override
              public void setLogin(UserData userData) {
                user[0] = userData;
              }

              @Override
              public void setLoginSocial(UserData userData) {}

              @Override
              public void onRegionChanged(RegionChangedResponse response) {}
            })
        .getLogin(email, password, LinkConfig.LOGIN_NORMAL);
    TestBackend.await(() -> user[0] != null);
    return user[0];
  }

  /** The main screen with its music videos tab (its section 3) tapped, once the tab's rows have come. */
  static MusicVideosFragment openTab() {
    MainSectionActivity hub = Robolectric.buildActivity(MainSectionActivity.class).setup().get();
    hub.findViewById(R.id.nav_musicvideos).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    MusicVideosFragment tab = (MusicVideosFragment) hub.getSupportFragmentManager().findFragmentById(R.id.main_container);
    RecyclerView rows = tab.getView().findViewById(R.id.musicRecycler);
    TestBackend.await(() -> rows.getAdapter() != null);
    return tab;
  }

  /** Taps a card of a row of the tab, and opens the screen that this starts. */
  static ActivityController<MusicVideoPlayingActivity> tapCard(int row, int card) {
    MusicVideosFragment tab = openTab();
    RecyclerView rows = tab.getView().findViewById(R.id.musicRecycler);
    RecyclerView cards = rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.horizontal_recycler_view_tv);
    cards.getLayoutManager().findViewByPosition(card).performClick();
    Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
    return Robolectric.buildActivity(MusicVideoPlayingActivity.class, intent).setup();
  }
}
