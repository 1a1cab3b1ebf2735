/*
 * Stand-in for Realm Java's io.realm.RealmModel: the marker of a class that the in-memory store
 * (see Realm.java) keeps.
 */
package io.realm;

public interface RealmModel {
}
