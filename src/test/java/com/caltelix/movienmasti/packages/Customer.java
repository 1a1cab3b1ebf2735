package com.caltelix.movienmasti.packages;

import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the payment tests share: a user signed in as the login stores one, on an empty database.
 * Robolectric installs no content provider, so Picasso's is started as a device starts it.
 */
public final class Customer {

  private Customer() {}

  public static UserData signIn(String email) {
    Realm.init(RuntimeEnvironment.getApplication());
    Robolectric.setupContentProvider(PicassoProvider.class);
    UserData user = TestBackend.logIn(email, "secret123");
    user.setLoggedin(true);
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    return user;
  }
}
