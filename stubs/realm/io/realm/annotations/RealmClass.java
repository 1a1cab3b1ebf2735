/*
 * Stand-in for Realm Java's io.realm.annotations.RealmClass: marks a RealmModel class that the
 * in-memory store keeps (see io/realm/Realm.java); the store needs nothing more from it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
}
