package com.caltelix.movienmasti.testsupport;

import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.utils.LinkConfig;
import io.realm.Realm;

/** A user who signed in earlier: the session as the e-mail login stores it (LoginModel). */
public final class SignedIn {

  private SignedIn() {}

  public static UserData as(String email, String password) {
    UserData user = TestBackend.logIn(email, password);
    user.setLoggedin(true);
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
    return user;
  }
}
