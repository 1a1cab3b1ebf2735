/*
 * Stand-in for Realm Java's io.realm.RealmList: a list, usable as a field type of stored objects
 * (objects or strings) and by Gson and the Kotlin parcelers. deleteAllFromRealm deletes its objects
 * from the in-memory store (see Realm.java) and empties it.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public void deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            Realm.remove(this);
            clear();
        }
    }
}
