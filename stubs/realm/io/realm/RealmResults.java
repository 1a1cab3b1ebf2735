/*
 * Stand-in for Realm Java's io.realm.RealmResults: the live result of a query on the in-memory
 * store (see Realm.java). It runs its query again whenever the store has changed, and iterates
 * over the results as they were when the iteration began.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private List<E> found;
    private long version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> found() {
        synchronized (Realm.LOCK) {
            if (version != Realm.version) {
                found = query.run();
                version = Realm.version;
            }
            return found;
        }
    }

    @Override
    public E get(int index) {
        return found().get(index);
    }

    @Override
    public int size() {
        return found().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(found()).iterator();
    }

    public E last() {
        List<E> found = found();
        if (found.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return found.get(found.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            List<E> found = found();
            if (found.isEmpty()) return false;
            Realm.remove(new ArrayList<>(found));
            return true;
        }
    }
}
