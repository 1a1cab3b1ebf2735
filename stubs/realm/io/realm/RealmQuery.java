/*
 * Stand-in for Realm Java's io.realm.RealmQuery: filters a class of the in-memory store (see
 * Realm.java) by field values, read by reflection on the field name as the app passes it, and
 * sorts by a field.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored objects that match, in stored order or sorted; nulls sort first, as in Realm. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        synchronized (Realm.LOCK) {
            List<E> found = new ArrayList<>();
            next:
            for (Object object : Realm.table(clazz)) {
                for (int i = 0; i < fields.size(); i++) {
                    if (!Realm.matches(object, fields.get(i), values.get(i))) continue next;
                }
                found.add((E) object);
            }
            if (sortField != null) {
                Comparator<E> order = Comparator.comparing(
                        object -> (Comparable<Object>) Realm.read(Realm.field(clazz, sortField), object),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
            }
            return found;
        }
    }
}
