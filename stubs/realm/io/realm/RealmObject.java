/*
 * Stand-in for Realm Java's io.realm.RealmObject: the base class of the stored models. It holds no
 * state; the in-memory store (see Realm.java) keeps the objects themselves.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
